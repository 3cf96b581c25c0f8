/* Stand-in for the ad SDK's interstitial event types (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

public enum InterstitialEventType {
	USER_COMEBACK, ACTIVITY_STARTED, APP_EXIT
}
