/*
 * Stand-in for the ad SDK's servers (the ad SDK is served by no registry; this is a plain stand-in; they are not rebuilt). It answers with no ad
 * unless a test's own call gives it an answer, and keeps what reaches it.
 */
package com.appbrain.ads;

import com.appbrain.proto.AdListRequest;
import com.appbrain.proto.AdListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdServerClient {
	private static final AdServerClient instance = new AdServerClient();
	/** The ad list answer, null for none. */
	public volatile AdListResponse answer;
	/** Interstitial ad ids the server would fill. */
	public final Set<String> interstitials = new HashSet<String>();
	/** What reached the server, as "kind:value" lines. */
	public final List<String> received = new ArrayList<String>();
	public final List<AdListRequest> requests = new ArrayList<AdListRequest>();

	public static AdServerClient getInstance() {
		return instance;
	}

	public synchronized AdListResponse fetchAds(AdListRequest request) {
		requests.add(request);
		return answer;
	}

	public synchronized void receive(String kind, String value) {
		received.add(kind + ":" + value);
	}
}
