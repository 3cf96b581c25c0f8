package com.engine.core.scene;

/**
 * What an EntityFactory builds.
 */
public interface Drawable {
}
