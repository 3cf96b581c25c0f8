/* Stand-in for the ad SDK's interstitial screen types (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain;

public enum ScreenType {
	FULLSCREEN, DIALOG
}
