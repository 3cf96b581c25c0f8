/*
 * Stand-in for the ad SDK's interstitial listener (not served by any registry; ads are not rebuilt).
 */
package com.appbrain;

public interface InterstitialListener {
	void onDismissed(boolean clicked);
}
