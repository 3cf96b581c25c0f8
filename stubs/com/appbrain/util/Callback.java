/* Stand-in for the ad SDK's result callback (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

public interface Callback {
	void onResult(Object result);
}
