/* Stand-in for the ad SDK's app banner design base (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

abstract class AppBannerFactory {
	/** Whether the design shows the app's image. */
	final boolean showsImage;

	AppBannerFactory(boolean showsImage) {
		this.showsImage = showsImage;
	}

	protected abstract View createView(Context context, AppBannerSpec data);
}
