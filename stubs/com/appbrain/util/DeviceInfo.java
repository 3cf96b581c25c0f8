/* Stand-in for the ad SDK's device and app facts (the ad SDK is served by no registry; this is a plain stand-in), read from Android. */
package com.appbrain.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.appbrain.ads.AppConfig;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public final class DeviceInfo {
	private static final DeviceInfo instance = new DeviceInfo();

	public static DeviceInfo getInstance() {
		return instance;
	}

	private static Context context() {
		return AppContext.get();
	}

	private static PackageInfo packageInfo() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
		} catch (Exception e) {
			return new PackageInfo();
		}
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getDeviceId() {
		return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceIdHash() {
		String id = getDeviceId();
		if (id == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(id.getBytes("UTF-8"));
			return String.format("%040x", new BigInteger(1, digest));
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	public String getDeviceSerial() {
		return Build.SERIAL;
	}

	public String getPackageName() {
		return context().getPackageName();
	}

	@SuppressWarnings("deprecation")
	public int getVersionCode() {
		return packageInfo().versionCode;
	}

	public String getVersionName() {
		return packageInfo().versionName;
	}

	@SuppressWarnings("deprecation")
	public String getInstaller() {
		return context().getPackageManager().getInstallerPackageName(getPackageName());
	}

	public String getNetworkOperator() {
		return telephony().getNetworkOperator();
	}

	public String getSimOperator() {
		return telephony().getSimOperator();
	}

	public String getScreenInfo() {
		DisplayMetrics m = context().getResources().getDisplayMetrics();
		return m.widthPixels + "x" + m.heightPixels + "@" + m.densityDpi;
	}

	public String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public String getDisplayLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}

	public String getAppId() {
		return AppConfig.getString("appid", null);
	}
}
