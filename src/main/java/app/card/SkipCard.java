/*
 * A colored, targetable skip card with value -1 and no penalty; its picture name embeds the color,
 * such as 0cardSkip.
 */
package app.card;

import game.engine.ColorNames;

import java.util.Locale;

public class SkipCard extends Card {

	public SkipCard(int cardColor) {

		super(-1, cardColor, true, 1, 0, false);
		super.label = "Skp" + ColorNames.colors[cardColor];
	}

	@Override
	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			return String.format(Locale.US, "%dcardSkip", color);
		}
	}
}
