/* Stand-in for the ad SDK's banner ad type (the ad SDK is served by no registry; this is a plain stand-in): an ad that makes its view for a size. */
package com.appbrain.ads;

import com.appbrain.util.Dips;

public abstract class BannerAd {
	public abstract AdViewHolder createView(int width, int height);

	/**
	 * Sizes in pixels: below 120 x 32 dip no design fits; below 300 x 50 dip only the compact one.
	 */
	protected int classifySize(int width, int height) {
		if (width < Dips.toPixels(120) || height < Dips.toPixels(32)) {
			return SizeClass.TOO_SMALL;
		}
		if (width < Dips.toPixels(300) || height < Dips.toPixels(50)) {
			return SizeClass.COMPACT;
		}
		return SizeClass.NORMAL;
	}
}
