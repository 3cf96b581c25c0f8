/*
 * Stand-in base of the ad SDK's protocol messages (the ad SDK is served by no registry; this is a plain stand-in): a message keeps its fields by name and
 * serializes them with Java serialization.
 */
package com.appbrain.proto;

import com.appbrain.protobuf.MessageParseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Message implements Serializable {
	protected final HashMap<String, Object> fields;

	public Message(Map<String, ?> fields) {
		this.fields = new HashMap<String, Object>(fields);
	}

	public Object get(String name) {
		return fields.get(name);
	}

	public boolean has(String name) {
		return fields.containsKey(name);
	}

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream objects = new ObjectOutputStream(out);
			objects.writeObject(fields);
			objects.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Object> parse(byte[] bytes) throws MessageParseException {
		try {
			return (Map<String, Object>) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
		} catch (Exception e) {
			throw new MessageParseException(e);
		}
	}
}
