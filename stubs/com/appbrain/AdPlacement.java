/*
 * Stand-in for the ad SDK's ad placements (not served by any registry; ads are not rebuilt here).
 */
package com.appbrain;

public final class AdPlacement {
	public static final AdPlacement EXIT = new AdPlacement("exit");
	public static final AdPlacement GAME = new AdPlacement("game");

	private final String name;

	private AdPlacement(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
