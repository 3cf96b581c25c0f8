/* Stand-in for the ad SDK's app banner content (the ad SDK is served by no registry; this is a plain stand-in): a banner for one app. */
package com.appbrain.ads;

import android.view.View;

final class AppBannerSpec extends BannerSpec {
	final App app;

	AppBannerSpec(App app, String buttonText, BannerStyle style, int width, int height) {
		super(app.title, buttonText, style, width, height, app.clickListener);
		this.app = app;
	}

	static final class App {
		final String title;
		final String image;
		final View.OnClickListener clickListener;

		App(String title, String image, View.OnClickListener clickListener) {
			this.title = title;
			this.image = image;
			this.clickListener = clickListener;
		}
	}
}
