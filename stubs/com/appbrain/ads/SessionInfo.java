/* Stand-in for the ad SDK's session facts (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

import java.util.UUID;

final class SessionInfo {
	private final String sessionId = UUID.randomUUID().toString();
	private final long startTime = System.currentTimeMillis();

	String getSessionId() {
		return sessionId;
	}

	String getUrl() {
		return null;
	}

	int getScreenWidth() {
		return -1;
	}

	int getScreenHeight() {
		return -1;
	}

	long getStartTime() {
		return startTime;
	}
}
