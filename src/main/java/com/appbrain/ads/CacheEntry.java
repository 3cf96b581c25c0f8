package com.appbrain.ads;

import android.os.SystemClock;

final class CacheEntry {
	final com.appbrain.proto.AdListResponse ad;
	final long expiresAt;

	// A failed request (null response) expires sooner than a successful one.
	CacheEntry(com.appbrain.proto.AdListResponse ad) {
		this.ad = ad;
		// 120000 ms is 2 minutes and 420000 ms is 7 minutes, on the elapsedRealtime clock.
		this.expiresAt = SystemClock.elapsedRealtime()
				+ (ad == null ? 120000 : 420000);
	}

}
