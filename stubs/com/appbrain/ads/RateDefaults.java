/* Stand-in for the ad SDK's default popunder rate (the ad SDK is served by no registry; this is a plain stand-in): the config's "porate", else 0. */
package com.appbrain.ads;

final class RateDefaults {
	static double getDefaultRate() {
		return AppConfig.getDouble("porate", 0.0);
	}
}
