/* Stand-in for the ad SDK's click options (the ad SDK is served by no registry; this is a plain stand-in): keeps what is set on it. */
package com.appbrain;

import java.util.Map;

public class ClickOptions {
	private AdInfo adInfo;
	private Map<String, String> extras;

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}

	public Map<String, String> getExtras() {
		return extras;
	}
}
