/* Stand-in for the ad SDK's device facts (the ad SDK is served by no registry; this is a plain stand-in), from the configuration. */
package com.appbrain.util;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
