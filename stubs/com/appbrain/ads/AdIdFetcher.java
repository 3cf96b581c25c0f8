/*
 * Stand-in for the ad SDK's advertising id fetch (the ad SDK is served by no registry; this is a plain stand-in): no id service is on this host, so the
 * fetch ends with none unless the id is handed in.
 */
package com.appbrain.ads;

import java.util.concurrent.TimeUnit;

public final class AdIdFetcher {
	private static final AdIdFetcher instance = new AdIdFetcher();
	private volatile AdIdInfo adId;

	public static AdIdFetcher getInstance() {
		return instance;
	}

	public void complete(AdIdInfo adId) {
		this.adId = adId;
	}

	AdIdInfo await(long timeout, TimeUnit unit) {
		return adId;
	}
}
