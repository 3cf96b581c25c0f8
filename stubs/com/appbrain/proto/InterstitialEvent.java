/* Stand-in for the ad SDK's interstitial event message (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

import java.util.Map;

public class InterstitialEvent extends Message {
	public InterstitialEvent(Map<String, ?> fields) {
		super(fields);
	}

	public InterstitialEventType getType() {
		return (InterstitialEventType) get("type");
	}

	public String getAdId() {
		return (String) get("adId");
	}

	public boolean hasScreenType() {
		return has("screenType");
	}

	public int getScreenType() {
		return (Integer) get("screenType");
	}

	public boolean hasSource() {
		return has("source");
	}

	public TrafficSource getSource() {
		return (TrafficSource) get("source");
	}

	public boolean hasAttribution() {
		return has("attribution");
	}

	public TrafficSource getAttribution() {
		return (TrafficSource) get("attribution");
	}

	public boolean hasRate() {
		return has("rate");
	}

	public double getRate() {
		return (Double) get("rate");
	}
}
