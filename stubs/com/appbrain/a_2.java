/*
 * Stand-in for the ad SDK's ad placements (not served by any registry; ads are not rebuilt here).
 */
package com.appbrain;

public final class a_2 {
	public static final a_2 e = new a_2("exit");
	public static final a_2 g = new a_2("game");

	private final String name;

	private a_2(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
