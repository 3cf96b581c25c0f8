/*
 * Drives one banner ad inside a host view: it decides whether and how to load an ad, sizes the
 * view, and logs a single impression. loadAd runs its full path once. It may score the device in
 * the background and sample config fractions to decide on a preload. It then either asks AdCache
 * for a server ad or builds a local one with AdViewFactory. Every outcome flows through setAdData,
 * then updateAdView, then notifyAdReady. onMeasure turns size options into exact specs and posts
 * layoutTask, which rebuilds the ad view when the host's size changes and retries the impression.
 */
package com.appbrain.ads;

import android.content.Context;
import android.os.Build;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AdSize;

@UiThread
public final class BannerAdView implements BannerController {
	final BannerHost host;
	final BannerOptions options;
	private BannerAd ad;
	private AdViewHolder adHolder;
	/**
	 * True while a loadAd call awaits notifyAdReady, which clears it.
	 */
	private boolean requested;
	/**
	 * Last size read from the host; zero until the first layout pass.
	 */
	private int width;
	private int height;
	private boolean impressionLogged;
	/**
	 * Set on the first loadAd; later calls only re-notify and never reload.
	 */
	private boolean started;
	/**
	 * Runs after measuring, so the host's new size is known; it also retries the impression, since
	 * a view may only now exist.
	 */
	private final Runnable layoutTask = new Runnable() {
		@Override
		public final void run() {
			onLayoutChanged();
			logImpression();
		}
	};

	/**
	 * For standard banners, a null server result falls back to a locally built ad; for custom ad
	 * types, null stays null and reports no ad.
	 */
	final com.appbrain.util.Callback adLoadedCallback = new com.appbrain.util.Callback() {
		@Override
		public final void onResult(Object result) {
			BannerAd ad = (BannerAd) result;
			if (ad == null && !options.hasCustomAdType()) {
				ad = AdViewFactory.create(host.getHostContext(), options);
			}
			setAdData(ad);
		}
	};

	public BannerAdView(BannerHost host, BannerOptions options) {
		this.host = host;
		this.options = options;
		// In edit mode, Dips gets the host context here, before onMeasure converts dips to pixels.
		if (host.isEditMode()) {
			com.appbrain.util.Dips.init(host.getHostContext());
		}
	}

	/**
	 * Only RESPONSIVE is resolved, to LARGE on large screens and STANDARD otherwise; other sizes
	 * pass through.
	 */
	private static AdSize resolveSize(Context context, AdSize adSize) {
		if (adSize == AdSize.RESPONSIVE) {
			if (com.appbrain.util.DeviceUtils.isLargeScreen(context)) {
				adSize = AdSize.LARGE;
			} else {
				adSize = AdSize.STANDARD;
			}
		}
		return adSize;
	}

	final void setAdData(BannerAd ad) {
		this.ad = ad;
		updateAdView();
		notifyAdReady();
	}

	/**
	 * Example: AT_MOST 400px with a desired 640px gives 400; UNSPECIFIED gives 640.
	 */
	private static int computeMeasureSize(int measureSpec, int desiredSize) {
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		int result;
		switch (mode) {
			case View.MeasureSpec.EXACTLY:
				result = size;
				break;
			case View.MeasureSpec.AT_MOST:
				result = Math.min(size, desiredSize);
				break;
			default:
				result = desiredSize;
				break;
		}
		return result;
	}

	final void onLayoutChanged() {
		int newWidth = host.getAdWidth();
		int newHeight = host.getAdHeight();
		if (width != newWidth || height != newHeight) {
			width = newWidth;
			height = newHeight;
			updateAdView();
		}
	}

	private void updateAdView() {
		// The view is rebuilt on every data or size change, so a size change drops the previous
		// holder.
		this.adHolder = (ad == null ? null : ad.createView(width, height));
		if (adHolder == null) {
			host.setAdView(null, null);
		} else {
			// Custom ad types fill the host; standard banners take the measured pixel size.
			if (options.hasCustomAdType()) {
				host.setAdView(adHolder.view, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			} else {
				host.setAdView(adHolder.view, new FrameLayout.LayoutParams(
						width, height));
			}
		}
	}

	/**
	 * The order matters: the impression is tried first, then success is reported, then requested
	 * is cleared so a later loadAd re-notifies.
	 */
	private void notifyAdReady() {
		logImpression();
		options.onLoadFinished(ad != null);
		requested = false;
	}

	final void logImpression() {
		// At most one impression per instance, and only with a shown view, a visible host and edit
		// mode off.
		if (!impressionLogged && ad != null && adHolder != null && host.isHostVisible() && !host.isEditMode()) {
			impressionLogged = true;
			ImpressionTracker.trackImpression(adHolder.impressionToken);
		}
	}

	@Override
	public final void loadAd() {
		if (!requested) {
			requested = true;
			if (started) {
				notifyAdReady();
			} else {
				started = true;
				final com.appbrain.util.Callback afterPreloadLoaded = new com.appbrain.util.Callback() {

					@Override
					public void onResult(Object preloadNeeded) {
						// Outside edit mode, custom types always go to the server, while standard
						// banners go with probability "nbp" (default 0.05). In edit mode the ad is
						// always built locally.
						if ((Boolean) preloadNeeded) {
							boolean isMonitored = false;
							if (!host.isEditMode()) {
								isMonitored = true;
								if (!options.hasCustomAdType()) {
									double value = ConfigHolder.instance.getDouble("nbp", 0.05);
									isMonitored = Math.random() < value;
								}
							}
							Context context = host.getHostContext();
							// The context is wrapped for every path except a monitored custom ad
							// type.
							if (!isMonitored || !options.hasCustomAdType()) {
								context = AdUtils.wrapContext(context);
							}
							if (isMonitored) {
								AdCache.getInstance().requestAd(
										options.hasCustomAdType() ? options.getCustomAdType().getAdType() : com.appbrain.proto.AdType.BANNER,
										options.getVariant() == null ? null : options.getVariant().getId(),
										options.getAdKey(), ServerAdViewFactory.createCallback(
										adLoadedCallback, context,
										options));
							} else {

								setAdData(AdViewFactory.create(context, options));
							}
						} else {
							setAdData(null);
						}
					}
				};
				// These cases skip the device check and always load.
				if (host.isEditMode() || options.hasCustomAdType() || SdkState.getInstance().isLoadingForced()) {
					afterPreloadLoaded.onResult(true);
				} else {
					// The score is computed only on this API level or newer, and only when the
					// cached score value is not -1; otherwise no ad is loaded.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 && ((Integer) com.appbrain.util.DeviceScoreCache.getInstance().getValue()).intValue() != -1) {
						new com.appbrain.util.BackgroundTask() {
							@Override
							protected Object runInBackground() {
								return com.appbrain.util.DeviceScore.getInstance().compute();
							}

							@Override
							protected void onFinished(Object result) {
								Integer requiredMemory = (Integer) result;
								boolean preload = false;
								// When the score is at least 5000, preloading is sampled. The
								// fraction is clamped first, so 1.5 always loads and -0.2 never
								// does.
								if (requiredMemory.intValue() >= 5000) {
									double sample;
									if (options.isMediation()) {
										sample = ConfigHolder.instance.getDouble("bmedsample", 1.0);
									} else {
										sample = ConfigHolder.instance.getDouble("bsample", 1.0);
									}
									sample = Math.max(0.0, Math.min(1.0, sample));
									if (Math.random() < sample) {
										preload = true;
									}
								}
								afterPreloadLoaded.onResult(preload);
							}
						}.start(new Void[0]);
					} else {
						afterPreloadLoaded.onResult(false);
					}
				}
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Custom ad types pass the parent's specs through unchanged.
		if (!this.options.hasCustomAdType()) {
			AdSize adSize = resolveSize(host.getHostContext(), options.getWidthSize());
			int desiredWidth;
			switch (adSize) {
				case STANDARD:
					desiredWidth = com.appbrain.util.Dips.toPixels(320.0F);
					break;
				case LARGE:
					desiredWidth = com.appbrain.util.Dips.toPixels(480.0F);
					break;
				case MATCH_PARENT:
					// Ten times the large width, so under an AT_MOST spec the banner takes the
					// parent's full width.
					desiredWidth = com.appbrain.util.Dips.toPixels(480.0F) * 10;
					break;
				default:
					com.appbrain.util.Checks.check(false, "Non resolved banner size: " + adSize);
					desiredWidth = com.appbrain.util.Dips.toPixels(320.0F);
					break;
			}
			int width = computeMeasureSize(widthMeasureSpec, desiredWidth);

			adSize = resolveSize(host.getHostContext(), options.getHeightSize());
			int desiredHeight;
			switch (adSize) {
				case STANDARD:
					desiredHeight = com.appbrain.util.Dips.toPixels(50.0F);
					break;
				case LARGE:
					desiredHeight = com.appbrain.util.Dips.toPixels(90.0F);
					break;
				case MATCH_PARENT:
					desiredHeight = com.appbrain.util.Dips.toPixels(90.0F) * 10;
					break;
				default:
					com.appbrain.util.Checks.check(false, "Non resolved banner size: " + adSize);
					desiredHeight = com.appbrain.util.Dips.toPixels(50.0F);
					break;
			}
			int height = computeMeasureSize(heightMeasureSpec, desiredHeight);

			// Forcing EXACTLY makes the host use the sizes computed above as-is.
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		}
		host.applyMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
		if (host.isEditMode()) {
			// In edit mode the layout is applied right away instead of being posted.
			onLayoutChanged();
		} else {
			host.postTask(layoutTask);
		}
	}

	@Override
	public final void onPause() {
		if (adHolder != null) {
			adHolder.pause();
		}
	}

	@Override
	public final void onResume() {
		if (adHolder != null) {
			adHolder.resume();
		}
	}

	@Override
	public final void onVisibilityChanged() {
		// Before the first load, becoming visible (or being in edit mode) starts it; afterwards, a
		// visibility change only retries the impression.
		if (started) {
			logImpression();
		} else if (host.isHostVisible() || host.isEditMode()) {
			loadAd();
		}
	}
}
