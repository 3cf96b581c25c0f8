/*
 * Holds a primary and a secondary data source, an owner context, counters and a number formatter;
 * clear only drops the two source references and leaves every other field as it is.
 */
package com.app.data;

import com.engine.core.GameContext;

import java.text.DecimalFormat;

public class StatsTracker {
	private DataSource primary;
	private DataSource secondary;
	private GameContext owner;
	private final int level = 0;
	private long[] timings = new long[7];
	private SortOrder order = SortOrder.MORE;
	private long[] history = null;
	private int limit = 3;

	private long total = 0L;
	/**
	 * Groups digits in threes, so 1234567 is formatted as "1,234,567", using the default locale's
	 * grouping separator.
	 */
	private DecimalFormat formatter = new DecimalFormat("#,###");

	public StatsTracker(GameContext owner) {
		this.owner = owner;
	}

	public void clear() {
		primary = null;
		secondary = null;
	}
}
