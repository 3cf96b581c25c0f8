/* Stand-in for the ad SDK's web ad host type (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

public interface WebAdHost {
	void hideLoadingView();
}
