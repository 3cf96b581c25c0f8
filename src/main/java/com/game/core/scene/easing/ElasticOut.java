/*
 * Polynomial ease-out: compute(0) is 0 and compute(1) is 33-106+126-67+15 = 1, overshooting in
 * between, e.g. compute(0.3) is about 1.09.
 */
package com.game.core.scene.easing;

class ElasticOut extends Easing {

  @Override
  public final float compute(final float t) {
    final float ts = t * t;
    final float tc = ts * t;
    return   33f * tc * ts
          -106f * ts * ts
          +126f * tc
          -67f * ts
          +15f * t;
  }
  
  @Override
  public String toString() {
    return "Elastic.OUT";
  }

}
