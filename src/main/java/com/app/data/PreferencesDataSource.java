/*
 * Stores data in a libGDX Preferences store picked by name in load; every other method works on
 * that store, so load must run first. A missing key reads as 0 for longs and null for strings.
 */
package com.app.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Wrapper delegate class for {@link Preferences}.
 */
public class PreferencesDataSource implements DataSource {
	private volatile Preferences prefs;

	@Override
	public Long getLong(String key) {
		return prefs.getLong(key, 0L);
	}

	@Override
	public void flush() {
		prefs.flush();
	}

	@Override
	public void load(Object data) {
		prefs = Gdx.app.getPreferences((String) data);
	}

	@Override
	public void putLong(String key, long value) {
		prefs.putLong(key, value);
	}

	@Override
	public String getString(String key) {
		return prefs.getString(key, null);
	}
}
