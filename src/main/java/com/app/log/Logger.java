/*
 * Declares the calls a logger takes: events with two keys and a value, error reports, lifecycle
 * steps, and queries for language, separator and whether logging is enabled.
 */
package com.app.log;

import com.engine.core.GameContext;

/**
 * What a LogDelegate forwards to; NullLogger is the do-nothing base.
 */
public interface Logger {
	void handleEvent(GameContext context);

	void setValue(Object value);

	Object getValue();

	void start();

	void log(String primary, String secondary, String value);

	void logError(Throwable exception);

	void resume();

	void stop();

	void pause();

	void reset();

	void dispose();

	void flush();

	void close();

	String getLanguage();

	String getSeparator();

	boolean isEnabled();

	void postUiTask();

	void onEmptyClick();
}
