package com.a.a.scene.element;

/**
 * getType codes here: SceneCamera 0, Sprite 1, Text 2, Particle 3, Cell 5.
 */
public interface Typed extends SceneNode {
  public int getType();
}
