package com.app.game;

/**
 * Runs a task on the UI thread; what it throws is reported through the tracker.
 */
class SafeUiRunnable implements Runnable {
	private final EventTracker tracker;
	private final Runnable task;

	SafeUiRunnable(EventTracker tracker, Runnable task) {
		this.tracker = tracker;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Exception e) {
			tracker.logError(e);
		}
	}
}
