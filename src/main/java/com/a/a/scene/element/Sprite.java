/*
 * Interactive element whose setValues reads x, y, width, height, caption and an optional size.
 */
package com.a.a.scene.element;

public class Sprite extends Element {
  
  public int size;
  public boolean interactive;
  public String caption;
  public String captionKey;
  
  public Sprite(){
    super();
    interactive = true;
  }
  
  public void setValues(Object... values){
    super.setValues(values[0],values[1]);
    width = (Integer)values[2];
    height = (Integer)values[3];
    caption = (String)values[4];
    // A "#" caption also yields captionKey without the "#" and keeps its text; a caption of
    // exactly "?" is cleared.
    if (caption != null && caption.startsWith("#")){
      captionKey = caption.substring(1);
    }
    if ("?".equals(caption)) {
      caption = null;
    }
    // Size falls back to 25 when only five values are given.
    if (values.length > 5) {
      size = (Integer) values[5];
    } else {
      size = 25;
    }
  }  
  public int getType() {
    return 1;
  }

}
