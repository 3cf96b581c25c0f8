/*
 * Tracks failures per id with an exponential backoff: recordFailure starts or doubles an entry's
 * delay, getRemainingBackoff reports how much of it is left, and remove forgets the id. All three
 * are synchronized on the same instance, so they share the map safely across threads.
 */
package com.appbrain.ads;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class BackoffMap {

  private final Map backoffs;

  BackoffMap() {
    // Keep at most 32 entries
    backoffs = new LinkedHashMap() {
      @Override
      protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 32;
      }
    };
  }

  final synchronized void recordFailure(Object id) {
    // Expire old tmp items
    Iterator it = backoffs.values().iterator();
    while (it.hasNext()) {
      BackoffEntry b = (BackoffEntry) it.next();
      // adding 30min here gives extra safety margin
      if (SystemClock.elapsedRealtime() > b.lastFailure + b.backoffMillis + 30 * 60 * 1000) {
        it.remove();
      }
    }
    BackoffEntry t = (BackoffEntry) backoffs.remove(id);
    if (t == null) {
      t = new BackoffEntry();
    } else {
      t.lastFailure = SystemClock.elapsedRealtime();
      // Delays go 2, 4, 8 and so on up to 128 and then 256 seconds; once past 128 s the doubling
      // stops, so 256 s is the cap.
      if (t.backoffMillis <= 128 * 1000) {
        t.backoffMillis = t.backoffMillis * 2;
      }
    }
    backoffs.put(id, t);
  }

  final synchronized void remove(Object id) {
    backoffs.remove(id);
  }

  final synchronized long getRemainingBackoff(Object key) {
    BackoffEntry b = (BackoffEntry) backoffs.get(key);
    if (b == null) {
      return 0;
    }
    // adding 30min here gives extra safety margin
    if (SystemClock.elapsedRealtime() > b.lastFailure + b.backoffMillis + 30 * 60 * 1000) {
      return 0;
    }
    long result = b.lastFailure + b.backoffMillis - SystemClock.elapsedRealtime();
    return result >= 0 ? result : 0;
  }
}
