/*
 * Stand-in for the ad SDK's interstitial builder (not served by any registry; ads are not rebuilt
 * here). It keeps what it is given and never shows an ad: b() counts the request and answers false.
 */
package com.appbrain;

import android.content.Context;

public class m {
	private a_2 placement;
	private InterstitialListener listener;
	private Context context;
	private int showRequests;

	public static m a() {
		return new m();
	}

	public m a(a_2 placement) {
		this.placement = placement;
		return this;
	}

	public m a(InterstitialListener listener) {
		this.listener = listener;
		return this;
	}

	public m a(Context context) {
		this.context = context;
		return this;
	}

	public boolean b(Context context) {
		showRequests++;
		return false;
	}

	public int getShowRequests() {
		return showRequests;
	}
}
