/*
 * Shared constants: an asset path decoded once when the interface loads, four level name keys, and
 * the language codes in list order.
 */
package com.engine.core;

public interface GameConstants {
	public static final String ASSET_PATH = StringDecoder.decode("gihehehahddkcpcphhhhhhcogggbgdgfgcgpgpglcogdgpgncp");
	public static final String[] LEVEL_NAMES = { "lvlBeginner", "lvlAdvanced", "lvlExpert", "lvlVeteran" };
	public static final String[] LANGUAGE_CODES = { "##", "en", "pt", "tr", "ro", "fr", "es", "de", "it", "pl", "nl" };
}
