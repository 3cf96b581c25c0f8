/* Stand-in for the ad SDK's banner controller type (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

public interface BannerController {
	void loadAd();

	void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

	void onPause();

	void onResume();

	void onVisibilityChanged();
}
