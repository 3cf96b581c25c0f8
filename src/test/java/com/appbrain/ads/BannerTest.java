/*
 * Drives the banner view's logic through a fake host that records the view and measure specs it
 * receives and queues posted work in tasks, so each test runs the posted steps itself. Tests cover
 * when a banner loads, how onMeasure turns size options and parent specs into exact specs, the
 * device check and server path, and the locally built banner's impression code, texts and clicks.
 * They also cover density scaling of the layout templates. settle is shared with AdSdkTest.
 */
package com.appbrain.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdInfo;
import com.appbrain.AdSize;
import com.appbrain.AdSdk;
import com.appbrain.proto.AdListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	static class Host implements BannerHost {
		final Context context = RuntimeEnvironment.getApplication();
		boolean editMode, visible = true;
		int width = 320, height = 50, widthSpec, heightSpec;
		View view;
		ViewGroup.LayoutParams params;
		final List<Runnable> tasks = new ArrayList<>();

		public Context getHostContext() { return context; }
		public boolean isEditMode() { return editMode; }
		public boolean isHostVisible() { return visible; }
		public int getAdWidth() { return width; }
		public int getAdHeight() { return height; }
		public void setAdView(View view, ViewGroup.LayoutParams params) { this.view = view; this.params = params; }
		public void applyMeasureSpecs(int w, int h) { widthSpec = w; heightSpec = h; }
		public void postTask(Runnable task) { tasks.add(task); }
	}

	private final Host host = new Host();
	private final BannerOptions options = new BannerOptions();

	@Before
	public void reset() {
		AdSdk.init(RuntimeEnvironment.getApplication());
		AdServerClient.getInstance().answer = null;
		AdServerClient.getInstance().received.clear();
		AdCache.getInstance().cache.clear();
		SdkState.getInstance().setLoadingForced(false);
		AppConfig.put("nbp", "0");
	}

	/**
	 * Polls up to 400 times, sleeping 5 ms each time and then idling the main looper so that
	 * callbacks posted from worker threads run. On timeout it returns quietly and leaves the
	 * caller's asserts to fail.
	 */
	static void settle(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Picks out the reports the fake server received that begin with impression:.
	 */
	private List<String> impressions() {
		List<String> found = new ArrayList<>();
		for (String r : AdServerClient.getInstance().received) {
			if (r.startsWith("impression:")) found.add(r);
		}
		return found;
	}

	@Test
	public void bannerLoadsOnceWhenVisibleSizesAndLogsOneImpression() {
		// Forced loading makes the load finish synchronously. Nothing loads while the host is
		// hidden, and becoming visible loads with result TRUE at once.
		SdkState.getInstance().setLoadingForced(true);
		BannerAdView banner = new BannerAdView(host, options);
		host.visible = false;
		banner.onVisibilityChanged();
		assertNull(options.lastLoadResult);
		host.visible = true;
		banner.onVisibilityChanged();
		assertEquals(Boolean.TRUE, options.lastLoadResult);

		// AT_MOST 300 caps the 320 ad width, giving EXACTLY 300. The unspecified height takes the
		// host's 50.
		banner.onMeasure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), host.widthSpec);
		assertEquals(MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY), host.heightSpec);
		// The posted task installs the view, sized with the host's ad width of 320 rather than the
		// measured 300.
		host.tasks.remove(0).run();
		View first = host.view;
		assertNotNull(first);
		assertEquals(320, host.params.width);
		// Measuring again with the same host ad size keeps the same view.
		banner.onMeasure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(70, MeasureSpec.EXACTLY));
		host.tasks.remove(0).run();
		assertSame(first, host.view);
		// A new host width plus a visibility change queues work. The list is copied first so tasks
		// can post more without breaking the iteration, and the newest task builds a fresh view.
		host.width = 400;
		banner.onVisibilityChanged();
		new ArrayList<>(host.tasks).forEach(Runnable::run);
		banner.onMeasure(0, 0);
		host.tasks.remove(host.tasks.size() - 1).run();
		assertNotSame(first, host.view);
		// Swapping the view logs no second impression, and the single impression carries the c=
		// code.
		assertEquals(1, impressions().size());
		assertTrue(impressions().get(0).startsWith("impression:c="));

		// Loading an already loaded banner reports TRUE again without another impression.
		options.lastLoadResult = null;
		banner.loadAd();
		assertEquals(Boolean.TRUE, options.lastLoadResult);
		assertEquals(1, impressions().size());
		// adHolder is private, so it is read by reflection to check that pause and resume reach
		// it.
		AdViewHolder holder = (AdViewHolder) org.robolectric.util.ReflectionHelpers.getField(banner, "adHolder");
		banner.onPause();
		assertTrue(holder.paused);
		banner.onResume();
		assertFalse(holder.paused);
	}

	@Test
	public void sizesFollowTheOptionsAndSpecModes() {
		BannerAdView banner = new BannerAdView(host, options);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// LARGE width with no parent limit gives 480. MATCH_PARENT height takes the AT_MOST size,
		// 200.
		options.widthSize = AdSize.LARGE;
		options.heightSize = AdSize.MATCH_PARENT;
		banner.onMeasure(unspecified, MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
		assertEquals(480, MeasureSpec.getSize(host.widthSpec));
		assertEquals(200, MeasureSpec.getSize(host.heightSpec));
		// RESPONSIVE width on a normal screen is 320, and a RESPONSIVE height keeps an EXACTLY 30.
		options.widthSize = AdSize.RESPONSIVE;
		options.heightSize = AdSize.RESPONSIVE;
		banner.onMeasure(unspecified, MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY));
		assertEquals(320, MeasureSpec.getSize(host.widthSpec));
		assertEquals(30, MeasureSpec.getSize(host.heightSpec));
		// With a native custom ad type, onMeasure passes the parent specs through untouched, even
		// a raw 77.
		options.customAdType = new BannerOptions.CustomAdType(com.appbrain.proto.AdType.NATIVE);
		banner.onMeasure(unspecified, 77);
		assertEquals(unspecified, host.widthSpec);
		assertEquals(77, host.heightSpec);
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void responsiveIsLargeOnALargeScreen() {
		// On an xlarge screen, RESPONSIVE width resolves to 480.
		BannerAdView banner = new BannerAdView(host, options);
		options.widthSize = AdSize.RESPONSIVE;
		banner.onMeasure(0, 0);
		assertEquals(480, MeasureSpec.getSize(host.widthSpec));
	}

	@Test
	public void deviceCheckDecidesUnlessSkippedAndServerAdsFallBackLocally() {
		ActivityManager am = (ActivityManager) host.context.getSystemService(Context.ACTIVITY_SERVICE);
		// A memory class of 16 fails the device check: the load reports FALSE and no view is set.
		shadowOf(am).setMemoryClass(16);
		BannerAdView small = new BannerAdView(host, options);
		small.loadAd();
		settle(() -> options.lastLoadResult != null);
		assertEquals(Boolean.FALSE, options.lastLoadResult);
		assertNull(host.view);

		shadowOf(am).setMemoryClass(64);
		// With a memory class of 64 and nbp set to 1, the banner loads and exactly one server
		// request goes out.
		AppConfig.put("nbp", "1");
		BannerOptions served = new BannerOptions();
		int requests = AdServerClient.getInstance().requests.size();
		new BannerAdView(host, served).loadAd();
		settle(() -> served.lastLoadResult != null);
		assertEquals(Boolean.TRUE, served.lastLoadResult);
		assertEquals(requests + 1, AdServerClient.getInstance().requests.size());

		// The native custom banner gets a one-app list. The cache is cleared so this answer is
		// fetched, and the built view fills the parent width and shows the app title.
		AdServerClient.getInstance().answer = new AdListResponse(Map.of("packageName", List.of("com.example.ad"),
				"weight", List.of(1), "title", List.of("Example")));
		AdCache.getInstance().cache.clear();
		BannerOptions custom = new BannerOptions();
		custom.customAdType = new BannerOptions.CustomAdType(com.appbrain.proto.AdType.NATIVE);
		BannerAdView customBanner = new BannerAdView(host, custom);
		customBanner.loadAd();
		settle(() -> custom.lastLoadResult != null);
		assertEquals(Boolean.TRUE, custom.lastLoadResult);
		customBanner.onMeasure(0, 0);
		host.tasks.remove(host.tasks.size() - 1).run();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, host.params.width);
		assertTrue(texts(host.view).contains("Example"));
	}

	@Test
	public void localBannerPacksItsDesignLocalizesAndClicks() {
		// The impression code packs the options into c: here 2*16 + 1 + 128 + 2048 = 2209. It is
		// followed by a= with the ad info and e= with the extras sorted by key, where the space in
		// 1 1 is written as +.
		options.design = 2;
		options.colorScheme = 1;
		options.titleIndex = 1;
		options.buttonIndex = 2;
		options.adInfo = new AdInfo("info");
		options.extras = Map.of("b", "2", "a", "1 1");
		AdViewFactory ad = AdViewFactory.create(host.context, options);
		// A 100 by 20 slot is too small and yields no view. A 200 by 40 slot packs design 7
		// instead of 2, giving 2289.
		assertNull(ad.createView(100, 20));
		AdViewHolder holder = ad.createView(320, 50);
		assertEquals("c=" + (2 * 16 + 1 + 128 + 2048) + "&a=info&e=a=1+1&b=2", holder.impressionToken);
		assertTrue(ad.createView(200, 40).impressionToken.startsWith("c=" + (7 * 16 + 1 + 128 + 2048)));

		// With design 0 the English texts appear. Clicking Free counts one click and reports code
		// 1 + 128 + 2048 = 2177 with the banner label.
		options.design = 0;
		View view = ad.createView(320, 50).view;
		List<String> texts = texts(view);
		assertTrue(texts.contains("Recommended for you"));
		assertTrue(texts.contains("Free"));
		findText(view, "Free").performClick();
		assertEquals(1, options.clicks);
		assertTrue(AdServerClient.getInstance().received.contains("click:" + (1 + 128 + 2048) + " banner"));
	}

	@Test
	@Config(qualifiers = "pt")
	public void localBannerTextsFollowTheLanguage() {
		// Under the pt qualifier, the same default options give Portuguese title and button texts.
		View view = AdViewFactory.create(host.context, options).createView(320, 50).view;
		assertTrue(texts(view).contains("Melhores apps grátis"));
		assertTrue(texts(view).contains("Jogar"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void layoutsScaleWithDensity() {
		// scaled applies only the given factor, so 10 × 1.5 = 15. scaleFloat and scaleInt also
		// apply the xhdpi density of 2, so 10 × 1.5 × 2 = 30.
		DensityScaler scaler = new DensityScaler(1.5f);
		assertEquals(15f, scaler.scaled(10), 0);
		assertEquals(30f, scaler.scaleFloat(10), 0);
		assertEquals(30, scaler.scaleInt(10));

		// A wide 640 by 100 slot gives the banner template 8 px of left padding and two children.
		// A tall 200 by 400 slot gives the text template's first child a 40 px bottom margin.
		TemplateData data = new TemplateData("Title", "Go", BannerDesigns.COLOR_SCHEMES[0], 640, 100, v -> { });
		LinearLayout banner = (LinearLayout) new BannerTemplate().createView(host.context, data);
		assertEquals(8, banner.getPaddingLeft());
		assertEquals(2, banner.getChildCount());
		LinearLayout text = (LinearLayout) new TextTemplate().createView(host.context, new TemplateData("T", "Go", BannerDesigns.COLOR_SCHEMES[0], 200, 400, null));
		assertEquals(40, ((LinearLayout.LayoutParams) text.getChildAt(0).getLayoutParams()).bottomMargin);
		assertNotNull(new ImageTemplate().createView(host.context, data));

		// For the app banner factories, the compact layout has three children, the image factory's
		// first child is 100 wide in a tall slot, and the text factory puts the Install label in
		// its second child.
		AppBannerSpec spec = new AppBannerSpec(new AppBannerSpec.App("App", null, null), "Install", new BannerStyle(), 640, 100);
		assertEquals(3, ((ViewGroup) new CompactBannerFactory().createView(host.context, spec)).getChildCount());
		AppBannerSpec tall = new AppBannerSpec(new AppBannerSpec.App("App", null, null), "Install", new BannerStyle(), 200, 400);
		ViewGroup image = (ViewGroup) new ImageBannerFactory().createView(host.context, tall);
		assertEquals(100, image.getChildAt(0).getLayoutParams().width);
		ViewGroup textBanner = (ViewGroup) new TextBannerFactory(android.graphics.Typeface.DEFAULT, 0.3f, 1, 4).createView(host.context, spec);
		assertEquals(8, textBanner.getPaddingTop());
		assertEquals("Install", ((TextView) textBanner.getChildAt(1)).getText().toString());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void templateButtonsTakeThePressedAndBorderColours() {
		// Both templates give the Go button a state list whose pressed state carries the expected
		// fill and border colours.
		TemplateData data = new TemplateData("Title", "Go", BannerDesigns.COLOR_SCHEMES[0], 640, 100, v -> { });
		for (View view : new View[] { new BannerTemplate().createView(host.context, data), new TextTemplate().createView(host.context, data) }) {
			StateListDrawable states = (StateListDrawable) findText(view, "Go").getBackground();
			states.setState(new int[] { android.R.attr.state_pressed });
			GradientDrawable pressed = (GradientDrawable) states.getCurrent();
			assertEquals(0xffe68900, shadowOf(pressed).getLastSetColor());
			assertEquals(0xffffffff, shadowOf(pressed).getStrokeColor());
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void compactBannerTitleIsScaledOnce() {
		// On xhdpi the title must measure 24 px, the size that results when the density is applied
		// a single time.
		AppBannerSpec spec = new AppBannerSpec(new AppBannerSpec.App("App", null, null), "Install", new BannerStyle(), 640, 100);
		TextView title = (TextView) ((ViewGroup) new CompactBannerFactory().createView(host.context, spec)).getChildAt(1);
		assertEquals(24f, title.getTextSize(), 0);
	}

	/**
	 * Gathers the text of every TextView, depth-first, with each child's subtree listed before its
	 * later siblings.
	 */
	static List<String> texts(View view) {
		List<String> found = new ArrayList<>();
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * Returns the first TextView, searched depth-first, whose text equals the given string, or
	 * null if none matches.
	 */
	static View findText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
