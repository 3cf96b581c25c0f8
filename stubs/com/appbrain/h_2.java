/*
 * Stand-in for the ad SDK's entry point (the ad SDK is served by no registry; this is a plain stand-in; ads are not rebuilt here).
 * It only keeps the application context for the rest of the SDK.
 */
package com.appbrain;

import android.content.Context;

import com.appbrain.util.AppContext;

public class h_2 {
	public static void a(Context ctx) {
		AppContext.set(ctx);
	}
}
