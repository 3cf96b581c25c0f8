/*
 * Builds a one-row text banner: the banner text on the left and a call-to-action button on the
 * right, sized by a scaler for the 320 by 50 layout. The typeface, the share of width given to the
 * button, and the button's stroke width and corner radius are fixed per factory instance. Two
 * buttons are styled the same way; only the fitting one is placed in the row, and both are passed
 * with the container to BannerTemplates.finishBanner.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.graphics.ButtonDrawables;
import com.appbrain.util.FitTextView;
import com.appbrain.util.ViewCompatHelper;

final class TextBannerFactory implements BannerViewFactory {

  private final Typeface typeface;

  private final float cornerRadius;

  private final float strokeWidth;

  /**
   * Fraction of the row's width given to the button; the text gets 1 minus this.
   */
  private final float weight;

  TextBannerFactory(Typeface typeface, float weight, float strokeWidth,
      float cornerRadius) {
    this.typeface = typeface;
    this.weight = weight;
    this.strokeWidth = strokeWidth;
    this.cornerRadius = cornerRadius;
  }

  @Override
  public final View createView(Context context, BannerSpec data) {
    DensityScaler scaler = data.createScaler(320, 50);
    int buttonPadding = scaler.scaleInt(4);
    int buttonMargin = scaler.scaleInt(8);

    FitTextView text = new FitTextView(context);
    text.setMaxLines(2);
    text.setText(data.text);
    text.setTypeface(typeface);
    text.setTextSize(scaler.scaled(13));
    text.setTextColor(data.style.textColor);
    text.setGravity(Gravity.CENTER_VERTICAL);
    // Width 0 with a weight lets the two weights split the row: with weight 0.3 the text gets 70%
    // of the width and the button 30%.
    LinearLayout.LayoutParams textLp =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
    textLp.weight = 1 - weight;
    textLp.leftMargin = buttonMargin;
    textLp.rightMargin = buttonMargin;

    FitTextView fittingButton = new FitTextView(context);
    TextView plainButton = new TextView(context);
    styleView(fittingButton, data, scaler, buttonPadding);
    styleView(plainButton, data, scaler, buttonPadding);
    LinearLayout.LayoutParams buttonLp =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
    // Shows the button at most 70dp high.
    if (data.height > scaler.scaleInt(70)) {
      buttonLp.height = scaler.scaleInt(70);
    }
    buttonLp.weight = weight;
    buttonLp.rightMargin = buttonPadding;
    buttonLp.gravity = Gravity.CENTER_VERTICAL;

    GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] { data.style.backgroundTop, data.style.backgroundBottom });
    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.HORIZONTAL);
    ViewCompatHelper.getInstance().setBackground(container, background);
    container.addView(text, textLp);
    container.addView(fittingButton, buttonLp);

    container.setPadding(0, buttonPadding, 0, buttonPadding);

    return BannerTemplates.finishBanner(container, fittingButton, plainButton);
  }

  /**
   * Applies the same background, button text, 13-unit text size and even padding to either button
   * type, so both buttons look the same.
   */
  private void styleView(TextView b, BannerSpec data, DensityScaler scaler, int textPadding) {
    Drawable background = ButtonDrawables.create(data.style.buttonColor,
        data.style.buttonStrokeColor, data.style.buttonHighlightColor,
        scaler.scaleInt(cornerRadius), scaler.scaleFloat(strokeWidth));
    ViewCompatHelper.getInstance().setBackground(b, background);
    BannerTemplates.setButtonText(b, data);
    b.setTextSize(scaler.scaled(13));
    b.setPadding(textPadding, textPadding, textPadding, textPadding);
  }
}
