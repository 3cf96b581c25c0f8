/* Stand-in for the ad SDK's local banner designs and color schemes (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class BannerDesigns {
	static final Template COMPACT_DESIGN = new BannerTemplate();
	static final Template[] DESIGNS = { new BannerTemplate(), new TextTemplate(), new ImageTemplate() };
	static final ColorScheme[] COLOR_SCHEMES = {
			new ColorScheme(0xff204060, 0xff204060, 0xff2c5680, 0xffffffff, 0xffff9800, 0xffe68900, 0xffffffff),
			new ColorScheme(0xfff5f5f5, 0xffe0e0e0, 0xffe8e8e8, 0xff202020, 0xff4caf50, 0xff3d8c40, 0xff2e7d32),
			new ColorScheme(0xff000000, 0xff000000, 0xff303030, 0xffffffff, 0xffe53935, 0xffc62828, 0xffffffff) };
}
