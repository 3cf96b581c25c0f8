/* Stand-in for the ad SDK's config holder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class ConfigHolder {
	static final AppConfig instance = new AppConfig();
}
