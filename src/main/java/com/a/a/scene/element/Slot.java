/*
 * Element holding one integer value, starting at 0, with type code -1.
 */
package com.a.a.scene.element;

public class Slot extends Element {

  public int value;
  
  public Slot(){
    value=0;
  }
  @Override
  public int getType() {
    return -1;
  }
}
