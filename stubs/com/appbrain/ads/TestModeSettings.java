/* Stand-in for the ad SDK's test mode (the ad SDK is served by no registry; this is a plain stand-in): on when the config's "testmode" is 1. */
package com.appbrain.ads;

final class TestModeSettings {
	private static final TestModeSettings instance = new TestModeSettings();

	static TestModeSettings getInstance() {
		return instance;
	}

	boolean isEnabled() {
		return AppConfig.getInt("testmode", 0) == 1;
	}
}
