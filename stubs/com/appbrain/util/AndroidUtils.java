/* Stand-in for the ad SDK's Android helpers (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AndroidUtils {
	public static Activity getActivity(Context context) {
		return ContextUtils.findActivity(context);
	}

	public static void runOnUiThread(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}
}
