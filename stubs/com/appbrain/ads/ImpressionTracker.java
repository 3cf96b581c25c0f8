/* Stand-in for the ad SDK's impression reports (the ad SDK is served by no registry; this is a plain stand-in): they go to the server stand-in. */
package com.appbrain.ads;

final class ImpressionTracker {
	static void trackImpression(String token) {
		AdServerClient.getInstance().receive("impression", token);
	}
}
