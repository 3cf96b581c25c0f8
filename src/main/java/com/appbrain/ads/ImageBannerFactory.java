/*
 * Builds a vertical app banner: the app's image on top, its title in the middle and an icon button
 * at the bottom, all over a top-to-bottom gradient of the style's background colors. Sizes come
 * from a scaler created for the 100 by 200 layout plus the banner's own width and height. The
 * button gets the app's click listener before BannerTemplates.bindButton links it to the
 * container.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appbrain.graphics.ButtonDrawables;
import com.appbrain.util.Dips;
import com.appbrain.util.FitTextView;
import com.appbrain.util.ImageLoader;
import com.appbrain.util.ViewCompatHelper;

final class ImageBannerFactory extends AppBannerFactory {
  public ImageBannerFactory() {
    super(true);
  }

  @Override
  protected final View createView(Context context, AppBannerSpec data) {
    DensityScaler scaler = data.createScaler(100, 200);
    int defaultPadding = scaler.scaleInt(4);
    int buttonPadding = scaler.scaleInt(8);
    int margins = scaler.scaleInt(16);
    ImageView imageLarge = new ImageView(context);
    ImageLoader.getInstance().load(imageLarge, data.app.image);
    // The image is square and takes the smallest of a third of the height, half the width and
    // 50dp; for a 150 by 300 pixel banner at 2 pixels per dp that is min(100, min(75, 100)) = 75
    // pixels.
    int imageSize = Math.min(
        data.height / 3,
        Math.min(data.width / 2,
        // Never makes the image larger than 50dp.
            Dips.toPixels(50)));

    LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(imageSize, imageSize);
    lpImage.bottomMargin = margins;
    lpImage.leftMargin = defaultPadding;
    lpImage.rightMargin = defaultPadding;
    lpImage.topMargin = defaultPadding;

    FitTextView textLabel = new FitTextView(context);
    textLabel.setText(data.app.title);
    // With enough room, maxLines is 4, else 5.
    if (data.width > Dips.toPixels(90)) {
      textLabel.setMaxLines(4);
    } else {
      textLabel.setMaxLines(5);
    }
    textLabel.setTypeface(Typeface.SANS_SERIF);
    textLabel.setTextSize(scaler.scaled(16));
    textLabel.setTextColor(data.style.textColor);
    textLabel.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    tlp.leftMargin = defaultPadding;
    tlp.rightMargin = defaultPadding;
    tlp.bottomMargin = buttonPadding;
    // Weight 1 lets the title take whatever height the image and the fixed-height button frame
    // leave.
    tlp.weight = 1;

    BannerStyle s = data.style;
    int iconPadding = scaler.scaleInt(8);
    ImageView button = new ImageView(context);
    button.setImageDrawable(BannerTemplates.createIcon(s.buttonIcon, scaler));
    button.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    Drawable background = ButtonDrawables.create(s.buttonColor, s.buttonStrokeColor,
        BannerTemplates.highlightColor(s.buttonStrokeColor),
        scaler.scaleInt(1), 0);
    ViewCompatHelper.getInstance().setBackground(button, background);
    button.setOnClickListener(data.app.clickListener);
    // The button fills its frame, whose height frameLp fixes at 60 scaled units, less the margins
    // set just below.
    FrameLayout.LayoutParams buttonLp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    buttonLp.gravity = Gravity.BOTTOM;
    buttonLp.setMargins(defaultPadding, buttonPadding, defaultPadding, defaultPadding);
    FrameLayout buttonFrame = new FrameLayout(context);
    buttonFrame.addView(button, buttonLp);
    LinearLayout.LayoutParams frameLp = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, scaler.scaleInt(60));
    frameLp.gravity = Gravity.BOTTOM;

    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] { data.style.backgroundTop, data.style.backgroundBottom });
    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);
    container.setGravity(Gravity.CENTER);
    ViewCompatHelper.getInstance().setBackground(container, gradient);
    // Children are added in display order: image, title, then button frame.
    container.addView(imageLarge, lpImage);
    container.addView(textLabel, tlp);
    container.addView(buttonFrame, frameLp);
    BannerTemplates.bindButton(button, container);
    return container;
  }
}
