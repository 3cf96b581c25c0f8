/* Stand-in for the ad SDK's background executor (the ad SDK is served by no registry; this is a plain stand-in): one worker thread. */
package com.appbrain.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
