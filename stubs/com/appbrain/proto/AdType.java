/* Stand-in for the ad SDK's ad types on the wire (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

public enum AdType {
	BANNER, INTERSTITIAL, NATIVE
}
