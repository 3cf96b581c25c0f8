/*
 * Element holding a string in a box; setValues reads x, y, width, height and text, resets both
 * scales to 1 and sets ready.
 */
package com.a.a.scene.element;

public class Text extends Element {

  public String text;
  public float scaleX;
  public float scaleY;
  public boolean ready;
  
  public void setValues(Object... values){
    super.setValues(values[0],values[1]);
    width = (Integer)values[2];
    height = (Integer)values[3];
    text = (String)values[4];
    scaleX = 1.0f;
    scaleY = 1.0f;
    ready = true;
  }
  
  public int getType() {
    return 2;
  }

}
