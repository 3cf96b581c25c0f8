/* Stand-in for the ad SDK's internal checks (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

public final class Checks {
	public static void check(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}
}
