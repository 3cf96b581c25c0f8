package com.app.log;

import com.engine.core.GameContext;
import com.engine.core.StringDecoder;

/**
 * Forwards calls to a replaceable Logger. After close the delegate is null, and most methods then
 * return a default or do nothing.
 */
public class LogDelegate {
	private volatile Logger delegate = new NullLogger();

	public LogDelegate(Logger delegate) {
		setDelegate(delegate);
	}

	/**
	 * Closes and releases instance of delegate.
	 */
	public void close() {
		if (delegate != null) {
			delegate.close();
			delegate = null;
		}
	}

	/**
	 * Replaces the current delegate and passes it the value "cn".
	 * 
	 * @param des the new delegate
	 */
	public void setDelegate(Logger des) {
		// A null logger is accepted here, and setValue then skips it.
		this.delegate = des;
		// Every new delegate, including the one passed to the constructor, receives "cn" as its
		// value at once.
		setValue("cn");
	}

	/**
	 * Passes a game event to the delegate.
	 * 
	 * @param event the event to pass
	 */
	public void handleEvent(GameContext event) {
		if (delegate != null) delegate.handleEvent(event);
	}

	/**
	 * Passes a value to the delegate.
	 * 
	 * @param value the value
	 */
	public void setValue(Object value) {
		if (delegate != null) delegate.setValue(value);
	}

	public void log(String primary, String secondary, String value) {
		if (delegate != null) delegate.log(primary, secondary, value);
	}

	/**
	 * Passes an exception to the delegate.
	 * 
	 * @param exception the exception to log
	 */
	public void logError(Throwable exception) {
		if (delegate != null) delegate.logError(exception);
	}

	public String getLanguage() {
		return delegate != null ? delegate.getLanguage() : "en";
	}

	public String getSeparator() {
		// With no delegate the separator is a space, not the "-" that NullLogger returns.
		return delegate != null ? delegate.getSeparator() : " ";
	}

	public String getValueText() {
		// The delegate's value must be a String or null, or the cast throws ClassCastException.
		return delegate != null ? StringDecoder.decode((String) delegate.getValue()) : "";
	}

	public void reset() {
		if (delegate != null) delegate.reset();
	}

	/**
	 * Flushes the delegate.
	 */
	public void flush() {
		if (delegate != null) delegate.flush();
	}

	public void start() {
		if (delegate != null) delegate.start();
	}

	public void stop() {
		if (delegate != null) delegate.stop();
	}

	public void pause() {
		if (delegate != null) delegate.pause();
	}

	public void resume() {
		if (delegate != null) delegate.resume();
	}

	public void dispose() {
		if (delegate != null) delegate.dispose();
	}

	public void postUiTask() {
		if (delegate != null) delegate.postUiTask();
	}

	public void onEmptyClick() {
		if (delegate != null) delegate.onEmptyClick();
	}

	public boolean isEnabled() {
		return delegate != null ? delegate.isEnabled() : false;
	}
}
