/* Stand-in for the ad SDK's interstitial options (the ad SDK is served by no registry; this is a plain stand-in): keeps what is set on it. */
package com.appbrain;

public class AdOptions {
	private String adId;
	private ScreenType screenType;

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdId() {
		return adId;
	}

	public void setScreenType(ScreenType screenType) {
		this.screenType = screenType;
	}

	public ScreenType getScreenType() {
		return screenType;
	}
}
