/*
 * Stand-in for the ad SDK's ad helpers (the ad SDK is served by no registry; this is a plain stand-in): a click goes to the server stand-in, which
 * would answer with the ad's page.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

final class AdUtils {
	static Context wrapContext(Context context) {
		return new ContextWrapper(context);
	}

	static void show(Activity activity, ClickRequest request) {
		AdServerClient.getInstance().receive("click", request.designCode + (request.bannerClick ? " banner" : ""));
	}

	static String encodeExtras(Map<String, String> extras) {
		if (extras == null) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : new TreeMap<String, String>(extras).entrySet()) {
				out.append(out.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return out.toString();
	}
}
