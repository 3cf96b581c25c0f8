/* Stand-in for the ad SDK's app data message of a mediation request (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.message;

import com.appbrain.proto.Message;

import java.util.Map;

public class DataMessage extends Message {
	public DataMessage(Map<String, ?> fields) {
		super(fields);
	}

	public DataMessageBuilder toBuilder() {
		DataMessageBuilder builder = new DataMessageBuilder();
		builder.fields().putAll(fields);
		return builder;
	}
}
