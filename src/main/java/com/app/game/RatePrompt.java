/*
 * Builds and shows the rate dialog and keeps its counters in data source 1 of the game screen.
 * recordSession counts sessions and schedules the first prompt time on the very first one.
 * showPrompt picks the dialog's text and buttons from the stored rate-click count. recordClick,
 * called from the rate button, bumps that count, sets the expiry time once and pushes the next
 * prompt ten minutes ahead. Texts come from string resources found by name at runtime, and
 * clearDialogRefs drops the preferences and the dialog.
 */
package com.app.game;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engine.core.StringDecoder;
import com.app.data.DataSource;

import java.util.Random;

import ono.crazy.eights.R;

public class RatePrompt {

	/**
	 * Each key goes through resolveString, so a missing resource shows as "#" followed by the key.
	 */
	private static final String unusedTextKey = StringDecoder
			.decode("eogpcmcahegigbgoglhd");
	static final String offlineMessage = StringDecoder
			.decode("hcgbhegfeogfheefhchcgphc");
	static final String rateClickedMessage = StringDecoder
			.decode("hcgbhegfefgogdgphfhcgbghgf");
	private static final String dismissButtonText = StringDecoder
			.decode("hcgbhegfemgbhegfhc");
	private static final String rateButtonText = StringDecoder
			.decode("hcgbhegfechfhehegpgo");
	private static final String rateButtonTextAlt = StringDecoder
			.decode("hcgbhegfechfhehegpgoda");
	private static final String unusedMessage = StringDecoder
			.decode("hcgbhegfengfhdhdgbghgf");
	private static final String firstPromptText = StringDecoder
			.decode("hcgbhegfengfhdhdgbghgfda");
	private static final String secondPromptText = StringDecoder
			.decode("hcgfhggjgfhhengfhdhdgbghgf");
	private static final String dialogTitle = StringDecoder
			.decode("hcgbhegffegjhegmgf");

	volatile Dialog dialog = null;
	GameScreen gameScreen;
	/**
	 * When true, closing the dialog through either button also exits the app.
	 */
	private volatile boolean exitOnClose;
	private volatile boolean rated;
	private volatile int stage;
	private volatile int delayDays;
	volatile Context context;
	private volatile DataSource prefs;
	volatile String packageName;
	private volatile String keyPrefix;

	public RatePrompt(boolean exit, Context ctx, GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		this.exitOnClose = exit;
		this.rated = false;
		this.stage = 1;
		this.delayDays = 0;
		this.context = ctx;
		// gameScreen must not be null here.
		this.prefs = gameScreen.getDataSources().getSource(1);
		packageName = this.context.getPackageName();
		keyPrefix = StringConstants.encodedKey;
	}

	private Button createButton(int bgColor, int textColor, String text,
			View.OnClickListener listener) {
		Button btn = new Button(context);
		// The colour is applied as a multiply filter over the default button background, so it
		// tints the background rather than replacing it; buttons stack at full width with a
		// 10-pixel top gap.
		btn.getBackground().setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);
		btn.setText(resolveString(text));
		btn.setTextScaleX(1.25f);
		btn.setTextColor(textColor);
		btn.setOnClickListener(listener);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 10, 0, 0);
		btn.setLayoutParams(lp);
		return btn;
	}

	private LinearLayout createLayout(int l, int t, int r, int b, int orientation,
			int gravity) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		layout.setPadding(l, t, r, b);
		layout.setGravity(gravity);
		return layout;
	}

	private TextView createText(String text) {
		TextView label = new TextView(context);
		label.setText(resolveString(text));
		label.setPadding(4, 0, 4, 0);
		return label;
	}

	final void exitIfRequired() {
		if (exitOnClose) {
			com.badlogic.gdx.Gdx.app.exit();
		}
	}

	private long getClickRateCount() {
		// After clearDialogRefs the count reads as 0, so the first-prompt layout would be chosen.
		return prefs != null ? prefs.getLong("ClickRateCount") : 0;
	}

	final void recordClick() {
		if (prefs != null) {
			long clickedAt = 0;
			long cur = prefs.getLong(LookupKeys.rateExpiryTime);
			// Set only the first time: now plus a random 36 to 47 hours; e.g. nextInt returning 5
			// gives 41 hours.
			if (cur == 0) {
				int randomHours = new Random().nextInt(12) + 36;
				cur = (System.currentTimeMillis() + (randomHours * 60l * 60 * 1000));
				prefs.putLong(LookupKeys.rateExpiryTime, cur);
				prefs.flush();
			}
			
			// Each click pushes the next prompt 10 minutes out and reports the count, sent as "5+"
			// from the sixth click on.
			clickedAt = getClickRateCount() + 1;
			prefs.putLong("ClickRateCount", clickedAt);
			cur = (System.currentTimeMillis() + (10 * 60l * 1000));
			prefs.putLong(LookupKeys.nextPromptTime, cur);
			
			prefs.flush();
			gameScreen
					.getLog()
					.log("zStartRate",
							clickedAt <= 5 ? String.valueOf(clickedAt) : "5+", "");
		}
	}
	
	// looks up a string resource by name, falls back to the name prefixed with '#'
	public String resolveString(String key) {
		String name = context.getPackageName();
		// getIdentifier returns 0 when no string resource has this name.
		int resourceId = context.getResources().getIdentifier(key, "string", name);
		return resourceId > 0 ? context.getString(resourceId) : "#" + key;
	}

	public void clearDialogRefs() {
		prefs = null;
		dialog = null;
	}

	/**
	 * Text and button depend on the click count: 0 uses the first text, and 1 or more uses the
	 * second. From 2 up the rate button gets other colours.
	 */
	public void showDialog(long clickCount) {
		// Colours below are packed ARGB ints; each call builds a fresh dialog and replaces the
		// stored reference.
		dialog = new Dialog(context, R.style.myBackgroundStyle);
		dialog.setTitle(resolveString(dialogTitle));
		LinearLayout layout = createLayout(10, 0, 10, 0, LinearLayout.VERTICAL, Gravity.TOP);
		if (clickCount == 0) {
			layout.addView(createText(firstPromptText));
			layout.addView(createButton(-4197773, Color.BLACK, rateButtonTextAlt,
					new RateClickListener(this)));
		} else if (clickCount == 1) {
			layout.addView(createText(secondPromptText));
			layout.addView(createButton(-4197773, Color.BLACK, rateButtonText,
					new RateClickListener(this)));
		} else {
			layout.addView(createText(secondPromptText));
			layout.addView(createButton(-4583424, Color.WHITE, rateButtonText,
					new RateClickListener(this)));
		}
		layout.addView(createButton(-2697514, Color.BLACK, dismissButtonText,
				new RateDismissListener(this)));
		dialog.setContentView(layout);
		dialog.show();
	}

	public void recordSession() { // counts sessions and schedules the first prompt on the first one
		// prefs must still be set here; clearDialogRefs makes it null.
		long sessions = prefs.getLong(LookupKeys.sessionCount) + 1;
		prefs.putLong(LookupKeys.sessionCount, sessions);
		Long firstSession = prefs.getLong(LookupKeys.firstSessionTime);
		if (firstSession == 0) {
			firstSession = System.currentTimeMillis();
			prefs.putLong(LookupKeys.firstSessionTime, firstSession);
			// delayDays is 0 from the constructor, so the first prompt falls 30 minutes after the
			// first session.
			long mpt = firstSession +
					(delayDays * 24l * 60 * 60 * 1000) + 
					(30 * 60l * 1000);
			prefs.putLong(LookupKeys.nextPromptTime, mpt);
		}
		prefs.flush();
	}

	public void showInBackground() {
		// The thread only hops back to the UI thread, where the dialog is shown.
		new RateThread(this).start();
	}

	public void showPrompt() {
		showDialog(getClickRateCount());
	}

}
