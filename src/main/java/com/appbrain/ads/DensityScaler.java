/*
 * Multiplies sizes by a fixed factor. scaled returns the plain product, while scaleFloat and
 * scaleInt also convert that product from dips to pixels through Dips.
 */
package com.appbrain.ads;

import com.appbrain.util.Dips;

public final class DensityScaler {
  private float scale;

  public DensityScaler(float scale) {
    this.scale = scale;
  }

  public final float scaled(float v) {
    return (scale * v);
  }

  public final float scaleFloat(float v) {
    return Dips.toPixelsFloat((scale * v));
  }

  public final int scaleInt(float v) {
    return Dips.toPixels((scale * v));
  }
}
