package com.engine.core;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public abstract class ActorGroup {
	protected GameContext game;
	private int currentIndex;
	private boolean enabled = true;
	private Array<Sound> sounds = new Array<Sound>();
	private Random random = new Random();
	private com.badlogic.gdx.audio.AudioDevice loader = null;

	abstract public String[] getAssetNames();

	public ActorGroup(GameContext game) {
		this.game = game;
	}

	/**
	 * Each sound is disposed before the list is emptied.
	 */
	public void clearSounds() {
		for (Sound a : sounds) {
			a.dispose();
		}
		sounds.clear();
	}

	/* force an index */
	public void play(int index) {
		if (enabled) {
			currentIndex = index;
			sounds.get(currentIndex).play();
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
		clearSounds();

		for (String s : names) {
			game.getAssets().load(s, Sound.class);
		}
	}

	/**
	 * Sounds are fetched in getAssetNames() order, so each sound index matches its name index.
	 */
	public void finishLoad() {
		String[] names = getAssetNames();
		clearSounds();
		for (String s : names) {
			Sound a = game.getAssets().get(s);
			sounds.add(a);
		}

	}

}
