/*
 * A visible deck element at the cards' start spot 220,180, slightly larger than a card, named
 * DECK_ACTION.
 */
package app.card;

import com.app.game.view.element.ViewElement;

public class DeckCard extends ViewElement {
	public DeckCard() {
		scale = 1.0f;
		alphaPercent = 100;
		alpha = 1.0f;
		visible = true;
		x = 220;
		y = 180;
		width = 70;
		height = 103;
		layer = 0;
		setName("DECK_ACTION");
	}
}
