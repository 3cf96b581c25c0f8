/*
 * A wild +4 card with value -4, no color and penalty 4, so its face picture name is fixed.
 */
package app.card;

import game.engine.Game;

public class Draw4Card extends Card {
	public Draw4Card() {
		super(-4, Game.NO_COLOR, true, 1, 4, true);
		label = "+4";
	}

	@Override
	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			return "cardDraw4";
		}
	}
}
