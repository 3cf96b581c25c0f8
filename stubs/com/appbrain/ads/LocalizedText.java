/* Stand-in for the ad SDK's banner texts by code and language (the ad SDK is served by no registry; this is a plain stand-in); English when missing. */
package com.appbrain.ads;

import java.util.HashMap;
import java.util.Map;

final class LocalizedText {
	private static final Map<String, String> texts = new HashMap<String, String>();

	static {
		String[][] table = { { "0", "Top free apps", "Melhores apps grátis" }, { "1", "Recommended for you", "Recomendados para você" },
				{ "2", "Popular apps", "Apps populares" }, { "3", "More games", "Mais jogos" }, { "4", "Install", "Instalar" },
				{ "23", "Play", "Jogar" }, { "24", "Free", "Grátis" } };
		for (String[] row : table) {
			texts.put(row[0] + "en", row[1]);
			texts.put(row[0] + "pt", row[2]);
		}
	}

	static String get(int code, String language) {
		String text = texts.get(code + language);
		return text != null ? text : texts.get(code + "en");
	}
}
