/*
 * Stand-in for the ad SDK's button backgrounds (the ad SDK is served by no registry; this is a plain stand-in): a rounded fill in the first color with a
 * stroke in the second, and a pressed fill in the third.
 */
package com.appbrain.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class ButtonDrawables {
	private static GradientDrawable shape(int fill, int stroke, int radius, float strokeWidth) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(fill);
		shape.setCornerRadius(radius);
		shape.setStroke(Math.round(strokeWidth), stroke);
		return shape;
	}

	public static Drawable create(int color, int strokeColor, int pressedColor, int radius, float strokeWidth) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, shape(pressedColor, strokeColor, radius, strokeWidth));
		states.addState(new int[0], shape(color, strokeColor, radius, strokeWidth));
		return states;
	}
}
