package com.engine.core;

import com.badlogic.gdx.b.c;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public abstract class ActorGroup {
	protected GameContext game;
	private int currentIndex;
	private boolean enabled = true;
	private Array<c> actors = new Array<c>();
	private Random random = new Random();
	private com.badlogic.gdx.b.a_2 loader = null;

	abstract public String[] getAssetNames();

	public ActorGroup(GameContext game) {
		this.game = game;
	}

	/**
	 * Each actor gets c() before the list is emptied.
	 */
	public void clearActors() {
		for (c a : actors) {
			a.c();
		}
		actors.d();
	}

	/* force an index */
	public void selectActor(int index) {
		if (enabled) {
			currentIndex = index;
			actors.a(currentIndex).a();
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
			game.getAssets().b(s, c.class);
		}
	}

	/**
	 * Actors are fetched in getAssetNames() order, so each actor index matches its name index.
	 */
	public void finishLoad() {
		String[] names = getAssetNames();
		clearActors();
		for (String s : names) {
			c a = (c) game.getAssets().a(s);
			actors.a(a);
		}

	}

}
