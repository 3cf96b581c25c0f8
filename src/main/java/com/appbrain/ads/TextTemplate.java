/*
 * Builds a text ad view: a centered description of up to four or five lines above a button-styled
 * title, in a vertical layout on a background from BannerTemplates. All sizes pass through one
 * DensityScaler built for 100 by 200. Both title views get the same styling, and only the first is
 * added to the layout before BannerTemplates.finishBanner receives the layout and both views.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.util.FitTextView;
import com.appbrain.util.Dips;
import com.appbrain.util.ViewCompatHelper;

final class TextTemplate implements Template {
  /**
   * Shared styling for both title views, so the two alternatives given to BannerTemplates.finishBanner look
   * alike.
   */
  private static void styleTitle(
      TextView view, TemplateData data, DensityScaler scaler) {
    Drawable titleBackgroundDrawable = ButtonDrawables.create(
        data.colors.buttonColor, data.colors.buttonPressedColor,
        data.colors.buttonBorderColor, scaler.scaleInt(2), 0);
    ViewCompatHelper.getInstance().setBackground(view, titleBackgroundDrawable);
    BannerTemplates.setButtonText(view, data);
    view.setTextSize(scaler.scaled(13));
    // Horizontal padding is half the vertical padding, 4 and 8 scaled units, which gives the title
    // a taller, button-like shape.
    int padding = scaler.scaleInt(4);
    int paddingHeight = scaler.scaleInt(8);
    view.setPadding(padding, paddingHeight, padding, paddingHeight);
  }

  @Override
  public final View createView(final Context context, final TemplateData data) {
    // Every size below is scaled together through this object.
    final DensityScaler scaler = data.getScaler(100, 200);
    final int padding = scaler.scaleInt(4);

    FitTextView descriptionLabel = new FitTextView(context);
    descriptionLabel.setText(data.description);
    // Wider than 90 dip: 4 lines, otherwise 5
    if (data.width > Dips.toPixels(90)) {
      descriptionLabel.setMaxLines(4);
    } else {
      descriptionLabel.setMaxLines(5);
    }
    descriptionLabel.setTypeface(Typeface.SANS_SERIF);
    descriptionLabel.setTextSize(scaler.scaled(16));
    descriptionLabel.setTextColor(data.colors.textColor);
    descriptionLabel.setGravity(Gravity.CENTER);
    LayoutParams tvDescriptionLayout = new LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    tvDescriptionLayout.leftMargin = padding;
    tvDescriptionLayout.rightMargin = padding;
    // The 20-unit bottom margin sets the gap between the description and the title.
    tvDescriptionLayout.bottomMargin = scaler.scaleInt(20);

    FitTextView titleView1 = new FitTextView(context);
    // Only titleView1 is added to the layout here; both views are handed to BannerTemplates.finishBanner.
    TextView titleView2 = new TextView(context);
    styleTitle(titleView1, data, scaler);
    styleTitle(titleView2, data, scaler);
    // Only the plain TextView is capped at three lines; titleView1 is a FitTextView and keeps its
    // own limits.
    titleView2.setMaxLines(3);

    // The title fills the width, minus the same side margins as the description, so both line up.
    LayoutParams titleParams = new LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    titleParams.gravity = Gravity.CENTER;
    titleParams.leftMargin = padding;
    titleParams.rightMargin = padding;

    // The background depends on data.width as well as the scaler and colors.
    Drawable backgroundDrawable = BannerTemplates.createBackground(
        data.width, scaler, data.colors);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    ViewCompatHelper.getInstance().setBackground(layout, backgroundDrawable);
    layout.addView(descriptionLabel, tvDescriptionLayout);
    layout.addView(titleView1, titleParams);
    return BannerTemplates.finishBanner(layout, titleView1, titleView2);
  }
}
