/*
 * Stand-in for the ad SDK's interstitial (the ad SDK is served by no registry; this is a plain stand-in; ads are not rebuilt): it shows only an ad
 * id that the server stand-in was given to fill, and tells the server what it showed.
 */
package com.appbrain.ads;

import android.content.Context;

import com.appbrain.proto.OfferWallSource;
import com.appbrain.proto.TrafficSource;

final class InterstitialLoader {
	private final InterstitialConfig config;
	private final TrafficSource source;

	InterstitialLoader(InterstitialConfig config, TrafficSource source, String placement, String adKey, boolean mediation) {
		this.config = config;
		this.source = source;
	}

	void preload(Context context) {
	}

	boolean show(Context context, TrafficSource attribution, double rate, OfferWallSource type) {
		AdServerClient server = AdServerClient.getInstance();
		String adId = config.options.getAdId();
		if (!server.interstitials.contains(adId)) {
			return false;
		}
		server.receive("interstitial", adId + " " + type + " " + config.options.getScreenType() + " " + source + " " + attribution + " " + rate);
		return true;
	}
}
