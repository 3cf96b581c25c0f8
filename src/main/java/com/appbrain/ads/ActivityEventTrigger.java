package com.appbrain.ads;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.AnyThread;
import android.support.annotation.WorkerThread;
import android.util.Base64;

import com.appbrain.AdOptions;
import com.appbrain.ScreenType;
import com.appbrain.proto.InterstitialEvent;
import com.appbrain.proto.InterstitialEventType;
import com.appbrain.proto.InterstitialEvents;
import com.appbrain.proto.OfferWallSource;
import com.appbrain.proto.TrafficSource;
import com.appbrain.protobuf.MessageParseException;

import java.util.List;

/**
 * AppBrain tracks a number of event types that should trigger interstitials in the application.
 */
public class ActivityEventTrigger {
  private static final String TAG = ActivityEventTrigger.class.getSimpleName();

  private long lastShownTime = Long.MIN_VALUE;

  ActivityEventTrigger() {}

  // Loads events stored base64-encoded in the config
  @WorkerThread
  private static List loadEvents() {
    AppConfig globalConfig = ConfigHolder.instance;
    String s = AppConfig.getString("actintevts", null);
    if (s != null) {
      try {
        byte[] bytes = Base64.decode(s, Base64.URL_SAFE);
        InterstitialEvents ie = InterstitialEvents.parseFrom(bytes);
        return ie.getEventsList();
      } catch (MessageParseException e) {
        return null;
      } catch (IllegalArgumentException e) {
        // there was garbage in the string
        return null;
      }
    }
    return null;
  }

  /**
   * Checks for pending interstitials of the given type and shows the first one unless already one
   * shown in last 2 seconds.
   */
  @WorkerThread
  final synchronized void tryShow(Context context, InterstitialEventType type,
      EventMatcher eventMatcher) {
    if (lastShownTime > SystemClock.elapsedRealtime() - 2000) {
      // just returns if something has been shown recently
      return;
    }
    List events = loadEvents();
    if (events == null) {
      return;
    }

    for (InterstitialEvent event : (List<InterstitialEvent>) events) {
      if (event.getType() != type || !eventMatcher.matches(event)) {
        continue;
      }
      AdOptions adConfig = new AdOptions();
      adConfig.setAdId(event.getAdId());
      if (event.hasScreenType()) {
        if (event.getScreenType() == 1) {
          adConfig.setScreenType(ScreenType.FULLSCREEN);
        } else if (event.getScreenType() == 2) {
          adConfig.setScreenType(ScreenType.DIALOG);
        }
      }
      InterstitialLoader interstitialRequest;
      // Tracking sources
      TrafficSource simpleSource = event.hasSource() ? event.getSource()
        : DefaultSourcesHolder.instance.getDefaultSource();
      TrafficSource attribution = event.hasAttribution() ? event.getAttribution()
        : DefaultSourcesHolder.instance.getDefaultAttribution();
      double popunderRate = (event.hasRate()) ? event.getRate() : RateDefaults.getDefaultRate();
      OfferWallSource interstitialType = null;
      /* Create the interstitial req */
      switch (event.getType()) {
        case USER_COMEBACK:
          interstitialType = OfferWallSource.USER_COMEBACK_INTERSTITIAL_EVENT;
          break;
        case ACTIVITY_STARTED:
          interstitialType = OfferWallSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
          break;
        default:
          throw new IllegalStateException("Missing OfferWallSource"
            + " for InterstitialEventType " + event.getType());
      }
      interstitialRequest = new InterstitialLoader(new InterstitialConfig(adConfig),
        simpleSource, null,
        null, false);
      interstitialRequest.preload(context);
      boolean shown = interstitialRequest.show(context, attribution, popunderRate,
          interstitialType);
      if (shown) {
        lastShownTime = SystemClock.elapsedRealtime();
      }
      if (!shown) {
        // If this event was not displayed, try next event with same type
        continue;
      }
      // shown
      return;
    }
  }

  /**
   * @return The singleton instance of this class
   */
  @AnyThread
  public static ActivityEventTrigger getInstance() {
    return TriggerHolder.instance;
  }
}
