/*
 * Assembles a DeviceRequest describing the device, app, session, usage counters, user facts and
 * location. Callers get a builder from create(), then call getRequestFast or getRequest; both run
 * buildRequest and differ only in how long they wait for the advertising id. User facts are set
 * through the static setUserInfo and read by every later build. The first install time is looked
 * up once and cached in a static field.
 */
package com.appbrain.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.appbrain.Gender;
import com.appbrain.UserInfo;
import com.appbrain.proto.DeviceRequest;
import com.appbrain.proto.DeviceRequestBuilder;
import com.appbrain.util.AppContext;
import com.appbrain.util.DeviceInfo;
import com.appbrain.util.LocaleInfo;
import com.appbrain.util.Preferences;
import com.appbrain.util.ScreenSize;
import com.appbrain.util.Threads;
import com.appbrain.util.ViewCompatHelper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Builds request to AppBrain containing all the relevant device and application information.
 */
public class DeviceInfoBuilder {
  private static final String tag = DeviceInfoBuilder.class.getSimpleName();

  /**
   * Volatile so a value set by setUserInfo on one thread is seen by builds running on worker
   * threads.
   */
  private static volatile UserInfo userInfo;
  /**
   * Turns test mode on in isTestMode even when TestModeSettings is off.
   */
  private static volatile boolean overrideFlag = false;
  /**
   * Null until the first getFirstInstallTime call, then the cached install time in milliseconds,
   * or 0 when the lookup failed.
   */
  private static Long firstInstallTime;
  // Logs how long fetching the ad id took, only for the first request
  private boolean firstRequest = true;

  private final boolean fetchAdIdEnabled = true;

  /**
   * Whether should use location information.
   */
  private boolean useLocation;

  private DeviceInfoBuilder() {}

  /**
   * User facts that every later request carries.
   */
  public static void setUserInfo(UserInfo info) {
    userInfo = info;
  }

  /**
   * The only way to get an instance, since the constructor is private; location lookup is on for
   * every builder it returns.
   */
  public static DeviceInfoBuilder create() {
    DeviceInfoBuilder result = new DeviceInfoBuilder();
    result.useLocation = true;
    return result;
  }

  /**
   * Returns a new request, enriched with all the user information.
   */
  public final DeviceRequest getRequestFast() {
    // Waits at most 500 ms for the advertising id, so it falls back to device ids sooner than
    // getRequest would.
    return buildRequest(true);
  }

  /**
   * Waits up to 5 seconds for the advertising id before falling back to device ids.
   */
  public final DeviceRequest getRequest() {
    return buildRequest(false);
  }

  @WorkerThread
  private DeviceRequest buildRequest(boolean fast) {
    // The advertising id wait below can block for up to 5 seconds, which is why this runs on a
    // worker thread.
    Threads.assertWorkerThread();

    DeviceInfo aInfo = DeviceInfo.getInstance();
    // Extrahuj SessionInfo
    SessionInfo s = (SessionInfo) SessionTracker.getInstance().getCurrent();
    DeviceRequestBuilder builder = DeviceRequest.newBuilder();
    builder.setElapsedRealtime(SystemClock.elapsedRealtime());
    builder.setCurrentTime(System.currentTimeMillis());
    DeviceState.getInstance().getRequestExtras().addTo(builder);
    AdIdInfo adId = null;
    if (fetchAdIdEnabled) {
      long startTime = SystemClock.elapsedRealtime();
      if (fast) {
        // this will block until ad id is ready, but dont wait too long
        adId = AdIdFetcher.getInstance().await(500, TimeUnit.MILLISECONDS);
      } else {
        adId = AdIdFetcher.getInstance().await(5, TimeUnit.SECONDS);
      }
      // Only the first build on an instance measures the ad id wait; clearing firstRequest makes
      // later builds skip it.
      if (firstRequest) {
        firstRequest = false;
        new StringBuilder("Fetching ad id took ")
          .append(SystemClock.elapsedRealtime() - startTime).append(", result: ").append(adId);
      }
    }
    // With an advertising id the request carries it and the limit-tracking flag; only without one
    // are the device id, its hash and the serial sent.
    if (adId != null) {
      builder.setAdvertisingId(adId.getId());
      if (adId.isLimitAdTrackingEnabled()) {
        builder.setLimitAdTracking();
      }
    } else {
      builder.setDeviceId(aInfo.getDeviceId());
      builder.setDeviceIdHash(aInfo.getDeviceIdHash());
      builder.setDeviceSerial(aInfo.getDeviceSerial());
    }
    builder.setPackageName(aInfo.getPackageName());
    builder.setVersionCode(String.valueOf(aInfo.getVersionCode()));
    builder.setVersionName(aInfo.getVersionName());
    builder.setOsVersion(Build.VERSION.RELEASE);
    builder.setInstaller(aInfo.getInstaller());
    builder.setSessionId(s.getSessionId());
    builder.setNetworkOperator(aInfo.getNetworkOperator());
    builder.setSimOperator(aInfo.getSimOperator());
    builder.setDevice(Build.DEVICE);
    builder.setProduct(Build.PRODUCT);
    builder.setManufacturer(Build.MANUFACTURER);
    builder.setModel(Build.MODEL);
    builder.setSdkInt(Build.VERSION.SDK_INT);
    // Offset from UTC in milliseconds at the current instant, so daylight saving is included.
    builder.setTimezoneOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    AppConfig config = ConfigHolder.instance;
    builder.clearBrowserVersion();
    String language = AppConfig.getLanguageOverride();
    if (language != null) {
      // language override set
      builder.setLanguage(language);
    }
    builder.setPingCount(Preferences.getInstance().getStatsPreferences().getInt("pingcount", 0));
    builder.setInitCount(
        Preferences.getInstance().getStatsPreferences().getInt("init_called2", 0));
    builder.setFirstInstallTime(getFirstInstallTime() / 1000);
    builder.setScreenSize(((Integer) ScreenSize.getInstance().getValue()).intValue());
    builder.setCompatLevel(ViewCompatHelper.getInstance().getCompatLevel());
    builder.setScreenInfo(aInfo.getScreenInfo());
    try {
      ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(
          Context.CONNECTIVITY_SERVICE);

      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      if (activeNetwork == null) {
        builder.setNetworkType(1);
      } else {
        // Packs type and subtype into one number: type 1 with subtype 0 gives (1 + 1) * 1000 + 0 =
        // 2000. No active network sends 1 and a failed lookup sends 0, values the formula never
        // yields for a type of 0 or above.
        builder.setNetworkType((activeNetwork.getType() + 1) * 1000 + activeNetwork.getSubtype());
      }
    } catch (Exception e) {
      builder.setNetworkType(0);
    }
    builder.setOfferwallImpressions(
        Preferences.getInstance().getStatsPreferences().getInt("ow_imp", 0));
    builder.setOfferwallClicks(
        Preferences.getInstance().getStatsPreferences().getInt("ow_click", 0));
    builder.setOfferwallInstalls(
        Preferences.getInstance().getStatsPreferences().getInt("ow_inst", 0));
    builder.setCountry(aInfo.getCountry());
    builder.setDisplayLanguage(aInfo.getDisplayLanguage());
    String extra = AppConfig.getString("extra", null);
    // A missing or empty config value leaves the extra field unset.
    if (!TextUtils.isEmpty(extra)) {
      builder.setExtra(extra);
    }

    String url;
    // Screen width and height are sent only together with a session url, and each only when
    // non-negative.
    if ((url = s.getUrl()) != null) {
      builder.setUrl(url);
      int screenWidth;
      if ((screenWidth = s.getScreenWidth()) >= 0) {
        builder.setScreenWidth(screenWidth);
      }
      int screenHeight;
      if ((screenHeight = s.getScreenHeight()) >= 0) {
        builder.setScreenHeight(screenHeight);
      }
    }

    builder.setSessionStart(s.getStartTime() / 1000);

    // Check for testing devices
    if (DeviceState.getInstance().isTestDevice()) {
      builder.setTestDevice();
    }

    builder.setAppId(aInfo.getAppId());

    // Sets test_mode
    if (isTestMode()) {
      builder.setTestMode();
    }

    // Sets the user info.
    UserInfo infoSet = userInfo;
    if (infoSet != null) {
      // The location is set only outside test mode.
      if (infoSet.getLocation() != null && !isTestMode()) {
        builder.setLatitude((float) infoSet.getLocation().getLatitude());
        builder.setLongitude((float) infoSet.getLocation().getLongitude());
      }
      if (infoSet.getBirthDate() != null) {
        builder.setBirthDate(infoSet.getBirthDate().getTime() / 1000);
      }
      if (infoSet.getGender() != null) {
        Gender gender = infoSet.getGender();
        // UNKNOWN leaves the gender field unset; any other value sets male to true only for MALE.
        if (gender != Gender.UNKNOWN) {
          builder.setMale(gender == Gender.MALE);
        }
      }
      // At most 10 interests, each at most 15 characters long.
      if (infoSet.getInterests() != null && infoSet.getInterests().size() > 0) {
        int count = 10;
        for (String interest : infoSet.getInterests()) {
          // count-- tests the old value, so at most 10 interests are added: with 12 interests the
          // 11th sees count 0 and stops. Each kept interest is cut to its first 15 characters.
          if (count-- <= 0) {
            break;
          }
          if (interest.length() > 15) {
            interest = interest.substring(0, 15);
          }
          builder.addInterest(interest);
        }
      }
    }

    // Sets the location only when none is set yet and it is allowed
    if (!builder.hasLatitude() && useLocation && !isTestMode()) {
      AppConfig locationConfig = ConfigHolder.instance;
      // The useloc value defaults to 1, so location is used unless the config holds another
      // number.
      boolean allowLocation = AppConfig.getInt("useloc", 1) == 1;
      if (allowLocation) {
        Location location = null;
        try {
          LocationManager loc = (LocationManager) AppContext.get().getSystemService(
              Context.LOCATION_SERVICE);
          Location gpsloc = null;
          try {
            // Each provider read has its own catch, so a failure on one still lets the other be
            // tried.
            gpsloc = loc.getLastKnownLocation(LocationManager.GPS_PROVIDER);
          } catch (Exception e) {
          }
          location = gpsloc;
          try {
            Location netloc = loc.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The network fix replaces the GPS fix when there is no GPS fix or the network one has
            // a later timestamp.
            if (location == null || (netloc != null && netloc.getTime() > location.getTime())) {
              location = netloc;
            }
          } catch (Exception e) {
          }
          if (location != null) {
            // A fix older than one hour is dropped and no coordinates are sent.
            if (location.getTime() < System.currentTimeMillis() - 60 * 60 * 1000) {
              // Only use if it's not too old
              location = null;
            }
          }
        } catch (Throwable e) {
        }
        if (location != null) {
          builder.setLatitude((float) location.getLatitude());
          builder.setLongitude((float) location.getLongitude());
        }
      }
    }

    // Locale
    builder.setLocale(LocaleInfo.get());
    return (DeviceRequest) builder.build();
  }

  private static boolean isTestMode() {
    // Checked on every call rather than cached, so changes to either source take effect on the
    // next build.
    return TestModeSettings.getInstance().isEnabled() || overrideFlag;
  }

  private static long getFirstInstallTime() {
    // Looked up once; a null PackageInfo or any exception stores 0, so later calls do not retry.
    if (firstInstallTime == null) {
      try {
        Context context = AppContext.get();
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        firstInstallTime = pi == null ? 0 : pi.firstInstallTime;
      } catch (Throwable e) {
        e.printStackTrace();
        firstInstallTime = 0L;
      }
    }
    return firstInstallTime;
  }
}
