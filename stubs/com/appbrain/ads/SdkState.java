/* Stand-in for the ad SDK's state (the ad SDK is served by no registry; this is a plain stand-in): whether banners load without the device check. */
package com.appbrain.ads;

public final class SdkState {
	private static final SdkState instance = new SdkState();
	private volatile boolean loadingForced;

	public static SdkState getInstance() {
		return instance;
	}

	public boolean isLoadingForced() {
		return loadingForced;
	}

	public void setLoadingForced(boolean forced) {
		loadingForced = forced;
	}
}
