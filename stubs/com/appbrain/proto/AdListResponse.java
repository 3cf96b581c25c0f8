/*
 * Stand-in for the ad SDK's ad list answer (the ad SDK is served by no registry; this is a plain stand-in): parallel lists "packageName", "weight",
 * "title" and "image" (one entry an app) and the flag "noCache".
 */
package com.appbrain.proto;

import java.util.List;
import java.util.Map;

public class AdListResponse extends Message {
	public AdListResponse(Map<String, ?> fields) {
		super(fields);
	}

	private Object at(String list, int index) {
		return ((List<?>) get(list)).get(index);
	}

	public int getAppCount() {
		return ((List<?>) get("packageName")).size();
	}

	public String getPackageName(int index) {
		return (String) at("packageName", index);
	}

	public int getWeight(int index) {
		return (Integer) at("weight", index);
	}

	public String getTitle(int index) {
		return (String) at("title", index);
	}

	public String getImage(int index) {
		return has("image") ? (String) at("image", index) : null;
	}

	public boolean isNoCache() {
		return Boolean.TRUE.equals(get("noCache"));
	}
}
