/* Stand-in for the ad SDK's background task (the ad SDK is served by no registry; this is a plain stand-in): works off the UI thread, finishes on it. */
package com.appbrain.util;

import android.os.Handler;
import android.os.Looper;

public abstract class BackgroundTask {
	protected abstract Object runInBackground();

	protected abstract void onFinished(Object result);

	public final void start(Void... params) {
		final Handler ui = new Handler(Looper.getMainLooper());
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Object result = runInBackground();
				ui.post(new Runnable() {
					@Override
					public void run() {
						onFinished(result);
					}
				});
			}
		});
	}
}
