/* Stand-in for the ad SDK's click request (the ad SDK is served by no registry; this is a plain stand-in): keeps what is set on it. */
package com.appbrain.ads;

import com.appbrain.model.AdType;

final class ClickRequest {
	final AdRequestOptions options;
	final AdType adType;
	int designCode;
	boolean bannerClick;

	ClickRequest(AdRequestOptions options, AdType adType) {
		this.options = options;
		this.adType = adType;
	}
}
