package app.card;

public class WildCard extends Card {

	public WildCard() {
		// Value and color are both 100; the image name is overridden, so "100card100" is never
		// used.
		super(100, 100, false, 1, 0, true);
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
