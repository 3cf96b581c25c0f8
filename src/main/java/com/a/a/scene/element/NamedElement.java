/*
 * Sprite carrying a name, which TouchController uses as the key for its Command.
 */
package com.a.a.scene.element;

public class NamedElement extends Sprite {
  
  protected String name;
  public String label = null;
  public boolean highlighted;
  public boolean selected;
  
  public NamedElement(){
    super();
    highlighted = false;
    selected = false;
  }
  public void setName(String name){
    this.name = name;
  }
  
  /**
   * Expects the name first, then x, y, width, height and caption; only five values reach Sprite,
   * so size is always 25.
   */
  public void setValues(Object... values){
    name = (String)values[0];
    super.setValues(values[1],values[2],values[3],values[4],values[5]);
  }

  public String getName() {
    return name;
  }

  
}
