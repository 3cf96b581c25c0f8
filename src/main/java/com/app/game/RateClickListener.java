/*
 * Handles a tap on the rate button by first closing the dialog. Online, it records the click,
 * shows the rate-clicked message, opens this package's store page and sends the session report;
 * offline it only shows the offline message. Either way the app exits afterwards if the prompt was
 * built to.
 */
package com.app.game;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {
	final RatePrompt prompt;

	RateClickListener(RatePrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public void onClick(View view) {
		prompt.dialog.dismiss();
		if (prompt.gameScreen.getLog().isEnabled()) {
			prompt.recordClick();
			Toast
				.makeText(this.prompt.context, prompt.resolveString(RatePrompt.rateClickedMessage), Toast.LENGTH_LONG)
				.show();
			prompt.context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ this.prompt.packageName)));
			prompt.gameScreen.getLog().pause();
		} else {
			Toast.makeText(prompt.context, prompt.resolveString(RatePrompt.offlineMessage),
					Toast.LENGTH_LONG).show();
		}
		prompt.exitIfRequired();
	}
}
