/* Stand-in for the ad SDK's offer wall sources (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

public enum OfferWallSource {
	USER_COMEBACK_INTERSTITIAL_EVENT, ACTIVITY_STARTED_INTERSTITIAL_EVENT
}
