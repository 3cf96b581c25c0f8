/*
 * Runs on the UI thread and shows the rate prompt unless the activity is already finishing, so no
 * dialog opens over a closing screen.
 */
package com.app.game;

import android.app.Activity;

class ShowRateRunnable implements Runnable {
    private final Activity activity;
    final RateThread thread;

    ShowRateRunnable(RateThread thread, Activity activity) {
        this.thread = thread;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            thread.owner.showPrompt();
        }
    }
}
