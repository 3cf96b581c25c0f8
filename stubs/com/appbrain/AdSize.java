/* Stand-in for the ad SDK's banner sizes (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain;

public enum AdSize {
	STANDARD, LARGE, MATCH_PARENT, RESPONSIVE
}
