/* Stand-in for the ad SDK's activity lifecycle listener type (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

public interface LifecycleListener {
	void onPause();

	void onResume();

	void onDestroy();
}
