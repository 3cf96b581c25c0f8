package com.appbrain.ads;

import android.os.SystemClock;

/**
 * Time of the last failure and the current backoff time.
 */
final class BackoffEntry {
  long lastFailure = SystemClock.elapsedRealtime();
  long backoffMillis = 2 * 1000;
}
