/* Stand-in for the ad SDK's mediation request builder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.mediation;

import com.appbrain.message.ByteBlock;
import com.appbrain.proto.Message;
import com.appbrain.proto.MessageBuilder;

public class MediationRequestBuilder extends MessageBuilder<MediationRequestBuilder> {
	public MediationRequestBuilder setAppData(ByteBlock data) {
		return set("appData", data);
	}

	public MediationRequestBuilder setPackageName(String packageName) {
		return set("packageName", packageName);
	}

	@Override
	public Message build() {
		return new MediationRequest(fields);
	}
}
