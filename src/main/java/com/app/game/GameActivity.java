/*
 * Android entry activity that hosts the libGDX game view inside a relative layout. It wires an
 * EventTracker, wrapped in a LogDelegate, into the game screen. onCreate builds the layout, adds
 * the game view, loads preferences and only then sets the content view. onResume re-attaches input
 * and lets the tracker report the boot time, and the back key is routed to the tracker's UI task.
 */
package com.app.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.log.LogDelegate;
import com.appbrain.AdSdk;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class GameActivity extends com.badlogic.gdx.backends.android.AndroidApplication {

	protected ViewGroup contentLayout;

	private GameScreen gameScreen;

	protected void initGameView(final AndroidApplicationConfiguration rc, LogDelegate log) {
		gameScreen = new GameScreen(log, true);
		View gameView = initializeForView(gameScreen, new AndroidApplicationConfiguration());
		gameView.setLayoutParams(createLayoutParams(false));
		contentLayout.addView(gameView);
	}

	/**
	 * fill true gives a full-screen layout; false gives full width and content height, pinned to
	 * the bottom centre, as used for the game view.
	 */
	protected RelativeLayout.LayoutParams createLayoutParams(boolean fill) {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
		if (!fill) {
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}
		return p;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Ad SDK start-up failures are ignored so the game still launches.
			AdSdk.init(this);
		} catch (Exception e) {
		}
		AndroidApplicationConfiguration rc = new AndroidApplicationConfiguration();
		LogDelegate log = new LogDelegate(new EventTracker(this));
		log.setValue("gpgogpcogdhcgbhkhjcogfgjghgihehd");
		// Must be created before initGameView, which adds the game view to it.
		contentLayout = new RelativeLayout(this);
		contentLayout.setLayoutParams(createLayoutParams(true));
		initGameView(rc, log);
		onLayoutReady();
		setContentView(contentLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back is not passed to the superclass; the tracker's UI task takes over instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gameScreen.getLog().postUiTask();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void onLayoutReady() {
		// The preferences are read by the boot report in onResume, before the game's create().
		gameScreen.loadPreferences();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The input processor is set again on every resume.
		com.badlogic.gdx.Gdx.input.setInputProcessor(gameScreen.getInputHandler());
		gameScreen.getLog().resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
