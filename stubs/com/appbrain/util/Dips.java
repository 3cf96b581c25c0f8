/* Stand-in for the ad SDK's dip to pixel conversion (the ad SDK is served by no registry; this is a plain stand-in), by the display density. */
package com.appbrain.util;

import android.content.Context;

public final class Dips {
	private static volatile Context context;

	/** For layouts shown before the SDK is set up (edit mode). */
	public static void init(Context ctx) {
		context = ctx;
	}

	private static float density() {
		Context ctx = context != null ? context : AppContext.get();
		return ctx.getResources().getDisplayMetrics().density;
	}

	public static float toPixelsFloat(float dips) {
		return dips * density();
	}

	public static int toPixels(float dips) {
		return Math.round(toPixelsFloat(dips));
	}
}
