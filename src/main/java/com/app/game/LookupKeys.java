package com.app.game;

/**
 * Keys of data source 1 (the preferences) that the tracker and the rate prompt keep.
 */
public class LookupKeys {
	public static final String minVersionCode = "minVersionCode";
	public static final String rateExpiryTime = "rateExpiryTime";
	public static final String nextPromptTime = "nextPromptTime";
	public static final String sessionCount = "sessionCount";
	public static final String firstSessionTime = "firstSessionTime";
}
