package com.app.game;

/**
 * Key prefix of the rate prompt's entries.
 */
public class StringConstants {
	public static final String encodedKey = "rate";
}
