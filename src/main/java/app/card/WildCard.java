/*
 * A wild, colorless card with value 100 and no penalty, so its face picture name is fixed.
 */
package app.card;

import game.engine.Game;

public class WildCard extends Card {

	public WildCard() {
		super(100, Game.NO_COLOR, false, 1, 0, true);
		label = "Chg";
	}

	@Override
	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			return "cardWild";
		}
	}
}
