/* Stand-in for the ad SDK's shown ad view (the ad SDK is served by no registry; this is a plain stand-in): the view and its impression token. */
package com.appbrain.ads;

import android.view.View;
import android.webkit.WebView;

public class AdViewHolder {
	public final View view;
	public final String impressionToken;
	boolean paused;

	public AdViewHolder(View view, String impressionToken) {
		this.view = view;
		this.impressionToken = impressionToken;
	}

	void pause() {
		paused = true;
		if (view instanceof WebView) {
			((WebView) view).onPause();
		}
	}

	void resume() {
		paused = false;
		if (view instanceof WebView) {
			((WebView) view).onResume();
		}
	}
}
