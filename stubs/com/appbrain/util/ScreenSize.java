/* Stand-in for the ad SDK's screen size class (the ad SDK is served by no registry; this is a plain stand-in), from the configuration. */
package com.appbrain.util;

import android.content.res.Configuration;

public final class ScreenSize {
	private static final ScreenSize instance = new ScreenSize();

	public static ScreenSize getInstance() {
		return instance;
	}

	public Object getValue() {
		return AppContext.get().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
