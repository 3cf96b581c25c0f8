/*
 * A colored reverse card with value -2 and effect -1 whose targeting flag comes from the caller;
 * its picture name embeds the color, e.g. 3cardRev.
 */
package app.card;

import game.engine.ColorNames;

import java.util.Locale;

public class ReverseCard extends Card {

	public ReverseCard(int cardColor, boolean canTarget) {
		super(-2, cardColor, canTarget, -1, 0, false);
		label = "Rev" + ColorNames.colors[cardColor];
	}

	@Override
	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			return String.format(Locale.US, "%dcardRev", color);
		}
	}
}
