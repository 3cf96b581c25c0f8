/* Stand-in for the ad SDK's "pdn" setting watch (the ad SDK is served by no registry; this is a plain stand-in): check() runs the watch once. */
package com.appbrain.ads;

final class PdnWatcher {
	String lastPdn;
	long lastPdnTime;
	private final Runnable watch = new PdnWatcher$1(this);

	void check() {
		watch.run();
	}
}
