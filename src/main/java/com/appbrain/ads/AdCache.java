/*
 * Caches ad-list responses per CacheKey and merges concurrent requests for the same key. requestAd
 * serves an unexpired cached entry at once. Otherwise it queues the callback under the key and
 * starts a fetch only if none is in flight. When the fetch finishes, the result is stored (unless
 * the server marks it no-cache) and handed to every queued callback. pickAd then chooses one app
 * from a response by weight. The cache and pending maps are plain HashMaps shared by these paths,
 * so calls stay on the UI thread the class is annotated with.
 */
package com.appbrain.ads;

import android.os.SystemClock;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UiThread
public class AdCache {
	static final String TAG = AdCache.class.getSimpleName();
	private static AdCache instance;
	final Map cache = new HashMap();
	final Map pendingCallbacks = new HashMap();
	/**
	 * Package name of the last app pickAd returned, excluded from the next pick.
	 */
	private String lastPicked;

	/**
	 * Copies only the key's set fields into the request. Any exception from the fetch yields null,
	 * which requestAd caches as a failure entry.
	 */
	@WorkerThread
	static com.appbrain.proto.AdListResponse fetchAd(CacheKey cacheKey) {
		com.appbrain.proto.AdListRequestBuilder requestBuilder = com.appbrain.proto.AdListRequest.newBuilder();
		if (cacheKey.adType != null) {
			requestBuilder.setAdType(cacheKey.adType);
		}
		if (cacheKey.variant != null) {
			requestBuilder.setVariant(cacheKey.variant.intValue());
		}
		if (!TextUtils.isEmpty(cacheKey.adKey)) {
			requestBuilder.setAdKey(cacheKey.adKey);
		}
		com.appbrain.proto.AdListResponse ad = null;
		try {
			ad = AdServerClient.getInstance().fetchAds((com.appbrain.proto.AdListRequest) requestBuilder.build());
		} catch (Exception e) {
		}
		return ad;
	}

	/**
	 * Created lazily on first call with no locking, relying on UI-thread-only use.
	 */
	public static AdCache getInstance() {
		if (instance == null) {
			instance = new AdCache();
		}
		return instance;
	}

	// Weighted random pick, skipping the previously picked app and installed apps.
	final int pickAd(com.appbrain.proto.AdListResponse response) {
		List indices = new ArrayList();
		for (int i = 0; i < response.getAppCount(); ++i) {
			String adMarket = response.getPackageName(i);
			if (adMarket.equals(lastPicked) || com.appbrain.util.PackageUtils.isInstalled(adMarket)) {
				continue;
			}
			indices.add(i);
		}
		// If every app was filtered out, including when the only candidate was the last pick, this
		// falls through to -1.
		if (!indices.isEmpty()) {
			int totalWeight = 0;
			for (Object index : indices) {
				totalWeight += response.getWeight(((Integer) index));
			}
			// Example: weights 3, 1, 2 give a total of 6; pick 4 goes 4-3=1, 1-1=0 (not below
			// zero), 0-2=-2, so the third index wins.
			int pick = com.appbrain.util.RandomUtils.nextInt(totalWeight);
			for (Object index : indices) {
				pick -= response.getWeight(((Integer) index));
				if (pick < 0) {
					lastPicked = response.getPackageName(((Integer) index));
					return (Integer) index;
				}
			}
		}
		return -1;
	}

	public final void requestAd(final com.appbrain.proto.AdType adType, final Integer maxApkSize, final String adKey, final com.appbrain.util.Callback callback) {
		final CacheKey cacheKey = new CacheKey(adType, maxApkSize, adKey);
		CacheEntry cacheEntry = (CacheEntry) cache.get(cacheKey);
		// Entries stay fresh only until expiresAt; expired entries are refetched, not removed.
		boolean cacheEntryOk = cacheEntry != null && cacheEntry.expiresAt > SystemClock.elapsedRealtime();
		if (cacheEntryOk) {
			if (callback != null) {
				callback.onResult(cacheEntry.ad);
			}
		} else {
			// Checked before the put below, so a present key means a fetch for it is already
			// running.
			boolean willDownload = pendingCallbacks.containsKey(cacheKey);
			List callbacks = (List) pendingCallbacks.get(cacheKey);
			if (callbacks == null) {
				callbacks = new ArrayList();
				pendingCallbacks.put(cacheKey, callbacks);
			}
			// A null callback still triggers the fetch, which only fills the cache.
			if (callback != null) {
				callbacks.add(callback);
			}
			if (!willDownload) {
				final long beforeDl = SystemClock.elapsedRealtime();
				new com.appbrain.util.BackgroundTask() {
					@Override
					protected Object runInBackground() {
						return fetchAd(cacheKey);
					}

					@Override
					protected void onFinished(Object result) {
						com.appbrain.proto.AdListResponse response = (com.appbrain.proto.AdListResponse) result;
						long now = SystemClock.elapsedRealtime();
						new StringBuilder("Server request done, time: ").append((now - beforeDl) / 1000.0).append(" sec.");
						// Null results are cached too, so a failed key is not retried until its
						// entry expires; no-cache responses are delivered but not stored.
						if (response == null || !response.isNoCache()) {
							cache.put(cacheKey, new CacheEntry(response));
						}
						// The list is removed before callbacks run, so a callback that requests
						// the same key again hits the cache or starts a fresh fetch.
						for (com.appbrain.util.Callback afterFetch : (List<com.appbrain.util.Callback>) pendingCallbacks.remove(cacheKey)) {
							afterFetch.onResult(response);
						}
					}

				}.start(new Void[0]);
			}
		}
	}
}
