/* Stand-in for the ad SDK's device request message (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

import java.util.Map;

public class DeviceRequest extends Message {
	DeviceRequest(Map<String, ?> fields) {
		super(fields);
	}

	public static DeviceRequestBuilder newBuilder() {
		return new DeviceRequestBuilder();
	}
}
