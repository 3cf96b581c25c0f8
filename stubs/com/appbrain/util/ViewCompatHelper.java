/* Stand-in for the ad SDK's view compatibility helper (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class ViewCompatHelper {
	private static final ViewCompatHelper instance = new ViewCompatHelper();

	public static ViewCompatHelper getInstance() {
		return instance;
	}

	public void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	public int getCompatLevel() {
		return Build.VERSION.SDK_INT;
	}
}
