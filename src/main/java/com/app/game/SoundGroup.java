package com.app.game;

import com.engine.core.ActorGroup;
import com.engine.core.GameContext;

/**
 * The game's sounds; index 0 is the card sound.
 */
public class SoundGroup extends ActorGroup {
	public SoundGroup(GameContext game) {
		super(game);
	}

	@Override
	public String[] getAssetNames() {
		return new String[] { "sounds/card.wav" };
	}
}
