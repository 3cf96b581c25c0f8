package com.app.game;

/**
 * Posted to the game thread while the scene is not ready: it tries the flush again there.
 */
class FlushTask implements Runnable {
	private final EventTracker tracker;

	FlushTask(EventTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		tracker.flush();
	}
}
