package com.a.a.scene.element;

import com.engine.core.scene.Drawable;

/**
 * Anything the scene holds; every SceneNode is a Drawable that an EntityFactory can build.
 */
public interface SceneNode extends Drawable {
}
