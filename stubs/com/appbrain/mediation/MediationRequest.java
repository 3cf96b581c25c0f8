/* Stand-in for the ad SDK's mediation request (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.mediation;

import com.appbrain.proto.Message;

import java.util.Map;

public class MediationRequest extends Message {
	MediationRequest(Map<String, ?> fields) {
		super(fields);
	}

	public static MediationRequestBuilder newBuilder() {
		return new MediationRequestBuilder();
	}
}
