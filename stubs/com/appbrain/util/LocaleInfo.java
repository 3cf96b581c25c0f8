/* Stand-in for the ad SDK's locale facts (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import java.util.Locale;

public final class LocaleInfo {
	public static String get() {
		return Locale.getDefault().toString();
	}
}
