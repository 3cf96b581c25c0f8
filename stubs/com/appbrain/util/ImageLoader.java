/*
 * Stand-in for the ad SDK's image loader (the ad SDK is served by no registry; this is a plain stand-in): images are fetched from no server here;
 * an image given as a file path is decoded, any other leaves the view empty. The callback hears
 * the drawable or null.
 */
package com.appbrain.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void load(ImageView view, String image) {
		load(view, image, null);
	}

	public void load(ImageView view, String image, Callback callback) {
		Drawable drawable = image == null ? null : Drawable.createFromPath(image);
		if (drawable != null) {
			view.setImageDrawable(drawable);
		}
		if (callback != null) {
			callback.onResult(drawable);
		}
	}
}
