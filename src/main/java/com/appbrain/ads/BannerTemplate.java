/*
 * Builds a banner ad view: a one-line description label above a button-styled title, inside a
 * vertical layout whose background paints an accent arc over the lower part. All sizes pass
 * through one DensityScaler, so they scale together. Two identically styled title views are
 * created, but only the first is added; BannerTemplates.finishBanner receives the layout and both
 * of them.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.drawable.StateColorDrawable;
import com.appbrain.util.FitTextView;
import com.appbrain.util.ViewCompatHelper;

final class BannerTemplate implements Template {
  /**
   * Gives a title view the button background, the button text, 12-unit text, padding, and a
   * minimum width of 96 scaled units.
   */
  private static void styleButton(
      TextView view, final TemplateData data, final DensityScaler scaler) {
    Drawable bd = ButtonDrawables.create(data.colors.buttonColor,
          data.colors.buttonPressedColor, data.colors.buttonBorderColor,
          scaler.scaleInt(1), scaler.scaleFloat(0.5f));
    ViewCompatHelper.getInstance().setBackground(view, bd);
    BannerTemplates.setButtonText(view, data);
    view.setTextSize(scaler.scaled(12));
    view.setPadding(scaler.scaleInt(8), scaler.scaleInt(4), scaler.scaleInt(8),
        scaler.scaleInt(4));
    view.setMinWidth(scaler.scaleInt(96));
  }

  @Override
  public final View createView(final Context context, final TemplateData data) {
    final DensityScaler scaler = data.getScaler(320, 50);

    final int descriptionMargin = scaler.scaleInt(2);
    final int padding = scaler.scaleInt(4);
    final int buttonHeight = scaler.scaleInt(80);
    // Centers the button vertically. For example, with height 150 and buttonHeight 80 the padding
    // is (150 - 80) / 2 = 35. When the height is smaller than the button, the result is negative
    // and the plain padding is used.
    final int padding2 = Math.max(
        padding, (data.height - buttonHeight) / 2);

    FitTextView descriptionLabel = new FitTextView(context);
    descriptionLabel.setMaxLines(1);
    descriptionLabel.setText(data.description);
    descriptionLabel.setTextSize(scaler.scaled(13));
    descriptionLabel.setTextColor(data.colors.textColor);
    descriptionLabel.setGravity(Gravity.CENTER_HORIZONTAL);
    LayoutParams descriptionParams = new LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    descriptionParams.bottomMargin = descriptionMargin;

    FitTextView titleView1 = new FitTextView(context);
    TextView titleView2 = new TextView(context);
    styleButton(titleView1, data, scaler);
    styleButton(titleView2, data, scaler);

    // A height of 0 with weight 1 lets the title take all vertical space left after the
    // description.
    LayoutParams titleParams = new LayoutParams(
        LayoutParams.WRAP_CONTENT, 0);
    titleParams.weight = 1;
    titleParams.gravity = Gravity.CENTER_HORIZONTAL;

    // Without a distinct pressed color, use the background darkened by 5%
    int pressedColor = data.colors.pressedColor;
    if (pressedColor == data.colors.backgroundColor) {
      // Masks each color channel, scales it by 0.95, then masks again to cut the fractional spill
      // into lower bits, keeping alpha unchanged. For example, 0xFF808080 becomes 0xFF797979: red
      // 0x800000 times 0.95 is 0x799999.., which masks to 0x790000, and likewise for green and
      // blue.
      pressedColor =
          (data.colors.backgroundColor & 0xff000000)
          | ((((int) (0.95 * (data.colors.backgroundColor & 0xff0000))) & 0x00ff0000))
          | ((((int) (0.95 * (data.colors.backgroundColor & 0xff00))) & 0x0000ff00))
          | ((((int) (0.95 * (data.colors.backgroundColor & 0xff)))) & 0x000000ff);
    }

    // Draws an arc in the accent color over the lower part of the background.
    StateColorDrawable backgroundDrawable = new StateColorDrawable(
        data.colors.backgroundColor, pressedColor) {
      private final Paint paint;
      private Path path;

      {
        // The arc is filled with the accent color, antialiased so its curved edge stays smooth.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(data.colors.accentColor);
      }

      @Override
      public final void draw(Canvas canvas) {
        super.draw(canvas);
        // The path is drawn over the base state color and is only created in setBounds, so bounds
        // must be set before the first draw.
        canvas.drawPath(path, paint);
      }

      @Override
      public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The path is rebuilt on each bounds change so that it follows the view's size.
        path = new Path();
        path.moveTo(left, bottom);
        // The oval reaches 30 scaled units past each side and 50 above the top, and its lowest
        // point sits at two thirds of the height. Starting at 180 degrees with a sweep of -180
        // traces its lower half from left to right, and the closing lines to the bottom corners
        // fill the area beneath that curve.
        path.arcTo(
            new RectF(
                left - scaler.scaleFloat(30),
                top - scaler.scaleFloat(50),
                right + scaler.scaleFloat(30),
                top + (bottom - top) * 2 / 3),
            180, -180);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
      }
    };

    LinearLayout layout = new LinearLayout(context);
    layout.setGravity(Gravity.CENTER);
    layout.setOrientation(LinearLayout.VERTICAL);
    ViewCompatHelper.getInstance().setBackground(layout, backgroundDrawable);
    // padding2 is applied to the top and bottom only, which centers the content vertically.
    layout.setPadding(padding, padding2, padding, padding2);
    layout.addView(descriptionLabel, descriptionParams);
    layout.addView(titleView1, titleParams);
    return BannerTemplates.finishBanner(layout, titleView1, titleView2);
  }
}
