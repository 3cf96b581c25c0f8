/*
 * Stand-in for the ad SDK's template button backgrounds (the ad SDK is served by no registry; this is a plain stand-in): the
 * templates pass the pressed fill before the border; the drawing is the graphics one's.
 */
package com.appbrain.drawable;

import android.graphics.drawable.Drawable;

public final class ButtonDrawables {
	public static Drawable create(int color, int pressedColor, int borderColor, int radius, float strokeWidth) {
		return com.appbrain.graphics.ButtonDrawables.create(color, borderColor, pressedColor, radius, strokeWidth);
	}
}
