/* Stand-in for the ad SDK's advertising id (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

public final class AdIdInfo {
	private final String id;
	private final boolean limitAdTracking;

	public AdIdInfo(String id, boolean limitAdTracking) {
		this.id = id;
		this.limitAdTracking = limitAdTracking;
	}

	public String getId() {
		return id;
	}

	public boolean isLimitAdTrackingEnabled() {
		return limitAdTracking;
	}

	@Override
	public String toString() {
		return id;
	}
}
