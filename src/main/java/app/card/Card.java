/*
 * A playing card as a view element with a fixed value, color, targeting flag, effect, penalty and
 * wild flag; each card starts face down, hidden and at 220,180, and getImageName picks its picture
 * from the face state.
 */
package app.card;

import com.app.game.view.element.ViewElement;

import java.util.Locale;

public class Card extends ViewElement {
	public int value;
	public boolean targetable;
	public String label;
	public int color;
	public boolean faceDown;
	public int penalty;
	public int effect;
	public boolean wild;

	public Card(int cardValue, int cardColor, boolean canTarget, int effectType, int penaltyValue, boolean isWild) {
		reset();
		this.value = cardValue;
		this.color = cardColor;
		this.targetable = canTarget;
		this.effect = effectType;
		this.penalty = penaltyValue;
		wild = isWild;
		scale = 1.0f;
		alphaPercent= 100;
		alpha = 1.0f;
		visible = false;
		width = 67;
		height = 100;
	}

	public void setFaceDown(boolean value) {
		faceDown = value;
		image = null;
	}

	@Override
	public int getType() {
		return 53;
	}

	public void reset() {
		setFaceDown(true);
		x = 220;
		y = 180;
	}

	public String getImageName() {
		if (faceDown) {
			return "back";
		} else {
			// Color 2 with value 7 gives 2card7; Locale.US keeps the digits ASCII.
			return String.format(Locale.US, "%dcard%d", color, value);
		}
	}

}
