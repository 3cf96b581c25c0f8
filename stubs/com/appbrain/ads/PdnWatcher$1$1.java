/* Stand-in for the ad SDK's report of a new "pdn" value (the ad SDK is served by no registry; this is a plain stand-in): it goes to the server stand-in. */
package com.appbrain.ads;

final class PdnWatcher$1$1 implements Runnable {
	final PdnWatcher$1 outer;
	private final String pdn;

	PdnWatcher$1$1(PdnWatcher$1 outer, String pdn) {
		this.outer = outer;
		this.pdn = pdn;
	}

	@Override
	public void run() {
		AdServerClient.getInstance().receive("pdn", pdn);
	}
}
