/* Stand-in for the ad SDK's cached device score (the ad SDK is served by no registry; this is a plain stand-in): the last score computed, -1 for none. */
package com.appbrain.util;

public final class DeviceScoreCache {
	private static final DeviceScoreCache instance = new DeviceScoreCache();
	private volatile int value = 0;

	public static DeviceScoreCache getInstance() {
		return instance;
	}

	public Object getValue() {
		return value;
	}

	void setValue(int value) {
		this.value = value;
	}
}
