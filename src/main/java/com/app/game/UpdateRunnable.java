/*
 * Builds and shows the update dialog on the UI thread for the given activity.
 */
package com.app.game;

import android.app.Activity;

class UpdateRunnable implements Runnable {
    private final Activity activity;

    UpdateRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new UpdateDialog(activity).show();
    }
}
