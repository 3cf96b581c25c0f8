package com.app.game;

import app.card.Card;
import game.engine.ColorActionView;

import com.a.a.scene.Command;
import com.a.a.scene.element.NamedElement;

/**
 * Player 0's moves: on their turn the deck draws, a color option chooses the color and a card of
 * their hand is played when it plays.
 */
public class TableCommand extends Command {
	public TableCommand(String id, GameScreen game) {
		super(id, game);
	}

	@Override
	public void applyTo(NamedElement e) {
		game.engine.GameScreen table = ((GameScreen) game).getScene().getTable();
		if (table == null || table.currentPlayer != 0) {
			return;
		}
		if ("DECK_ACTION".equals(getId())) {
			table.drawForPlayer();
		} else if (e instanceof ColorActionView) {
			table.chooseColor(((ColorActionView) e).color);
		} else if (e instanceof Card) {
			table.selectCard((Card) e);
		}
	}
}
