/*
 * Stand-in for the ad SDK's interstitial builder (not served by any registry; ads are not rebuilt
 * here). It keeps what it is given and never shows an ad: show() counts the request and answers false.
 */
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
	private AdPlacement placement;
	private InterstitialListener listener;
	private Context context;
	private int showRequests;

	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public InterstitialBuilder setPlacement(AdPlacement placement) {
		this.placement = placement;
		return this;
	}

	public InterstitialBuilder setListener(InterstitialListener listener) {
		this.listener = listener;
		return this;
	}

	public InterstitialBuilder setContext(Context context) {
		this.context = context;
		return this;
	}

	public boolean show(Context context) {
		showRequests++;
		return false;
	}

	public int getShowRequests() {
		return showRequests;
	}
}
