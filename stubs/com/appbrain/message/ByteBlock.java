/* Stand-in for the ad SDK's immutable byte block (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.message;

import java.io.Serializable;
import java.util.Arrays;

public final class ByteBlock implements Serializable {
	private final byte[] bytes;

	private ByteBlock(byte[] bytes) {
		this.bytes = bytes;
	}

	public static ByteBlock copyFrom(byte[] bytes) {
		return new ByteBlock(Arrays.copyOf(bytes, bytes.length));
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(bytes, bytes.length);
	}
}
