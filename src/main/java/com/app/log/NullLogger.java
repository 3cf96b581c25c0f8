/*
 * Logger that does nothing for most calls. It reports language "en", separator "-", disabled and
 * not open, and keeps the last value passed to setValue for getValue (LogDelegate's setDelegate
 * passes "cn"). flush is the exception, because it exits the application through Gdx.app.exit.
 */
package com.app.log;

import com.engine.core.GameContext;
import com.badlogic.gdx.Gdx;

public class NullLogger implements Logger {
	/**
	 * Volatile so that a value set on one thread is seen by getValue on another.
	 */
	private volatile Object value;

	@Override
	public void handleEvent(GameContext variable) {
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public void start() {
	}

	@Override
	public void log(String primary, String secondary, String value) {
		// No-OP
	}

	@Override
	public void resume() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void flush() {
		Gdx.app.exit();
	}

	@Override
	public String getLanguage() {
		return "en";
	}

	@Override
	public String getSeparator() {
		return "-";
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void logError(Throwable exception) {
		// No-OP
	}

	@Override
	public void postUiTask() {
	}

	@Override
	public void onEmptyClick() {
	}

	public boolean isOpen() {
		return false;
	}
	
	@Override
	public void close() {
	}

	@Override
	public Object getValue() {
		return value;
	}
}
