/* Stand-in for the ad SDK's package helpers (the ad SDK is served by no registry; this is a plain stand-in), from the package manager. */
package com.appbrain.util;

import android.content.pm.PackageManager;

public final class PackageUtils {
	public static boolean isInstalled(String packageName) {
		try {
			AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
