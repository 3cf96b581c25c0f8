/*
 * Exercises the ad runtime's helpers against a shared fake server client that records requests and
 * sent reports. The areas covered are the ad list cache, event-driven interstitials, activity
 * lifecycle listeners, the debug log upload, device request building, failure backoff, URL and
 * settings parsing, the web progress client, the pdn watcher, and width and margin animations.
 * Time rules are checked by moving Robolectric's system clock. Work done off the test thread is
 * awaited with BannerTest.settle, which idles the main looper. Each test starts from reset.
 */
package com.appbrain.ads;

import static com.appbrain.ads.BannerTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.widget.FrameLayout;

import com.appbrain.UserInfo;
import com.appbrain.AdSdk;
import com.appbrain.message.DataMessage;
import com.appbrain.message.DataMessageBuilder;
import com.appbrain.proto.AdListResponse;
import com.appbrain.proto.AdType;
import com.appbrain.proto.DeviceRequest;
import com.appbrain.proto.InterstitialEvent;
import com.appbrain.proto.InterstitialEventType;
import com.appbrain.proto.InterstitialEvents;
import com.appbrain.proto.MessageBuilder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	/**
	 * This is a singleton, and its requests list is never cleared between tests, so tests compare
	 * against a count taken at their start.
	 */
	private final AdServerClient server = AdServerClient.getInstance();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Re-initialises the SDK and empties the server's answer, received reports, interstitial
		// list and the ad cache, so one test's state cannot leak into the next.
		AdSdk.init(context);
		server.answer = null;
		server.received.clear();
		server.interstitials.clear();
		AdCache.getInstance().cache.clear();
	}

	/**
	 * Builds a list response whose weight column is each package name's length; for example, a.b
	 * weighs 3 and c.de weighs 4.
	 */
	private static AdListResponse apps(String... packages) {
		List<Integer> weights = new ArrayList<>();
		for (String p : packages) {
			weights.add(p.length());
		}
		return new AdListResponse(Map.of("packageName", Arrays.asList(packages), "weight", weights, "title", Arrays.asList(packages)));
	}

	@Test
	public void adCacheSharesDownloadsKeepsAnswersAndPicksByWeight() {
		server.answer = apps("a.b", "c.de");
		List<Object> heard = new ArrayList<>();
		int requests = server.requests.size();
		// Two identical requests made while the first download is in flight share it. The server
		// sees one request, carrying variant 3, and both listeners get the same response object.
		AdCache.getInstance().requestAd(AdType.BANNER, 3, "key", heard::add);
		AdCache.getInstance().requestAd(AdType.BANNER, 3, "key", heard::add);
		settle(() -> heard.size() == 2);
		assertEquals(requests + 1, server.requests.size());
		assertEquals(3, server.requests.get(requests).get("variant"));
		assertSame(server.answer, heard.get(1));
		// A cached answer that is still fresh is delivered synchronously, so heard grows to 3
		// without settling.
		AdCache.getInstance().requestAd(AdType.BANNER, 3, "key", heard::add);
		assertEquals(3, heard.size());
		// Seven minutes and one second later the entry is stale, and a new server request goes
		// out.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(7).plusSeconds(1));
		AdCache.getInstance().requestAd(AdType.BANNER, 3, "key", heard::add);
		settle(() -> heard.size() == 4);
		assertEquals(requests + 2, server.requests.size());

		// With no answer set, the result is null. That failure is cached too, so the very next
		// request gets null at once.
		server.answer = null;
		AdCache.getInstance().requestAd(AdType.BANNER, null, null, heard::add);
		settle(() -> heard.size() == 5);
		AdCache.getInstance().requestAd(AdType.BANNER, null, null, heard::add);
		assertNull(heard.get(5));
		// Two minutes and one second later the cached failure no longer answers synchronously; the
		// result only arrives after settling.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(2).plusSeconds(1));
		AdCache.getInstance().requestAd(AdType.BANNER, null, null, heard::add);
		assertEquals(6, heard.size());
		settle(() -> heard.size() == 7);

		// The app's own package is never chosen. Two picks in a row differ and both land on the
		// first two entries. A list holding only the own package yields -1.
		AdListResponse choice = apps("a.b", "c.de", context.getPackageName());
		int first = AdCache.getInstance().pickAd(choice);
		int second = AdCache.getInstance().pickAd(choice);
		assertTrue(first != second && first < 2 && second < 2);
		assertEquals(-1, AdCache.getInstance().pickAd(apps(context.getPackageName())));
	}

	/**
	 * Serialises the events into the URL-safe base64 text that the actintevts config value holds.
	 */
	private static String events(InterstitialEvent... events) {
		return Base64.encodeToString(new InterstitialEvents(Map.of("events", new ArrayList<>(Arrays.asList(events)))).toByteArray(), Base64.URL_SAFE);
	}

	@Test
	public void eventInterstitialsShowTheFirstMatchAndWaitTwoSeconds() {
		// Events of the fired type are tried in order. skipped is rejected by the filter, and
		// empty, which is not among the server's interstitials, is passed over. That makes a the
		// first match, and it is reported with its screenType and rate.
		AppConfig.put("actintevts", events(
				new InterstitialEvent(Map.of("type", InterstitialEventType.USER_COMEBACK, "adId", "x")),
				new InterstitialEvent(Map.of("type", InterstitialEventType.ACTIVITY_STARTED, "adId", "skipped")),
				new InterstitialEvent(Map.of("type", InterstitialEventType.ACTIVITY_STARTED, "adId", "empty")),
				new InterstitialEvent(Map.of("type", InterstitialEventType.ACTIVITY_STARTED, "adId", "a", "screenType", 2, "rate", 0.5)),
				new InterstitialEvent(Map.of("type", InterstitialEventType.ACTIVITY_STARTED, "adId", "b"))));
		server.interstitials.addAll(List.of("x", "skipped", "a", "b"));
		ActivityEventTrigger trigger = ActivityEventTrigger.getInstance();
		trigger.tryShow(context, InterstitialEventType.ACTIVITY_STARTED, e -> !e.getAdId().equals("skipped"));
		assertEquals(List.of("interstitial:a ACTIVITY_STARTED_INTERSTITIAL_EVENT DIALOG DEFAULT DEFAULT 0.5"), server.received);
		// Within two seconds of a shown interstitial nothing else is shown, even for another event
		// type.
		trigger.tryShow(context, InterstitialEventType.USER_COMEBACK, e -> true);
		assertEquals(1, server.received.size());
		ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
		// After 2001 ms the comeback event shows x. Its missing screenType appears as null in the
		// report.
		trigger.tryShow(context, InterstitialEventType.USER_COMEBACK, e -> true);
		assertTrue(server.received.get(1).startsWith("interstitial:x USER_COMEBACK_INTERSTITIAL_EVENT null"));
		ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
		// An unparseable config value shows nothing and does not throw. The key is cleared
		// afterwards so later tests see no events.
		AppConfig.put("actintevts", "not-a-message");
		trigger.tryShow(context, InterstitialEventType.USER_COMEBACK, e -> true);
		AppConfig.put("actintevts", null);
		assertEquals(2, server.received.size());
	}

	@Test
	public void lifecycleListenersFollowTheirActivity() {
		List<String> heard = new ArrayList<>();
		LifecycleListener listener = new LifecycleListener() {
			public void onPause() { heard.add("pause"); }
			public void onResume() { heard.add("resume"); }
			public void onDestroy() { heard.add("destroy"); }
		};
		org.robolectric.android.controller.ActivityController<Activity> one = Robolectric.buildActivity(Activity.class).setup();
		org.robolectric.android.controller.ActivityController<Activity> two = Robolectric.buildActivity(Activity.class).setup();
		// The parent is built on activity one. Registering through the child view ties the
		// listener to that activity, even though the child used the application context.
		FrameLayout parent = new FrameLayout(one.get());
		View child = new View(context);
		parent.addView(child);
		assertSame(listener, ActivityListeners.register(child, listener));
		ActivityListeners.register(two.get(), listener);
		// Only activity one changes state, so each event is heard exactly once.
		one.pause().resume();
		assertEquals(List.of("pause", "resume"), heard);
		// unregister also detaches the listener from activity two, so pausing two adds nothing.
		ActivityListeners.unregister(listener);
		two.pause();
		assertEquals(2, heard.size());
		ActivityListeners.register(one.get(), listener);
		// stop has no callback, so only pause and then destroy are heard.
		one.pause().stop().destroy();
		assertEquals(List.of("pause", "resume", "pause", "destroy"), heard);
		// A null activity must be accepted without throwing.
		ActivityListeners.register((Activity) null, listener);
	}

	@Test
	public void debugLogAppendsAndIsSentPastFortyKilobytes() throws Exception {
		// The log lives under this name in the cache directory. Its first line holds only digits,
		// and each entry is a line ending in " -- " followed by its text.
		File file = new File(context.getCacheDir(), "ab_debuglog");
		DebugLog.openIfNeeded();
		DebugLog.log("first line");
		String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(text.split("\n")[0].matches("\\d+"));
		assertTrue(text.split("\n")[1].endsWith(" -- first line"));
		char[] filler = new char[1000];
		Arrays.fill(filler, 'x');
		// Each filler entry adds 1000 characters, and the loop stops as soon as the file vanishes.
		// By the 41st entry, past 40 KB, the file is gone and one debuglog report has been sent
		// that still contains the first entry.
		for (int i = 0; i < 41 && file.exists(); i++) {
			DebugLog.log(new String(filler));
		}
		assertFalse(file.exists());
		assertEquals(1, server.received.size());
		assertTrue(server.received.get(0).startsWith("debuglog:") && server.received.get(0).contains("first line"));
		// After the upload, later entries do not recreate the file.
		DebugLog.log("after");
		assertFalse(file.exists());
	}

	/**
	 * Minimal request subclass that keeps the DeviceRequest handed to configure and writes a slot
	 * value into the request data, so the test can inspect both.
	 */
	static class Mediation extends BaseAdRequest {
		DeviceRequest device;

		@Override
		public void configure(DataMessageBuilder tr, DeviceRequest di) {
			device = di;
			tr.set("slot", "banner");
		}
	}

	@Test
	public void deviceRequestsCarryDeviceAppUserAndFreshLocation() throws Exception {
		UserInfo user = new UserInfo();
		List<String> interests = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			interests.add("interest-number-" + i);
		}
		user.setInterests(interests);
		user.setGender(com.appbrain.Gender.FEMALE);
		DeviceInfoBuilder.setUserInfo(user);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fresh = new Location(LocationManager.GPS_PROVIDER);
		fresh.setLatitude(48.5);
		fresh.setLongitude(17.25);
		fresh.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fresh);

		Mediation mediation = new Mediation();
		// get() blocks until the worker thread has built the request, so the captured device is
		// complete before the asserts run.
		MessageBuilder<?> built = Executors.newSingleThreadExecutor()
				.submit(() -> mediation.getRequest(new DataMessage(Map.of("app", "game")), "ono.crazy.eights")).get();
		DeviceRequest device = mediation.device;
		assertEquals(context.getPackageName(), device.get("packageName"));
		assertEquals(android.os.Build.MODEL, device.get("model"));
		// Before any advertising id is known, the device id is sent in its place.
		assertTrue(device.has("deviceId") && !device.has("advertisingId"));
		// Twelve interests go in but only ten are sent, and entries are shortened: the tenth,
		// interest-number-9, arrives as interest-number.
		List<?> sent = (List<?>) device.get("interest");
		assertEquals(10, sent.size());
		assertEquals("interest-number", sent.get(9));
		assertEquals(false, device.get("male"));
		// The GPS fix carries the current time, so its latitude is included.
		assertEquals(48.5f, device.get("latitude"));
		assertEquals("ono.crazy.eights", built.build().get("packageName"));
		// appData carries the data configure wrote. Decoding it as ISO-8859-1 maps each byte to
		// one char, so the slot value banner can be searched for.
		byte[] appData = ((com.appbrain.message.ByteBlock) built.build().get("appData")).toByteArray();
		assertTrue(new String(appData, "ISO-8859-1").contains("banner"));

		// Completing the ad id fetch switches the request to advertisingId plus limitAdTracking
		// and drops deviceId. The location, now two hours old, is left out.
		AdIdFetcher.getInstance().complete(new AdIdInfo("ad-id", true));
		DeviceInfoBuilder.setUserInfo(null);
		fresh.setTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fresh);
		Executors.newSingleThreadExecutor().submit(() -> mediation.getFallbackRequest(new DataMessage(Map.of()), "p")).get();
		assertEquals("ad-id", mediation.device.get("advertisingId"));
		assertEquals(true, mediation.device.get("limitAdTracking"));
		assertFalse(mediation.device.has("deviceId") || mediation.device.has("latitude"));
		// The fetcher is shared, so it is reset for later tests.
		AdIdFetcher.getInstance().complete(null);
	}

	@Test
	public void backoffDoublesUpToItsCapAndIsForgotten() {
		BackoffMap map = new BackoffMap();
		// Each failure doubles the wait from 2 s, and the ninth failure stays at the 256 s cap.
		long[] expected = { 2000, 4000, 8000, 16000, 32000, 64000, 128000, 256000, 256000 };
		for (long backoff : expected) {
			map.recordFailure("ad");
			assertEquals(backoff, map.getRemainingBackoff("ad"));
		}
		// 255 s later, 1 s of the last backoff remains.
		ShadowSystemClock.advanceBy(Duration.ofMillis(256000 - 1000));
		assertEquals(1000, map.getRemainingBackoff("ad"));
		// After 31 quiet minutes the entry is forgotten, so the next failure for ad restarts at 2
		// s instead of resuming at the cap.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
		assertEquals(0, map.getRemainingBackoff("ad"));
		map.recordFailure("other");
		map.recordFailure("ad");
		assertEquals(2000, map.getRemainingBackoff("ad"));
		// Recording 32 new keys pushes out the earlier key other. The newest key, 31, still holds
		// its first 2 s backoff, and remove clears it at once.
		for (int i = 0; i < 32; i++) {
			map.recordFailure(i);
		}
		assertEquals(0, map.getRemainingBackoff("other"));
		assertEquals(2000, map.getRemainingBackoff(31));
		map.remove(31);
		assertEquals(0, map.getRemainingBackoff(31));
	}

	@Test
	public void settingsAddressesWebProgressAndPdnWatch() {
		// The last argument behaves like bit flags: 3 sets both flags, 1 sets only flagOne, and 2
		// leaves flagOne unset.
		assertTrue(new AdSettings(true, "p", "u", "t", 3).flagOne && new AdSettings(true, "p", "u", "t", 3).flagTwo);
		assertTrue(new AdSettings(true, "p", "u", "t", 1).flagOne && !new AdSettings(true, "p", "u", "t", 1).flagTwo);
		assertFalse(new AdSettings(true, "p", "u", "t", 2).flagOne);
		assertEquals("https://lift-a.adcloud.example:8092/offerwall/", ServerUrls.offerWallUrl.getUrl());
		// offer_url replaces only the path after the server address. Setting it to null restores
		// the default path.
		AppConfig.put("offer_url", "/wall/");
		assertEquals("https://lift-a.adcloud.example:8092/wall/", ServerUrls.offerWallUrl.getUrl());
		AppConfig.put("offer_url", null);
		assertEquals("https://lift-a.adcloud.example:8092", ServerUrls.adServer.getUrl());

		List<String> hidden = new ArrayList<>();
		// The hide callback fires once progress goes above 20, not at 20 itself.
		ProgressChromeClient client = new ProgressChromeClient(() -> hidden.add("hidden"));
		client.onProgressChanged(null, 20);
		assertTrue(hidden.isEmpty());
		client.onProgressChanged(null, 21);
		assertEquals(1, hidden.size());
		// Console messages are reported as handled. Alerts are handled by confirming the JsResult
		// straight away.
		assertTrue(client.onConsoleMessage(new ConsoleMessage("boom", "page.js", 7, ConsoleMessage.MessageLevel.LOG)));
		boolean[] confirmed = new boolean[1];
		assertTrue(client.onJsAlert(null, "u", "hello", new JsResult(r -> confirmed[0] = true) { }));
		assertTrue(confirmed[0]);

		PdnWatcher watcher = new PdnWatcher();
		// Two checks in a row send a single pdn report. Nine minutes later an unchanged value is
		// sent again, and a changed value is sent immediately after that.
		com.appbrain.util.Preferences.getInstance().getSettingsPreferences().edit().putString("pdn", "one").commit();
		watcher.check();
		watcher.check();
		settle(() -> server.received.size() == 1);
		ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
		watcher.check();
		com.appbrain.util.Preferences.getInstance().getSettingsPreferences().edit().putString("pdn", "two").commit();
		watcher.check();
		settle(() -> server.received.size() == 3);
		assertEquals(List.of("pdn:one", "pdn:one", "pdn:two"), server.received);
	}

	@Test
	public void viewAnimationsCollapseExpandAndMoveMargins() {
		// The view starts 300 px wide with a 300 px minimum. The asserts fit a 200 ms run, so
		// reading at 100 ms gives the halfway width of 150.
		FrameLayout parent = new FrameLayout(context);
		View view = new View(context);
		view.setMinimumWidth(300);
		parent.addView(view, new FrameLayout.LayoutParams(300, 10));
		com.appbrain.k.ViewAnimations animations = new com.appbrain.k.ViewAnimations(parent);
		long start = SystemClock.uptimeMillis();
		animations.collapseWidth(view);
		Transformation t = new Transformation();
		view.getAnimation().setStartTime(start);
		view.getAnimation().getTransformation(start + 100, t);
		assertEquals(150, view.getLayoutParams().width);
		// A second collapse call during the run still lets the collapse finish at 200 ms. At the
		// end the width returns to WRAP_CONTENT and the view is GONE.
		animations.collapseWidth(view);
		view.getAnimation().getTransformation(start + 200, t);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().width);
		assertEquals(View.GONE, view.getVisibility());

		// Expanding sets the width to 1 at once. The view is visible by the halfway point, and the
		// width ends at WRAP_CONTENT.
		animations.expandWidth(view);
		assertEquals(1, view.getLayoutParams().width);
		view.getAnimation().setStartTime(start);
		view.getAnimation().getTransformation(start + 100, t);
		assertEquals(150, view.getLayoutParams().width);
		assertEquals(View.VISIBLE, view.getVisibility());
		view.getAnimation().getTransformation(start + 200, t);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().width);

		((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = 10;
		// Margins move from their current values: left goes from 10 to 50 and reads 30 at halfway,
		// and top goes from 0 to 20 and reads 10.
		animations.animateMargins(view, 50, 20, 0, 4, null);
		view.getAnimation().setStartTime(start);
		view.getAnimation().getTransformation(start + 100, t);
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		assertEquals(30, margins.leftMargin);
		assertEquals(10, margins.topMargin);
		view.getAnimation().getTransformation(start + 200, t);
		assertEquals(List.of(50, 20, 0, 4), List.of(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
	}
}
