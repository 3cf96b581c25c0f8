package com.app.data;

import com.engine.core.GameConstants;
import com.engine.core.GameContext;

import java.util.HashMap;

/**
 * Manages the data sources: the preferences source (id 1) and the XML strings source (id 3).
 */
public class DataSourceManager {
	private GameContext host;
	private HashMap<Integer, DataSource> sources;

	/**
	 * Constructs the data sources.
	 * 
	 * @param host the GameContext host object
	 */
	public DataSourceManager(GameContext host) {
		this.host = host;

		XmlDataSource xml = new XmlDataSource(host);
		sources = new HashMap<Integer, DataSource>();
		sources.put(1, new PreferencesDataSource());
		sources.put(3, xml);
	}

	/**
	 * Returns the index of the given language code, or 1 if it is not known.
	 */
	public long findLanguageIndex(String target) {
		// The target is lower-cased before comparing, so table entries must be lower case to
		// match.
		target = target.toLowerCase();
		// Index 0 is skipped, so it is never returned; unknown codes also give 1.
		for (int i = 1; i < GameConstants.LANGUAGE_CODES.length; i++) {
			if (GameConstants.LANGUAGE_CODES[i].equals(target)) {
				return i;
			}
		}
		return 1;
	}

	public DataSource getSource(int namespace) {
		return sources.get(namespace);
	}

	public void clearSources() {
		sources.clear();
	}

	public void loadLanguage() {
		DataSource pref = getSource(1);
		Long value = pref.getLong("Lang");

		// Null and 0 both count as no saved language.
		if (value == null || value == 0L) {
			String language = host.getLog().getLanguage();
			// A "br" code is treated as Portuguese.
			if ("br".equalsIgnoreCase(language)) {
				language = "pt";
			}
			if (language != null) {
				value = findLanguageIndex(language);
				// The detected index is saved, so later loads skip detection.
				pref.putLong("Lang", value);
				pref.flush();
			}
		}

		getSource(3).load(GameConstants.LANGUAGE_CODES[value.intValue()]);
	}
}
