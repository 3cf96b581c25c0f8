/*
 * Stand-in for the ad SDK's device score (the ad SDK is served by no registry; this is a plain stand-in): the app's memory class in units of 100,
 * or -1 on a low-RAM device, kept in DeviceScoreCache.
 */
package com.appbrain.util;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceScore {
	private static final DeviceScore instance = new DeviceScore();

	public static DeviceScore getInstance() {
		return instance;
	}

	public Integer compute() {
		ActivityManager am = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
		int score = am.isLowRamDevice() ? -1 : am.getMemoryClass() * 100;
		DeviceScoreCache.getInstance().setValue(score);
		return score;
	}
}
