/* Stand-in for the ad SDK's debug log upload (the ad SDK is served by no registry; this is a plain stand-in): it goes to the server stand-in. */
package com.appbrain.ads;

final class DebugReporter {
	private static final DebugReporter instance = new DebugReporter();

	static DebugReporter getInstance() {
		return instance;
	}

	void send(String text) {
		AdServerClient.getInstance().receive("debuglog", text);
	}
}
