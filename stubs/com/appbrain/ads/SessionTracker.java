/* Stand-in for the ad SDK's session tracker (the ad SDK is served by no registry; this is a plain stand-in): one session a process. */
package com.appbrain.ads;

final class SessionTracker {
	private static final SessionTracker instance = new SessionTracker();
	private final SessionInfo current = new SessionInfo();

	static SessionTracker getInstance() {
		return instance;
	}

	Object getCurrent() {
		return current;
	}
}
