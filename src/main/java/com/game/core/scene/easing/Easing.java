/*
 * Base for custom tween equations with finished and reversed flags, exposing the elastic ease-out
 * as the shared ELASTIC_OUT instance.
 */
package com.game.core.scene.easing;

import aurelienribon.tweenengine.TweenEquation;

abstract public class Easing extends TweenEquation {

  public static final Easing ELASTIC_OUT = new ElasticOut();
  
  protected boolean finished;
  protected boolean reversed;
  
  public Easing() {
    finished = false;
    reversed = false;
  }

}
