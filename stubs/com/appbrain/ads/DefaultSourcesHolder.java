/* Stand-in for the ad SDK's default traffic sources (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import com.appbrain.proto.TrafficSource;

final class DefaultSourcesHolder {
	static final DefaultSourcesHolder instance = new DefaultSourcesHolder();

	TrafficSource getDefaultSource() {
		return TrafficSource.DEFAULT;
	}

	TrafficSource getDefaultAttribution() {
		return TrafficSource.DEFAULT;
	}
}
