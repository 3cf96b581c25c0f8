/* Stand-in for the ad SDK's app data builder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.message;

import com.appbrain.proto.Message;
import com.appbrain.proto.MessageBuilder;

import java.util.Map;

public class DataMessageBuilder extends MessageBuilder<DataMessageBuilder> {
	Map<String, Object> fields() {
		return fields;
	}

	@Override
	public Message build() {
		return new DataMessage(fields);
	}
}
