/* Stand-in for the ad SDK's message parse error (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.protobuf;

public class MessageParseException extends Exception {
	public MessageParseException(Throwable cause) {
		super(cause);
	}
}
