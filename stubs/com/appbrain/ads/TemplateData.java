/* Stand-in for the ad SDK's local banner content (the ad SDK is served by no registry; this is a plain stand-in): texts, colors, size and click. */
package com.appbrain.ads;

import android.view.View;

final class TemplateData {
	final String description;
	final String buttonText;
	final ColorScheme colors;
	final int width;
	final int height;
	final View.OnClickListener clickListener;

	TemplateData(String description, String buttonText, ColorScheme colors, int width, int height,
			View.OnClickListener clickListener) {
		this.description = description;
		this.buttonText = buttonText;
		this.colors = colors;
		this.width = width;
		this.height = height;
		this.clickListener = clickListener;
	}

	/** The scale that fits a design made for baseWidth x baseHeight dip into this size. */
	DensityScaler getScaler(int baseWidth, int baseHeight) {
		return BannerSpec.fit(width, height, baseWidth, baseHeight);
	}
}
