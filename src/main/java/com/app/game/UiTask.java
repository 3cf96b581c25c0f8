package com.app.game;

/**
 * The back key's task on the UI thread: leaves the game through the tracker's flush.
 */
class UiTask implements Runnable {
	private final EventTracker tracker;

	UiTask(EventTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		tracker.flush();
	}
}
