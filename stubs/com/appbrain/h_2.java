/*
 * Stand-in for the ad SDK's entry point (not served by any registry; ads are not rebuilt here).
 * It only records that the SDK was initialised for a context.
 */
package com.appbrain;

import android.content.Context;

public class h_2 {
	private static volatile Context context;

	public static void a(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
