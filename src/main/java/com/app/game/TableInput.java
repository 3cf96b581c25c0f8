package com.app.game;

import com.a.a.scene.TouchController;

/**
 * Touch on the table: the deck draws, every other element goes to the "-" command.
 */
public class TableInput extends TouchController {
	public TableInput(GameScreen game) {
		super(game);
		registerCommands(new TableCommand("DECK_ACTION", game), new TableCommand("-", game));
	}
}
