/* Stand-in for the ad SDK's ad info (the ad SDK is served by no registry; this is a plain stand-in): an opaque value the ad carries. */
package com.appbrain;

public class AdInfo {
	private final String value;

	public AdInfo(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
