/*
 * Checks how GameScreen's data sources pick and read localized strings and preferences. Some tests
 * change the default Locale, and restoreLocale puts it back after each one. A saved Lang
 * preference decides the language before the device locale does. Source 3 reads the strings and
 * source 1 the shared preferences.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.app.data.DataSource;
import com.app.log.NullLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import static com.app.game.GameHost.prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class DataTest {
	/**
	 * Captured when the test instance is built, before any test changes the default.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void deviceLanguageIsSavedAndBrazilReadsPortuguese() {
		// A device locale of br is saved as language 2, whose strings are Portuguese.
		Locale.setDefault(new Locale("br"));
		GameHost host = new GameHost();
		assertEquals(2L, prefs().getLong("Lang", 0));
		assertEquals("Você ganhou!", host.screen.getDataSources().getSource(3).getString("win"));
	}

	@Test
	public void savedLanguageWinsAndAMissingFileFallsBack() {
		Locale.setDefault(new Locale("pt"));
		// A saved language of 7 wins over the device's pt locale; with no strings for it, source 3
		// falls back to the English text.
		prefs().edit().putLong("Lang", 7).commit();
		GameHost host = new GameHost();
		DataSource strings = host.screen.getDataSources().getSource(3);
		assertEquals("You win!", strings.getString("win"));
		assertEquals(1L, (long) strings.getLong(LookupKeys.minVersionCode));
		List<Throwable> logged = new ArrayList<>();
		host.screen.getLog().setDelegate(new NullLogger() {
			@Override
			public void logError(Throwable e) {
				logged.add(e);
			}
		});
		// A non-numeric string and a missing key both read as 0, and each logs one error to the
		// delegate set above.
		assertEquals(0L, (long) strings.getLong("win"));
		assertEquals(0L, (long) strings.getLong("nothing"));
		assertEquals(2, logged.size());
	}

	@Test
	public void preferencesKeepLongsAndStringsAndLookUpIds() {
		GameHost host = new GameHost();
		DataSource prefs = host.screen.getDataSources().getSource(1);
		// 2^32 + 3 = 4,294,967,299 survives a flush to the preferences intact, while lookupId
		// gives 3, the value's low 32 bits, and 0 for an unset key.
		prefs.putLong("level", (1L << 32) + 3);
		prefs.flush();
		assertEquals((1L << 32) + 3, prefs().getLong("level", 0));
		assertEquals(3, host.screen.getLookup().lookupId("level"));
		assertEquals(0, host.screen.getLookup().lookupId("unset"));
		prefs().edit().putString("name", "ace").commit();
		assertEquals("ace", prefs.getString("name"));
		assertNull(prefs.getString("unset"));
	}
}
