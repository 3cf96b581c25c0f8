/*
 * Background thread that hands the rate prompt straight back to the UI thread of the prompt's
 * context, which must be an Activity.
 */
package com.app.game;

import android.app.Activity;

public class RateThread extends Thread {
    final RatePrompt owner;

    public RateThread(RatePrompt prompt) {
        this.owner = prompt;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.owner.context;
        activity.runOnUiThread(new ShowRateRunnable(this, activity));
    }
}
