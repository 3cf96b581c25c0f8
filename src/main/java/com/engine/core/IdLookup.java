/*
 * Resolves a label to an int id through data source 1, fetched once at construction; the stored
 * long is narrowed with intValue.
 */
package com.engine.core;

import com.app.data.DataSource;

public class IdLookup {
	private GameContext game;
	private DataSource lookup;

	public IdLookup(GameContext game) {
		this.game = game;
		this.lookup = game.getDataSources().getSource(1);
	}

	public int lookupId(String label) {
		return lookup.getLong(label).intValue();
	}
}
