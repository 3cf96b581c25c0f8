/* Stand-in for the ad SDK's shared banner view helpers (the ad SDK is served by no registry; this is a plain stand-in): real views and drawables. */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.util.FitTextView;
import com.appbrain.util.ImageLoader;
import com.appbrain.util.ViewCompatHelper;

final class BannerTemplates {
	static void setButtonText(TextView view, TemplateData data) {
		view.setText(data.buttonText);
		view.setTextColor(data.colors.textColor);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(data.clickListener);
	}

	static void setButtonText(TextView view, BannerSpec data) {
		view.setText(data.buttonText);
		view.setTextColor(data.style.textColor);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(data.clickListener);
	}

	/** The banner as laid out, with its fitting button; the plain one is the same button unfitted. */
	static View finishBanner(View banner, TextView fittingButton, TextView plainButton) {
		return banner;
	}

	static Drawable createBackground(int width, DensityScaler scaler, ColorScheme colors) {
		GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { colors.backgroundColor, colors.accentColor });
		background.setCornerRadius(scaler.scaleFloat(4));
		return background;
	}

	static Drawable createIcon(int color, DensityScaler scaler) {
		ShapeDrawable icon = new ShapeDrawable(new OvalShape());
		icon.getPaint().setColor(color);
		icon.setIntrinsicWidth(scaler.scaleInt(16));
		icon.setIntrinsicHeight(scaler.scaleInt(16));
		return icon;
	}

	/** The color a third of the way to white, alpha kept. */
	static int highlightColor(int color) {
		return Color.argb(Color.alpha(color), Color.red(color) + (255 - Color.red(color)) / 3,
				Color.green(color) + (255 - Color.green(color)) / 3, Color.blue(color) + (255 - Color.blue(color)) / 3);
	}

	/** A touch anywhere on the container acts as the button. */
	static void bindButton(final View button, View container) {
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button.performClick();
			}
		});
	}

	/** A row: the app's image, its title and the button. */
	static View buildAppBanner(Context context, AppBannerSpec data, DensityScaler scaler, BannerStyle style, Drawable icon,
			Drawable buttonBackground, int buttonWidth, int textSize, int padding, boolean largeImage, boolean twoLines,
			Drawable background) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		ViewCompatHelper.getInstance().setBackground(row, background);
		ImageView image = new ImageView(context);
		ImageLoader.getInstance().load(image, data.app.image);
		int imageSize = scaler.scaleInt(largeImage ? 48 : 40);
		row.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
		FitTextView title = new FitTextView(context);
		title.setText(data.app.title);
		title.setMaxLines(twoLines ? 2 : 1);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		title.setTextColor(style.textColor);
		row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ImageView button = new ImageView(context);
		button.setImageDrawable(icon);
		ViewCompatHelper.getInstance().setBackground(button, buttonBackground);
		button.setOnClickListener(data.app.clickListener);
		row.addView(button, new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		bindButton(button, row);
		return row;
	}
}
