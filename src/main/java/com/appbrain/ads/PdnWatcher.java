package com.appbrain.ads;

import android.os.SystemClock;

import com.appbrain.util.BackgroundExecutor;
import com.appbrain.util.Preferences;

/**
 * Watches the "pdn" setting: a new value, or the same one after 8 minutes, is reported in the
 * background. check() runs the watch once; what schedules it belongs to the rest of the ad SDK.
 */
final class PdnWatcher {
  String lastPdn;
  long lastPdnTime;
  private final Runnable watch = new Runnable() {
    @Override
    public final void run() {
      String newString =
          Preferences.getInstance().getSettingsPreferences().getString("pdn", null);
      if (newString != null &&
        (!newString.equals(lastPdn) ||
          SystemClock.elapsedRealtime() > lastPdnTime + 8 * 60 * 1000)) {
        lastPdn = newString;
        lastPdnTime = SystemClock.elapsedRealtime();
        BackgroundExecutor.execute(new PdnReport(newString));
      }
    }
  };

  void check() {
    watch.run();
  }
}
