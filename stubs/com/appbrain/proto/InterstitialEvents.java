/* Stand-in for the ad SDK's list of interstitial events (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

import com.appbrain.protobuf.MessageParseException;

import java.util.List;
import java.util.Map;

public class InterstitialEvents extends Message {
	public InterstitialEvents(Map<String, ?> fields) {
		super(fields);
	}

	public static InterstitialEvents parseFrom(byte[] bytes) throws MessageParseException {
		return new InterstitialEvents(parse(bytes));
	}

	@SuppressWarnings("unchecked")
	public List<InterstitialEvent> getEventsList() {
		return (List<InterstitialEvent>) get("events");
	}
}
