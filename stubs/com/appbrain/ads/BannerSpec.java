/* Stand-in for the ad SDK's server banner content (the ad SDK is served by no registry; this is a plain stand-in): texts, colors, size and click. */
package com.appbrain.ads;

import android.view.View;

import com.appbrain.util.Dips;

class BannerSpec {
	final String text;
	final String buttonText;
	final BannerStyle style;
	final int width;
	final int height;
	final View.OnClickListener clickListener;

	BannerSpec(String text, String buttonText, BannerStyle style, int width, int height, View.OnClickListener clickListener) {
		this.text = text;
		this.buttonText = buttonText;
		this.style = style;
		this.width = width;
		this.height = height;
		this.clickListener = clickListener;
	}

	/** The scale that fits a design made for baseWidth x baseHeight dip into this size. */
	DensityScaler createScaler(int baseWidth, int baseHeight) {
		return fit(width, height, baseWidth, baseHeight);
	}

	/** The scale that fits a design made for baseWidth x baseHeight dip into width x height pixels. */
	static DensityScaler fit(int width, int height, int baseWidth, int baseHeight) {
		return new DensityScaler(Math.min(width / Dips.toPixelsFloat(baseWidth), height / Dips.toPixelsFloat(baseHeight)));
	}
}
