/*
 * A colored +2 card with value -3 and penalty 2; its picture name carries the color, e.g.
 * 1cardDraw2 for color 1.
 */
package app.card;

import game.engine.ColorNames;

import java.util.Locale;

public class Draw2Card extends Card {

	public Draw2Card(int cardColor) {
		super(-3, cardColor, true, 1, 2, false);
		super.label = "+2" + ColorNames.colors[cardColor];
	}

	@Override
	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			return String.format(Locale.US, "%dcardDraw2", color);
		}
	}
}
