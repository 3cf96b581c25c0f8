/*
 * Checks the Android side of GameActivity under Robolectric: event logging, interstitial and
 * banner requests, the back key and right click, the rate prompt and the update dialog. Each test
 * builds a fresh GameHost, which launches the activity and runs frames by hand. State is read
 * through the recorder's event list, the shared preferences from GameHost.prefs, or private fields
 * through ReflectionHelpers. Dialogs and toasts are found through Robolectric's shadows. The main
 * looper is idled after clicks so that posted work runs before the asserts.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.log.LogDelegate;

import java.util.ArrayList;
import java.util.List;

import static com.app.game.GameHost.offline;
import static com.app.game.GameHost.prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class AndroidSideTest {

	/** The activity's own tracker class, with what it logs written down. */
	static class Recorder extends EventTracker {
		/**
		 * Created lazily by log rather than here; having no initializer, a list made by a log call
		 * during the base constructor is not reset to null when field initialization runs
		 * afterward.
		 */
		List<String> events;

		Recorder(GameHost host) {
			super(host.activity);
			// Empties whatever was recorded before the test starts; the list only exists once log
			// has run, so this step needs the base constructor to have logged.
			events.clear();
			// Routes the screen's log calls to this recorder, so events made through
			// host.screen.getLog() are written down and then passed on to the base tracker.
			host.screen.getLog().setDelegate(this);
			handleEvent(host.screen);
		}

		@Override
		public void log(String key, String a, String b) {
			events = events == null ? new ArrayList<>() : events;
			events.add(key + " " + a + " " + b);
			// Passing on to EventTracker keeps the tracker's own behavior, so the recorder only
			// watches.
			super.log(key, a, b);
		}
	}

	/**
	 * Asks for a rating by logging the rate key. It then polls up to 200 times, 5 ms apart with
	 * the main looper idled each time, roughly one second, until a dialog appears, and returns
	 * null if none did.
	 */
	private static Dialog rateDialog(Recorder tracker) throws InterruptedException {
		tracker.log("rate", "", "");
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void bootPlayTimeErrorsAndTexts() {
		GameHost host = new GameHost();
		Recorder tracker = new Recorder(host);
		long now = System.currentTimeMillis();
		// Pairs of how long ago the boot began in ms and the seconds the stop event should report,
		// -1 meaning Over: 4,900 reads 0, 5,100 reads 5, 14,900 reads 10 and 15,100 is Over.
		long[][] boots = { { 4_900, 0 }, { 5_100, 5 }, { 14_900, 10 }, { 15_100, -1 } };
		for (long[] boot : boots) {
			// bootStart is an instance field, moved back so the next resume measures the chosen
			// delay.
			ReflectionHelpers.setField(EventTracker.class, tracker, "bootStart", now - boot[0]);
			host.screen.getLog().resume();
			host.screen.getLog().resume();
			// Only the newest event is checked, and removing it keeps the list clear for the later
			// checks.
			assertEquals("aBootStop " + (boot[1] < 0 ? "Over" : boot[1]) + " Sec", tracker.events.remove(tracker.events.size() - 1));
		}
		// Session lengths in ms with the expected report, -1 meaning +200s: 45 s reads 40, 199 s
		// reads 180 and 200 s reads +200s.
		long[][] plays = { { 45_000, 40 }, { 199_000, 180 }, { 200_000, -1 } };
		for (long[] play : plays) {
			// sessionStart is static, so it is set on the class; after both pauses only the last
			// event is checked.
			ReflectionHelpers.setStaticField(EventTracker.class, "sessionStart", System.currentTimeMillis() - play[0]);
			host.screen.pause();
			host.screen.pause();
			assertEquals("zEndRate " + (play[1] < 0 ? "+200s" : play[1]) + " s", tracker.events.remove(tracker.events.size() - 1));
		}
		// Every checked event was removed above, so any extra event from the doubled resume or
		// pause calls would fail here.
		assertTrue(tracker.events.isEmpty());
		// A pause right after a resume gives a session below the first step, reported as 0 s.
		host.screen.resume();
		host.screen.pause();
		assertEquals("zEndRate 0 s", tracker.events.get(0));

		// An error event carries the message, then the class and method of the throwing frame,
		// which here is this test.
		host.screen.getLog().logError(new IllegalStateException("bad"));
		assertTrue(tracker.events.get(1).startsWith("er bad com.app.game.AndroidSideTest bootPlayTimeErrorsAndTexts "));
		assertEquals("en", host.screen.getLog().getLanguage());
		assertFalse(host.screen.getLog().getSeparator().isEmpty());
		// Reading the language and the separator adds no events; only the end event and the error
		// are recorded.
		assertEquals(2, tracker.events.size());
		LogDelegate log = host.screen.getLog();
		// The 32-character value set here comes back as 16 characters of text.
		log.setValue("gpgogpcogdhcgbhkhjcogfgjghgihehd");
		assertEquals(16, log.getValueText().length());
	}

	/**
	 * Show requests go from 0 to 1 on the first result, stay at 1 through the next two and reach 2
	 * on the fourth, with the lost game counted among them.
	 */
	@Test
	public void everyThirdOnlineGameShowsTheInterstitial() {
		GameHost host = new GameHost();
		EventTracker tracker = new Recorder(host);
		host.screen.getScene().onWin();
		assertEquals(1, tracker.interstitialAd.getShowRequests());
		host.screen.getScene().onLost();
		host.screen.getScene().onWin();
		assertEquals(1, tracker.interstitialAd.getShowRequests());
		host.screen.getScene().onWin();
		assertEquals(2, tracker.interstitialAd.getShowRequests());
		assertEquals(6L, (long) ReflectionHelpers.getField(tracker, "gameCount"));
	}

	@Test
	public void offlineGamesCountUntilAMultipleOfThree() {
		// Called before the host is built so the launch already sees no active network.
		offline();
		GameHost host = new GameHost();
		EventTracker tracker = new Recorder(host);
		host.screen.getScene().onWin();
		host.screen.getScene().onWin();
		// Offline, two wins leave gameCount at 3 and no interstitial is requested.
		assertEquals(3L, (long) ReflectionHelpers.getField(tracker, "gameCount"));
		assertEquals(0, tracker.interstitialAd.getShowRequests());
	}

	@Test
	public void backKeyBeforeTheTableIsUpLeavesOnceItIs() {
		// false keeps the GL surface down, so the table is not up yet when the back key arrives.
		GameHost host = new GameHost(false);
		Recorder tracker = new Recorder(host);
		// The key is not consumed and the activity keeps running while there is no table.
		assertFalse(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(host.activity.isFinishing());
		// Bringing the surface up and drawing two frames lets the pending back key act: the banner
		// gets one show request and the activity finishes.
		host.surface();
		host.frames(2);
		assertEquals(1, ((com.appbrain.InterstitialBuilder) ReflectionHelpers.getField(tracker, "bannerAd")).getShowRequests());
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void rightClickOnEmptySpaceIsTheBackKey() {
		GameHost host = new GameHost();
		// Button 1 is libGDX's right button; releasing it at (790, 10) on empty space acts as the
		// back key once a frame has run.
		host.screen.getInputHandler().touchUp(790, 10, 0, 1);
		host.frames(1);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void ratePromptByClickCountAndRateOnline() throws Exception {
		GameHost host = new GameHost();
		Recorder tracker = new Recorder(host);
		Dialog dialog = rateDialog(tracker);
		// The first prompt records one session and sets the next prompt 30 minutes (1,800,000 ms)
		// after the first session time.
		assertEquals(1L, prefs().getLong(LookupKeys.sessionCount, 0));
		long first = prefs().getLong(LookupKeys.firstSessionTime, 0);
		assertEquals(first + 30 * 60 * 1000L, prefs().getLong(LookupKeys.nextPromptTime, 0));
		// The content root holds one layout with three children: the message text, the rate button
		// and a second button.
		ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
		layout = (ViewGroup) layout.getChildAt(0);
		assertEquals(3, layout.getChildCount());
		String firstText = ((TextView) layout.getChildAt(0)).getText().toString();
		assertTrue(firstText.startsWith("#"));
		Button rate = (Button) layout.getChildAt(1);
		// -16777216 is opaque black; after two recorded rate clicks the same button is white (-1)
		// and the message text differs.
		assertEquals(-16777216, rate.getCurrentTextColor());
		// Online, rating closes the dialog, counts the click in ClickRateCount, shows a toast and
		// opens the store page through a market: intent.
		rate.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1L, prefs().getLong("ClickRateCount", 0));
		assertNotNull(ShadowToast.getTextOfLatestToast());
		Intent market = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("market://details?id=ono.crazy.eights", market.getDataString());
		// The recorder saw the prompt's start event with count 1, and its end event last.
		assertTrue(tracker.events.contains("zStartRate 1 "));
		assertTrue(tracker.events.get(tracker.events.size() - 1).startsWith("zEndRate"));

		// The tracker's stored dialog is cleared and the shadow list reset, so rateDialog waits
		// for a newly shown dialog and returns it.
		ReflectionHelpers.setField(tracker, "rateDialog", null);
		prefs().edit().putLong("ClickRateCount", 2).commit();
		ShadowDialog.reset();
		layout = (ViewGroup) ((ViewGroup) rateDialog(tracker).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(-1, ((Button) layout.getChildAt(1)).getCurrentTextColor());
		assertFalse(firstText.equals(((TextView) layout.getChildAt(0)).getText().toString()));
		// The third child closes the prompt without finishing the activity.
		layout.getChildAt(2).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void rateOfflineOnlyToastsAndAnExitingPromptExits() throws Exception {
		offline();
		GameHost host = new GameHost();
		Recorder tracker = new Recorder(host);
		// Offline, the rate button only shows a toast: the click count stays 0 and no activity is
		// started.
		ViewGroup layout = (ViewGroup) ((ViewGroup) rateDialog(tracker).findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(1).performClick();
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0L, prefs().getLong("ClickRateCount", 0));
		assertNull(shadowOf(host.activity).getNextStartedActivity());

		// A prompt built with true as its first argument finishes the activity when its third
		// child is clicked, once the main looper has run the posted work.
		RatePrompt exiting = new RatePrompt(true, host.activity, host.screen);
		exiting.showDialog(1);
		layout = (ViewGroup) ((ViewGroup) exiting.dialog.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void updateDialogWhenBelowTheStoredMinimum() {
		// A stored minimum of 2 is above the app's own version, so the launch shows the update
		// alert.
		prefs().edit().putLong(LookupKeys.minVersionCode, 2).commit();
		GameHost host = new GameHost();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("Update available", shadowOf(dialog).getTitle().toString());
		// The positive button opens the store page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=ono.crazy.eights", shadowOf(host.activity).getNextStartedActivity().getDataString());
		// The negative button, taken from whichever alert is now latest, closes the dialog and
		// starts no activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}

	@Test
	public void disposeSeedsTheMinimumAndAnEqualVersionShowsNoDialog() throws InterruptedException {
		GameHost host = new GameHost();
		host.screen.dispose();
		// The stored minimum may land after dispose returns, so this polls up to 200 times, 5 ms
		// apart, until the preference is no longer 0.
		for (int i = 0; i < 200 && prefs().getLong(LookupKeys.minVersionCode, 0) == 0; i++) {
			Thread.sleep(5);
		}
		assertEquals(1L, prefs().getLong(LookupKeys.minVersionCode, 0));
		ShadowAlertDialog.reset();
		// With the stored minimum equal to the app's version, launching again shows no alert.
		new GameHost();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
