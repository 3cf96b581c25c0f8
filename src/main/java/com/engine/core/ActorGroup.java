package com.engine.core;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public abstract class ActorGroup {
	protected GameContext game;
	private int currentIndex;
	private boolean enabled = true;
	private Array<Sound> actors = new Array<Sound>();
	private Random random = new Random();
	private com.badlogic.gdx.audio.AudioDevice loader = null;

	abstract public String[] getAssetNames();

	public ActorGroup(GameContext game) {
		this.game = game;
	}

	/**
	 * Each actor is disposed before the list is emptied.
	 */
	public void clearActors() {
		for (Sound a : actors) {
			a.dispose();
		}
		actors.clear();
	}

	/* force an index */
	public void selectActor(int index) {
		if (enabled) {
			currentIndex = index;
			actors.get(currentIndex).play();
		}
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Only queues the loads; finishLoad() must follow once the assets are loaded.
	 */
	public void queueLoad() {
		String[] names = getAssetNames();
		clearActors();

		for (String s : names) {
			game.getAssets().load(s, Sound.class);
		}
	}

	/**
	 * Actors are fetched in getAssetNames() order, so each actor index matches its name index.
	 */
	public void finishLoad() {
		String[] names = getAssetNames();
		clearActors();
		for (String s : names) {
			Sound a = game.getAssets().get(s);
			actors.add(a);
		}

	}

}
