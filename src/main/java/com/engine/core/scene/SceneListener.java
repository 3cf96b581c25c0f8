package com.engine.core.scene;

/**
 * Listener that an ActionRegistry holds for its scene.
 */
public interface SceneListener {
}
