/* Stand-in for the ad SDK's ad list request (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

import java.util.Map;

public class AdListRequest extends Message {
	AdListRequest(Map<String, ?> fields) {
		super(fields);
	}

	public static AdListRequestBuilder newBuilder() {
		return new AdListRequestBuilder();
	}
}
