/* Stand-in for the ad SDK's random numbers (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import java.util.Random;

public final class RandomUtils {
	private static final Random random = new Random();

	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}
}
