/*
 * Turns named game events into effects on an Android activity. Finished games played while online
 * advance a counter, and an interstitial ad shows each time it reaches a multiple of 3. A "rate"
 * event opens the rate prompt, and the boot-stop report runs a version check that can open an
 * update dialog. The constructor stamps the boot start that resume() reports once, and stop()
 * stamps the moment that pause() turns into a rounded duration. handleEvent must supply the game
 * screen before the rate prompt, flush or isOpen are used, since each reads data through it.
 */
package com.app.game;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.engine.core.GameContext;
import com.engine.core.StringDecoder;
import com.app.log.NullLogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class EventTracker extends NullLogger {

	/**
	 * Null if building it failed in the constructor.
	 */
	volatile com.appbrain.InterstitialBuilder interstitialAd;
	volatile GameScreen gameScreen;
	volatile Activity activity;
	/**
	 * Cleared by resume() after the boot duration is reported, so that report goes out only once
	 * per instance.
	 */
	private volatile Long bootStart;
	/**
	 * Starts at 2 so the first finished game while online reaches 3 and shows an ad.
	 */
	private volatile long gameCount;
	private volatile Object value;
	private volatile com.appbrain.InterstitialBuilder bannerAd;
	private volatile Class activityClass;
	private volatile RatePrompt rateDialog;

	/**
	 * -1 means no stop() since the last pause() report; static, so every instance shares it.
	 */
	private static volatile long sessionStart = -1;

	public EventTracker(Activity ctx) {
		this.activity = ctx;
		value = new Integer(0);
		rateDialog = null;
		gameCount = 2;
		log("aBootStart", "e", "d");
		activityClass = ctx.getClass();
		bootStart = System.currentTimeMillis();
		// A failure here is swallowed and leaves the builders null, which is why each later show()
		// call has its own try block.
		try {
			interstitialAd = com.appbrain.InterstitialBuilder.create()
					.setPlacement(com.appbrain.AdPlacement.GAME).setListener(new InterstitialCallback(this, ctx))
					.setContext(ctx);
			bannerAd = com.appbrain.InterstitialBuilder.create()
					.setPlacement(com.appbrain.AdPlacement.EXIT)
					.setContext(ctx);
		} catch (Exception e) {
		}
	}

	private void postToUi(Runnable r) {
		try {
			activity.runOnUiThread(new SafeUiRunnable(this, r));
		} catch (Exception e) {
			logError(e);
		}
	}

	/**
	 * Created lazily and kept until close() drops it. Each new instance counts one more session in
	 * the saved preferences, and its constructor reads data through gameScreen, so that must
	 * already be set.
	 */
	private RatePrompt getRateDialog() {
		if (rateDialog == null) {
			rateDialog = new RatePrompt(false, activity, gameScreen);
			rateDialog.recordSession();
		}
		return rateDialog;
	}

	private void showBannerOrFallback() {
		boolean b = false;
		try {
			b = bannerAd.show(activity);
		} catch (Exception e) {
		}
		// nothing was shown, so leave the application
		if (!b) {
			com.badlogic.gdx.Gdx.app.exit();
		}
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void handleEvent(GameContext ctx) {
		this.gameScreen = (GameScreen) ctx;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public void log(String evKey, String evName, String evName2) {
		// Online, the ad shows on each multiple of 3 (2→3 shows, then 4, 5, 6 shows). Offline the
		// count still advances until it reaches a multiple of 3 and then holds there, e.g.
		// 4→5→6→6.
		if ("gameFinished".equalsIgnoreCase(evKey)) {
			if (isEnabled()) {
				gameCount++;
				if (gameCount % 3 == 0) {
					try {
						interstitialAd.show(activity);
					} catch (Exception e) {
					}
				}
			} else if (gameCount == 0 || gameCount % 3 != 0) {
				gameCount++;
			}
		}
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("desc", evName);
		props.put("additional", evName2);
		if ("rate".equalsIgnoreCase(evKey)) {
			getRateDialog().showInBackground();
		}
		// resume() sends this key, so the version check runs when the boot duration is reported.
		if ("aBootStop".equalsIgnoreCase(evKey) && isOpen()) {
			UpdateDialog.showUpdateDialog(activity);
		}
	}

	@Override
	public void logError(Throwable err) {
		// When a trace is present, the plain toString is replaced by "class method line" of the
		// top frame; the message and that text go out as an "er" event.
		String text = err.toString();
		if (err.getStackTrace() != null) {
			StackTraceElement stet = err.getStackTrace()[0];
			text = stet.getClassName() + " " + stet.getMethodName() + " "
					+ stet.getLineNumber();
		}
		log("er", err.getMessage(), text);
	}

	@Override
	public String getSeparator() {
		// Returns an empty string after logging when the lookup or the call fails.
		String separator = "";
		try {
			// the activity method is looked up by an encoded name
			Method method = activityClass.getMethod(StringDecoder
					.decode("ghgfhefagbgdglgbghgfeogbgngf"));
			separator = (String) method.invoke(activity);
		} catch (final Exception e) {
			logError(e);
		}
		return separator;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void flush() {
		try {
			if (gameScreen.getScene().isReady()) {
				showBannerOrFallback();
			} else {
				// When the scene is not ready yet, the work is handed to a FlushTask posted to the
				// libGDX thread instead.
				com.badlogic.gdx.Gdx.app.postRunnable(new FlushTask(this));
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	@Override
	public void postUiTask() {
		postToUi(new UiTask(this));
	}

	/**
	 * A secondary click on empty table space is the back action.
	 */
	@Override
	public void onEmptyClick() {
		postUiTask();
	}

	@Override
	public void stop() {
		sessionStart = System.currentTimeMillis();
	}

	@Override
	public void pause() {
		if (sessionStart != -1) {
			// Example: a stop() 47 s earlier gives 40, and 230 s gives 220, which is sent as
			// "+200s" because anything from 200 up is capped.
			long seconds = (System.currentTimeMillis() - sessionStart) / 1000;
			// report in 20 second steps
			long roundedSeconds = seconds / 20 * 20;
			sessionStart = -1;
			log("zEndRate", roundedSeconds >= 200 ? "+200s" : "" + roundedSeconds, "s");
		}
	}

	@Override
	public void close() {
		if (rateDialog != null) {
			rateDialog.clearDialogRefs();
			rateDialog = null;
		}
	}

	@Override
	public void resume() {
		if (bootStart != null) {
			long delta = System.currentTimeMillis() - bootStart;
			bootStart = null;
			// report in 5 second steps
			delta = delta / 5000l * 5;
			log("aBootStop", delta > 10 ? "Over" : String.valueOf(delta), "Sec");
		}
	}

	@Override
	public void dispose() {
		new Thread(new SeedFetcher(activity, gameScreen)).start();
	}

	@Override
	public boolean isEnabled() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network is reported and connected; a missing service counts as
		// offline.
		NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
		return activeNetwork != null && activeNetwork.isConnected();
	}

	@Override
	public boolean isOpen() {
		boolean ret = false;
		try {
			// True when the installed version code is below the minimum stored in data source 1;
			// any failure is logged and yields false.
			long minVersion = gameScreen.getDataSources().getSource(1).getLong(LookupKeys.minVersionCode);

			long version = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;
			if (version >= minVersion) {
				ret = false;
			} else {
				ret = true;
			}
		} catch (Exception e) {
			gameScreen.getLog().logError(e);
		}
		return ret;
	}

}
