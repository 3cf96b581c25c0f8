/*
 * Key-value data contract: load from a source object, read longs and strings, write longs, and
 * flush.
 */
package com.app.data;

public interface DataSource {
	Long getLong(String key);

	void flush();

	void load(Object data);

	void putLong(String key, long value);

	String getString(String key);
}
