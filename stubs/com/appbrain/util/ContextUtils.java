/* Stand-in for the ad SDK's context helpers (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
	/** The activity a context is or wraps, or null. */
	public static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
