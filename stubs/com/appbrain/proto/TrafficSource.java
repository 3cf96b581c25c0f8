/* Stand-in for the ad SDK's traffic sources (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

public enum TrafficSource {
	DEFAULT, EVENT, ATTRIBUTION
}
