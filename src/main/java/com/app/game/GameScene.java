/*
 * Holds the table that begin() creates; until then update() does nothing and isReady() is false,
 * so callers must wait for begin(). onWin and onLost add a result text to the registry and log the
 * outcome.
 */
package com.app.game;

import app.card.DeckCard;

import com.a.a.scene.element.Text;
import com.engine.core.GameContext;
import com.engine.core.IdLookup;
import com.engine.core.ScriptRunner;

/**
 * The table's scene: begin() runs its script section and sets a round going with the player count
 * and level from the preferences.
 */
public class GameScene extends ScriptRunner {
	public static final String SCRIPT = "scenes/game.txt";
	public static final String LABEL = "game";

	private game.engine.GameScreen table;

	public GameScene(GameContext game) {
		super(game, LABEL, SCRIPT);
		setFactory(new SceneFactory());
	}

	@Override
	public void begin() {
		runScript(LABEL);
		// Only when the registry holds type 5 entries does the sequencer start on this runner's
		// tweens and take its first step.
		if (game.getRegistry().getActions(5, false).size > 0) {
			game.getSequencer().start(tweens);
			game.getSequencer().advance();
		}
		IdLookup lookup = game.getLookup();
		int players = lookup.lookupId("players");
		game.getRegistry().addAction(new DeckCard());
		table = new game.engine.GameScreen(game);
		// A lookup result of 0 falls back to four players; any other value, such as 2, is used as
		// it is.
		table.setPlayerCount(players == 0 ? 4 : players);
		table.setLevel(lookup.lookupId("level"));
		// The player count and level are set before the table is set up, shuffled and dealt, and
		// the round starts one second later.
		table.setUpTable();
		table.shuffle();
		table.dealCards();
		table.startAfter(1.0f);
	}

	public void update(float delta) {
		if (table != null) {
			table.update(delta);
		}
	}

	public game.engine.GameScreen getTable() {
		return table;
	}

	public boolean isReady() {
		return table != null;
	}

	public void onWin() {
		showResult("win");
	}

	public void onLost() {
		showResult("lost");
	}

	private void showResult(String key) {
		Text result = new Text();
		// Placed at x 330, y 300, 140 by 30; the shown string is data source 3's entry under the
		// key.
		result.setValues(330, 300, 140, 30, game.getDataSources().getSource(3).getString(key));
		result.alpha = 1f;
		result.visible = true;
		game.getRegistry().addAction(result);
		game.getLog().log("gameFinished", key, "");
	}
}
