/* Stand-in for the ad SDK's report of a new "pdn" value (the ad SDK is served by no registry; this is a plain stand-in): it goes to the server stand-in. */
package com.appbrain.ads;

final class PdnReport implements Runnable {
	private final String pdn;

	PdnReport(String pdn) {
		this.pdn = pdn;
	}

	@Override
	public void run() {
		AdServerClient.getInstance().receive("pdn", pdn);
	}
}
