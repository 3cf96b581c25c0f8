/* Stand-in for the ad SDK's ad types of a click (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.model;

public enum AdType {
	BANNER, INTERSTITIAL
}
