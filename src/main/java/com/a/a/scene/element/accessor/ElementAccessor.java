/*
 * Tween-engine accessor mapping type codes 0 to 8 onto Element fields: scale, x, y, index,
 * alphaPercent, visibility, a registry hook, width and height. The tween engine reads starting
 * values through getValues and writes each step through setValues.
 */
package com.a.a.scene.element.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.engine.core.GameContext;
import com.a.a.scene.element.Element;

public class ElementAccessor implements TweenAccessor {
  
  private GameContext game;
  
  public ElementAccessor(GameContext game){
    this.game = game;
  }
  
  /**
   * Writes one value into returnValue[0] and returns 1, the number of values; an unknown code
   * returns -1 after the assert, which fires only when assertions are on.
   */
  public int getValue(Element target, int tweenType, float[] returnValue) {
    switch(tweenType){
      case 0: returnValue[0] = target.scale; break;    
      case 1: returnValue[0] = target.x; break;
      case 2: returnValue[0] = target.y; break;
      case 3: returnValue[0] = target.index; break;
      case 4: returnValue[0] =  target.alphaPercent; break;
      // Visibility tweens as 1 or 0; the setter treats only exactly 1f as visible, so an
      // in-between 0.5 hides the element.
      case 5: returnValue[0] =  target.visible ? 1 : 0; break;
      // Code 6 always reads 0; writing it adds the target to the registry instead of changing a
      // field.
      case 6: returnValue[0] = 0; break;
      case 7: returnValue[0] = target.width; break;
      case 8: returnValue[0] = target.height; break;
      default: assert false; return -1;
    }    
    return 1;
  }

  @Override
  public int getValues(Object target, int tweenType, float[] returnValues) {
    return this.getValue((Element)target, tweenType, returnValues);
  }

  public void setValue(Element target, int tweenType, float[] newValues) {
    switch(tweenType){
      case 0: target.scale = newValues[0]; break;         
      // Positions, index and sizes are truncated, e.g. 12.9 becomes 12.
      case 1: target.x = (int)newValues[0]; break;
      case 2: target.y = (int)newValues[0]; break;
      case 3: target.index = (int)newValues[0]; break;
      case 4: 
        target.alphaPercent = (int)newValues[0];
        // alpha is kept as the 0 to 1 form of the truncated percent, e.g. 75.6 gives alphaPercent
        // 75 and alpha 0.75.
        target.alpha = target.alphaPercent / 100f;
        break;
      case 5: target.visible = (newValues[0] == 1f); break;
      case 8: target.height = (int)newValues[0]; break;
      case 7: target.width = (int)newValues[0]; break;
      case 6: {
        // Runs on every write of code 6, so each tween step calls addMany again.
        game.getRegistry().addMany(target);
        break;
      }
      default: assert false; break;
    }    
  }
  
  @Override
  public void setValues(Object target, int tweenType, float[] newValues) {
    this.setValue((Element)target, tweenType, newValues);
  }
  
}
