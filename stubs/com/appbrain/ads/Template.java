/* Stand-in for the ad SDK's local banner design type (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

interface Template {
	View createView(Context context, TemplateData data);
}
