package com.app.game;

import android.app.Activity;

import com.app.data.DataSource;

/**
 * Runs on its own thread when the game is disposed: seeds the preferences with the minimum version
 * code that the shipped strings (data source 3) name, for the next boot's update check.
 */
class SeedFetcher implements Runnable {
	private final Activity activity;
	private final GameScreen gameScreen;

	SeedFetcher(Activity activity, GameScreen gameScreen) {
		this.activity = activity;
		this.gameScreen = gameScreen;
	}

	@Override
	public void run() {
		try {
			long minVersion = gameScreen.getDataSources().getSource(3).getLong(LookupKeys.minVersionCode);
			DataSource prefs = gameScreen.getDataSources().getSource(1);
			prefs.putLong(LookupKeys.minVersionCode, minVersion);
			prefs.flush();
		} catch (Exception e) {
			gameScreen.getLog().logError(e);
		}
	}
}
