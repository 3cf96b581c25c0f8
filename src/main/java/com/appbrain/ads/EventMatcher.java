package com.appbrain.ads;

import com.appbrain.proto.InterstitialEvent;

public interface EventMatcher {
  /**
   * Returns true if event should be shown in given app state.
   */
  boolean matches(InterstitialEvent event);
}
