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

	private GameScreen adSession;

	/**
	 * Adds the game view to contentLayout, anchored at the bottom centre, so contentLayout must
	 * already exist.
	 */
	protected void initAds(final AndroidApplicationConfiguration rc, LogDelegate log) {
		adSession = new GameScreen(log, true);
		View gameView = initializeForView(adSession, new AndroidApplicationConfiguration());
		gameView.setLayoutParams(createAdLayoutParams(false));
		contentLayout.addView(gameView);
	}

	protected RelativeLayout.LayoutParams createAdLayoutParams(boolean fill) {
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
			AdSdk.init(this);
		} catch (Exception e) {
		}
		AndroidApplicationConfiguration rc = new AndroidApplicationConfiguration();
		LogDelegate log = new LogDelegate(new EventTracker(this));
		log.setValue("gpgogpcogdhcgbhkhjcogfgjghgihehd");
		// Must be created before initAds, which adds the game view to it.
		contentLayout = new RelativeLayout(this);
		contentLayout.setLayoutParams(createAdLayoutParams(true));
		initAds(rc, log);
		onLayoutReady();
		setContentView(contentLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back skips the superclass handler and only posts the screen's UI task.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			adSession.getScreen().postUiTask();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void onLayoutReady() {
		// The preferences are read by the boot report in onResume, before the game's create().
		adSession.loadPreferences();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.badlogic.gdx.Gdx.input.setInputProcessor(adSession.getInputHandler());
		adSession.getScreen().resume();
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
