/*
 * Visible element that preallocates 128 Slots; count starts at 0, and release drops the array and
 * resets count.
 */
package com.a.a.scene.element;

public class SlotBank extends Element {
  
  public Slot[] slots;
  public int count;
  
  public SlotBank(){
    count = 0;
    visible = true;
    slots = new Slot[128];
    for (int i =0; i < 128; i++){
      slots[i] = new Slot();
    }
  }

  public int getType() {
    return 6;
  }
  
  public void release(){
    this.slots = null;
    this.count = 0;
  }


}
