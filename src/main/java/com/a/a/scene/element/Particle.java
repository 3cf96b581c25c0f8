/*
 * Visible element with float position and velocity, an integer life, a texture and an RGB tint,
 * starting fully opaque and white.
 */
package com.a.a.scene.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Particle extends Element {
  
  public Vector2 position = new Vector2();
  public Vector2 velocity = new Vector2();
  public int life;
  public TextureRegion texture = null;
  public float red;
  public float green;
  public float blue;
  public boolean looping = false;

  public Particle(int startX, int startY, int life) {
    // The three-argument form makes a non-looping particle.
    this(startX, startY, life, false);
  }
    
  public Particle(int startX, int startY, int life, boolean looping) {
    super();
    visible = true;
    x = startX;
    y = startY;
    this.life = life;
    // Both alpha forms start full, 1f and 100, matching the relation ElementAccessor keeps between
    // them.
    alpha = 1f;
    alphaPercent = 100;
    this.looping = looping;
    red = 1f;
    green = 1f;
    blue = 1f;
  }
  
  public int getType() {
    return 3;
  }
  /**
   * Same signature as the varargs setValues, so it overrides it and ignores the input.
   */
  public void setValues(Object[] values) {
  }

}
