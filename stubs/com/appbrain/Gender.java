/* Stand-in for the ad SDK's user gender (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain;

public enum Gender {
	UNKNOWN, MALE, FEMALE
}
