/* Stand-in for the ad SDK's image design base (the ad SDK is served by no registry; this is a plain stand-in): the image comes from the config key "bimage". */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

abstract class BaseImageTemplate implements Template {
	@Override
	public View createView(Context context, TemplateData data) {
		return createView(context, new ImageTemplateData(data, AppConfig.getString("bimage", null)));
	}

	public abstract View createView(Context context, ImageTemplateData data);
}
