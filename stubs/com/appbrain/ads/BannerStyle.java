/* Stand-in for the ad SDK's server banner colors (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class BannerStyle {
	int textColor = 0xffffffff;
	int backgroundTop = 0xff3a6ea5;
	int backgroundBottom = 0xff1d3f66;
	int buttonColor = 0xffff9800;
	int buttonStrokeColor = 0xffffffff;
	int buttonHighlightColor = 0xffffc166;
	/** The color of the button's icon. */
	int buttonIcon = 0xffffffff;
}
