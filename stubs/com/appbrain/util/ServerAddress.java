/*
 * Stand-in for the ad SDK's server address (the ad SDK is served by no registry; this is a plain stand-in): the first of the given hosts with its
 * port and path; the config keys hostKey and pathKey override host and path.
 */
package com.appbrain.util;

import com.appbrain.ads.AppConfig;

public final class ServerAddress {
	private final Builder builder;

	private ServerAddress(Builder builder) {
		this.builder = builder;
	}

	public static Builder newBuilder(String hosts) {
		return new Builder(hosts);
	}

	public Builder toBuilder() {
		Builder copy = new Builder(builder.hosts);
		copy.hostKey = builder.hostKey;
		copy.path = builder.path;
		copy.pathKey = builder.pathKey;
		copy.port = builder.port;
		return copy;
	}

	public String getUrl() {
		String host = builder.hosts.split(",")[0];
		if (builder.hostKey != null) {
			host = AppConfig.getString(builder.hostKey, host);
		}
		String path = builder.path;
		if (builder.pathKey != null && path != null) {
			path = AppConfig.getString(builder.pathKey, path);
		}
		return host + ":" + builder.port + (path == null ? "" : path);
	}

	public static final class Builder {
		private final String hosts;
		private String hostKey;
		private String path = "";
		private String pathKey;
		private int port;

		private Builder(String hosts) {
			this.hosts = hosts;
		}

		public Builder hostKey(String key) {
			hostKey = key;
			return this;
		}

		public Builder path(String path) {
			this.path = path;
			return this;
		}

		public Builder pathKey(String key) {
			pathKey = key;
			return this;
		}

		public Builder noPath() {
			path = null;
			return this;
		}

		public Builder port(int port) {
			this.port = port;
			return this;
		}

		public ServerAddress build() {
			return new ServerAddress(this);
		}
	}
}
