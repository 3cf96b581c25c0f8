/*
 * A numbered card, untargetable and without penalty, that keeps Card's picture naming.
 */
package app.card;

import game.engine.ColorNames;

public class NumberCard extends Card {

	public NumberCard(int cardValue, int cardColor) {
		super(cardValue, cardColor, false, 1, 0, false);
		label = cardValue + ColorNames.colors[cardColor];
	}

}
