/* Stand-in for the ad SDK's preference files (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {
	private static final Preferences instance = new Preferences();

	public static Preferences getInstance() {
		return instance;
	}

	public SharedPreferences getStatsPreferences() {
		return AppContext.get().getSharedPreferences("ab_stats", Context.MODE_PRIVATE);
	}

	public SharedPreferences getSettingsPreferences() {
		return AppContext.get().getSharedPreferences("ab_settings", Context.MODE_PRIVATE);
	}
}
