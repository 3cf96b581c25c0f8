/* Stand-in for the ad SDK's tracking string (the ad SDK is served by no registry; this is a plain stand-in): "code", then ad info and extras when set. */
package com.appbrain.ads;

final class TrackingInfoBuilder {
	private int code;
	private String adInfo;
	private String extras;

	TrackingInfoBuilder setCode(int code) {
		this.code = code;
		return this;
	}

	TrackingInfoBuilder setAdInfo(String adInfo) {
		this.adInfo = adInfo;
		return this;
	}

	TrackingInfoBuilder setExtras(String extras) {
		this.extras = extras;
		return this;
	}

	@Override
	public String toString() {
		return "c=" + code + (adInfo == null ? "" : "&a=" + adInfo) + (extras == null ? "" : "&e=" + extras);
	}
}
