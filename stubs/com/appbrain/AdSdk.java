/*
 * Stand-in for the ad SDK's entry point (the ad SDK is served by no registry; this is a plain stand-in; ads are not rebuilt here).
 * It only keeps the application context for the rest of the SDK.
 */
package com.appbrain;

import android.content.Context;

import com.appbrain.util.AppContext;

public class AdSdk {
	public static void init(Context ctx) {
		AppContext.set(ctx);
	}
}
