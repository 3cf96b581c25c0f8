/*
 * Read-only data source built from bundled XML string tables under trans/. load empties the map,
 * then reads the "string" and "integer" entries of common.xml if that file exists, then the
 * "string" entries of strings_<code>.xml, or strings.xml when that file is missing. A later put
 * overwrites an earlier one, so language entries replace common entries of the same name. getLong
 * parses a stored string, while putLong and flush always throw.
 */
package com.app.data;

import com.engine.core.GameContext;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class XmlDataSource implements DataSource {
	private HashMap<String, String> strings = new HashMap<String, String>();
	private GameContext host;

	public XmlDataSource(GameContext host) {
		this.host = host;
	}

	@Override
	public Long getLong(String key) {
		Long value;

		try {
			// A missing key gives null here and parseLong rejects it, so a missing key lands in
			// the catch just like non-numeric text.
			value = Long.parseLong(getString(key));
		} catch (Exception ex) {
			host.getLog().logError(ex);
			// Any failure is logged and reads as 0, so a caller cannot tell a failure from a
			// stored "0".
			value = 0L;
		}

		return value;
	}

	@Override
	public void flush() {
		throw new RuntimeException("Not possible to flush a XML Data Source!");
	}

	@Override
	public void load(Object data) {
		// Clearing first stops strings of an earlier language from surviving a reload.
		strings.clear();
		XmlReader x = new XmlReader();

		try {
			// Loads the common strings file first
			FileHandle common = Gdx.files.internal("trans" + "/common.xml");
			if (common.exists()) {
				XmlReader.Element root = x.parse(common);

				for (XmlReader.Element child : root.getChildrenByName("string")) {
					strings.put(child.getAttribute("name"), child.getText());
				}

				for (XmlReader.Element child : root.getChildrenByName("integer")) {
					strings.put(child.getAttribute("name"), child.getText());
				}
			}

			// Loads string translation or default strings file
			FileHandle stringsFile = Gdx.files.internal(data != null ? "trans" + "/strings_" + ((String) data) + ".xml" : "trans" + "/strings.xml");
			// A null argument already selects strings.xml; this fallback also covers a code with
			// no translation file.
			if (!stringsFile.exists()) {
				stringsFile = Gdx.files.internal("trans" + "/strings.xml");
			}

			XmlReader.Element root;
			root = x.parse(stringsFile);
			for (XmlReader.Element child : root.getChildrenByName("string")) {
				String key = child.getAttribute("name");
				String value = child.getText();
				strings.put(key, value);
			}
		} catch (Exception error) {
			// A read or parse failure, including a missing strings.xml, only prints the stack
			// trace and keeps whatever entries were stored before the failure.
			error.printStackTrace();
		}
	}

	@Override
	public void putLong(String key, long value) {
		throw new RuntimeException("Not possible to write to a XML Data Source!");
	}

	@Override
	public String getString(String key) {
		return strings.get(key);
	}
}
