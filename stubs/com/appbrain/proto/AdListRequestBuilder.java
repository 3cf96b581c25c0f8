/* Stand-in for the ad SDK's ad list request builder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

public class AdListRequestBuilder extends MessageBuilder<AdListRequestBuilder> {
	public AdListRequestBuilder setAdType(AdType type) {
		return set("adType", type);
	}

	public AdListRequestBuilder setVariant(int variant) {
		return set("variant", variant);
	}

	public AdListRequestBuilder setAdKey(String key) {
		return set("adKey", key);
	}

	@Override
	public Message build() {
		return new AdListRequest(fields);
	}
}
