/* Stand-in for the ad SDK's banner size classes (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class SizeClass {
	static final int NORMAL = 0;
	static final int COMPACT = 1;
	static final int TOO_SMALL = 2;
}
