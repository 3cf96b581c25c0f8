/*
 * Shared mutable state for scene elements: position, size, scale, alpha and flags as public
 * fields, read and written directly by controllers and by ElementAccessor tweens.
 */
package com.a.a.scene.element;

public abstract class Element implements Typed {
  
// POSITION  
  // X,Y position
  // Scale
  public int index;
  public int x;
  public int y;
  public int width;
  public int height;
  public float scale;
  public int alphaPercent;
  public float alpha;
  
// FLAGS  
  public boolean visible;
  public boolean enabled;
  public boolean  dirty;
  public boolean locked;
  
  public int type;
  
  public Element() {
    scale =1.0f;
    alphaPercent = 0;
    alpha = 0;
    visible = false;
    enabled = false;
    dirty = false;
    // getType is called from this constructor, before subclass field initializers run, so it must
    // return a constant.
    type = getType();
    locked = false;
  }
  
  /**
   * Reads only the first two values, as Integers, into x and y.
   */
  public void setValues(Object... values) {
    x = (Integer)values[0];
    y = (Integer)values[1];
  }
  
  public void enable() {
    enabled = true;
  }

  public void disable() {
    enabled = false;
  }

  public boolean isEnabled() {
    return enabled;
  }

}
