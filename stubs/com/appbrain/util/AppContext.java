/* Stand-in for the ad SDK's application context holder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.content.Context;

public final class AppContext {
	private static volatile Context context;

	public static void set(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context get() {
		return context;
	}
}
