/* Stand-in for the ad SDK's interstitial config (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import com.appbrain.AdOptions;

final class InterstitialConfig {
	final AdOptions options;

	InterstitialConfig(AdOptions options) {
		this.options = options;
	}
}
