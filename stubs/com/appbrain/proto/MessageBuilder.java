/* Stand-in base of the ad SDK's message builders (the ad SDK is served by no registry; this is a plain stand-in): fields are kept by name. */
package com.appbrain.proto;

import java.util.HashMap;

public abstract class MessageBuilder<B extends MessageBuilder<B>> {
	protected final HashMap<String, Object> fields = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public B set(String name, Object value) {
		fields.put(name, value);
		return (B) this;
	}

	public boolean has(String name) {
		return fields.containsKey(name);
	}

	public abstract Message build();
}
