package com.a.a.scene.element;

public class Cell extends Element {  
 
  public int x2;
  public int y2;
  public int width2;
  public int height2;
  public int level;
  public int count;
  public String label;
  public String key;
  public boolean leftSide;
  
  public Cell(){
    super();
  }
  
  public void setValues(Object... values){
    x2 = (Integer)values[0];
    y2 = (Integer)values[1];
    width2 = (Integer)values[2];
    height2 = (Integer)values[3];
    // lookup
    label = (String)values[4];
    // A "#" label yields a key without the "#", e.g. "#title" gives "title". A "?" label becomes
    // null.
    if (label != null && label.startsWith("#")){
      key = label.substring(1);
    }
    if ("?".equals(label)) {
      label = null;
    }
    level = (Integer)values[5];
    count = (Integer)values[6];
    leftSide = false;
    // With x2=200, y2=300 this gives x=218, y=230 and index 90. Below y2 130, y moves under the
    // cell and index becomes 270.
    index = 90;
    x = x2 + 18;
    y = (y2 - 70);
    if (y2 < 130) {
      y = (y2 + height2 + 60);
      index = 270;
    }
    
    if (x2 < 130){
      leftSide = true;
    }
  }
  
  public int getType() {
    return 5;
  }

}
