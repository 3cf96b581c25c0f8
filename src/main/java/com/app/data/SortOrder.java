/*
 * Two sort directions; StatsTracker starts with MORE.
 */
package com.app.data;

public enum SortOrder {
	MORE, LESS
}
