/* Stand-in for the ad SDK's thread checks (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.os.Looper;

public final class Threads {
	public static void assertWorkerThread() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Must not run on the UI thread");
		}
	}
}
