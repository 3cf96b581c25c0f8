/* Stand-in for the ad SDK's device state (the ad SDK is served by no registry; this is a plain stand-in): request extras and the test device list. */
package com.appbrain.ads;

import com.appbrain.proto.DeviceRequestBuilder;
import com.appbrain.util.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DeviceState {
	private static final DeviceState instance = new DeviceState();
	private final RequestExtras extras = new RequestExtras();

	static DeviceState getInstance() {
		return instance;
	}

	RequestExtras getRequestExtras() {
		return extras;
	}

	/** A device whose id hash the config's "testdevices" lists. */
	boolean isTestDevice() {
		String hash = DeviceInfo.getInstance().getDeviceIdHash();
		return hash != null && AppConfig.getString("testdevices", "").contains(hash);
	}

	static final class RequestExtras {
		final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

		void addTo(DeviceRequestBuilder builder) {
			for (Map.Entry<String, Object> e : values.entrySet()) {
				builder.set(e.getKey(), e.getValue());
			}
		}
	}
}
