/* Stand-in for the ad SDK's banner color schemes (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class ColorScheme {
	final int backgroundColor;
	final int pressedColor;
	final int accentColor;
	final int textColor;
	final int buttonColor;
	final int buttonPressedColor;
	final int buttonBorderColor;

	ColorScheme(int backgroundColor, int pressedColor, int accentColor, int textColor, int buttonColor,
			int buttonPressedColor, int buttonBorderColor) {
		this.backgroundColor = backgroundColor;
		this.pressedColor = pressedColor;
		this.accentColor = accentColor;
		this.textColor = textColor;
		this.buttonColor = buttonColor;
		this.buttonPressedColor = buttonPressedColor;
		this.buttonBorderColor = buttonBorderColor;
	}
}
