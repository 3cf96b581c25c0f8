/*
 * Invisible element at normal scale, type code 7, whose setValues ignores its input.
 */
package com.a.a.scene.element;

public class Blank extends Element {

  public Blank() {
    super();
    scale = 1;
    visible = false;
  }
  
  public int getType() {
    return 7;
  }

  public void setValues(Object[] values) {
  }

}
