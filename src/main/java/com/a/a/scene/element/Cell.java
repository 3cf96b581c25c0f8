/*
 * Rectangular area with a label, level and count, filled positionally by setValues, which also
 * places the element beside the area; TouchController reads layer 5 as cells to gate input while a
 * sequence runs.
 */
package com.a.a.scene.element;

public class Cell extends Element {  
 
  public int areaX;
  public int areaY;
  public int areaWidth;
  public int areaHeight;
  public int level;
  public int count;
  public String label;
  public String key;
  public boolean leftSide;
  
  public Cell(){
    super();
  }
  
  public void setValues(Object... values){
    areaX = (Integer)values[0];
    areaY = (Integer)values[1];
    areaWidth = (Integer)values[2];
    areaHeight = (Integer)values[3];
    // lookup
    label = (String)values[4];
    // A label starting with "#" also yields key without the "#", e.g. "#abc" gives "abc"; a label
    // of exactly "?" is cleared to null.
    if (label != null && label.startsWith("#")){
      key = label.substring(1);
    }
    if ("?".equals(label)) {
      label = null;
    }
    level = (Integer)values[5];
    count = (Integer)values[6];
    leftSide = false;
    // With areaX=200, areaY=300 this gives x=218, y=230 and index 90. Below areaY 130, y moves
    // under the cell and index becomes 270.
    index = 90;
    x = areaX + 18;
    y = (areaY - 70);
    if (areaY < 130) {
      y = (areaY + areaHeight + 60);
      index = 270;
    }
    
    // leftSide marks areas starting less than 130 units from the left edge.
    if (areaX < 130){
      leftSide = true;
    }
  }
  
  public int getType() {
    return 5;
  }

}
