package com.a.a.scene.element.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.engine.core.GameContext;
import com.a.a.scene.element.Element;

/**
 * Every get or set reports a RuntimeException to the log. Reads still return one value of 1,
 * and writes change nothing.
 */
public class CameraAccessor implements TweenAccessor {
  
  private GameContext game;
  
  public CameraAccessor(GameContext game){
    this.game = game;
  }
  

  public int getValue(Element target, int tweenType, float[] returnValue) {
    game.getLog().logError(new RuntimeException("CamGetVal"));
    returnValue[0] = 1f;
    return 1;
  }


  @Override
  public int getValues(Object target, int tweenType, float[] returnValues) {
    // Casts to Element, so a target of any other class throws ClassCastException.
    return this.getValue((Element)target, tweenType, returnValues);
  }


  public void setValue(Element target, int tweenType, float[] newValues) {
    game.getLog().logError(new RuntimeException("CamSetV"));
    
  }
  
  @Override
  public void setValues(Object target, int tweenType, float[] newValues) {
    this.setValue((Element)target, tweenType, newValues);
  }
}
