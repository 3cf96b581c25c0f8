/*
 * Logs each interstitial dismissal under "interstitial", with "click" when it was clicked or
 * "dismiss" when not, and the activity's local class name as the value.
 */
package com.app.game;

import android.app.Activity;

import com.appbrain.InterstitialListener;

/**
 * Hears the interstitial's end and reports it through the tracker.
 */
class InterstitialCallback implements InterstitialListener {
	private final EventTracker tracker;
	private final Activity activity;

	InterstitialCallback(EventTracker tracker, Activity activity) {
		this.tracker = tracker;
		this.activity = activity;
	}

	@Override
	public void onDismissed(boolean clicked) {
		tracker.log("interstitial", clicked ? "click" : "dismiss", activity.getLocalClassName());
	}
}
