/*
 * Creates the compact app banner by handing BannerTemplates.buildAppBanner a scaler built for the
 * 320 by 50 layout, the style's button icon, a stroked button background, a 60-unit width, a
 * 12-unit text size and a top-to-bottom gradient of the style's background colors.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.appbrain.graphics.ButtonDrawables;

final class CompactBannerFactory extends AppBannerFactory {
  public CompactBannerFactory() {
    super(true);
  }

  @Override
  public final View createView(Context context, AppBannerSpec data) {
    DensityScaler scaler = data.createScaler(320, 50);
    BannerStyle s = data.style;
    int width = scaler.scaleInt(60);
    int textSize = scaler.scaleInt(12);
    Drawable b = BannerTemplates.createIcon(s.buttonIcon, scaler);

    Drawable background = ButtonDrawables.create(s.buttonColor, s.buttonStrokeColor,
        BannerTemplates.highlightColor(s.buttonStrokeColor),
        scaler.scaleInt(1), 0);
    return BannerTemplates.buildAppBanner(context, data, scaler, s, b, background, width,
        textSize, 0, false, false,
        new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] { s.backgroundTop, s.backgroundBottom }));
  }
}
