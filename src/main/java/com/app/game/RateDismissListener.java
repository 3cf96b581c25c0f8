/*
 * Closes the rate dialog when its dismiss button is tapped, then exits the app if the prompt
 * requires it.
 */
package com.app.game;

import android.view.View;

class RateDismissListener implements View.OnClickListener {
	final RatePrompt prompt;

	RateDismissListener(RatePrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public void onClick(View view) {
		prompt.dialog.dismiss();
		prompt.exitIfRequired();
	}
}
