package com.appbrain.ads;

import android.os.SystemClock;

import com.appbrain.util.BackgroundExecutor;
import com.appbrain.util.Preferences;

final class PdnWatcher$1 implements Runnable {
  final PdnWatcher outer;

  PdnWatcher$1(PdnWatcher outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    String newString =
        Preferences.getInstance().getSettingsPreferences().getString("pdn", null);
    if (newString != null &&
      (!newString.equals(outer.lastPdn) ||
        SystemClock.elapsedRealtime() > outer.lastPdnTime + 8 * 60 * 1000)) {
      outer.lastPdn = newString;
      outer.lastPdnTime = SystemClock.elapsedRealtime();
      BackgroundExecutor.execute(new PdnWatcher$1$1(this, newString));
    }
  }
}
