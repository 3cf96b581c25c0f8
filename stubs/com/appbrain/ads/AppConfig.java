/*
 * Stand-in for the ad SDK's server-given settings (the ad SDK is served by no registry; this is a plain stand-in): values are what a put gave (the
 * server's config, or a test's own call), else the caller's default.
 */
package com.appbrain.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class AppConfig {
	private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<String, String>();

	public static void put(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public static String getString(String key, String fallback) {
		String value = values.get(key);
		return value != null ? value : fallback;
	}

	public static int getInt(String key, int fallback) {
		String value = values.get(key);
		return value != null ? Integer.parseInt(value) : fallback;
	}

	public static double getDouble(String key, double fallback) {
		String value = values.get(key);
		return value != null ? Double.parseDouble(value) : fallback;
	}

	public static String getLanguageOverride() {
		return getString("language", null);
	}
}
