/* Stand-in for the ad SDK's request options (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import com.appbrain.ClickOptions;

final class AdRequestOptions {
	final ClickOptions clickOptions;

	AdRequestOptions(ClickOptions clickOptions) {
		this.clickOptions = clickOptions;
	}
}
