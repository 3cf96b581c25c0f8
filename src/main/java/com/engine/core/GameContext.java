/*
 * Application base that owns the engine's services, building each one on its first getter call and
 * returning that same instance afterwards. Some services read others while being built, as
 * IdLookup does with the data sources, so first use can cascade through several getters.
 * disposeAssets frees the asset manager and drops it so a later getAssets makes a new one.
 * Subclasses supply the script runner and the sound group.
 */
package com.engine.core;

import com.app.data.DataSourceManager;
import com.app.data.StatsTracker;
import com.app.log.LogDelegate;
import com.app.render.AtlasHolder;
import com.a.a.scene.element.SlotBank;

public abstract class GameContext extends com.badlogic.gdx.ApplicationAdapter {
	private volatile LogDelegate log;
	private com.badlogic.gdx.assets.AssetManager assets;
	private IdLookup lookup;
	private DataSourceManager dataSources;
	private ActionRegistry registry;
	private AtlasHolder atlasHolder;
	private ActionSequencer sequencer;
	private SlotBank slotBank;
	private StatsTracker stats;

	public GameContext(LogDelegate log) {
		super();
		this.log = log;
	}

	public com.badlogic.gdx.assets.AssetManager getAssets() {
		if (assets == null) {
			assets = new com.badlogic.gdx.assets.AssetManager();
		}
		return assets;
	}

	public IdLookup getLookup() {
		if (lookup == null) {
			// IdLookup reads data source 1 when it is built, so that source must already
			// be available.
			lookup = new IdLookup(this);
		}
		return lookup;
	}

	public DataSourceManager getDataSources() {
		if (dataSources == null) {
			dataSources = new DataSourceManager(this);
		}
		return dataSources;
	}

	public ActionRegistry getRegistry() {
		if (registry == null) {
			registry = new ActionRegistry();
		}
		return registry;
	}

	public AtlasHolder getAtlasHolder() {
		if (atlasHolder == null) {
			atlasHolder = new AtlasHolder(this);
		}
		return atlasHolder;
	}

	public ActionSequencer getSequencer() {
		if (sequencer == null) {
			sequencer = new ActionSequencer(this);
		}
		return sequencer;
	}

	public LogDelegate getLog() {
		return log;
	}

	public SlotBank getSlotBank() {
		if (slotBank == null) {
			slotBank = new SlotBank();
		}
		return slotBank;
	}

	public StatsTracker getStats() {
		if (stats == null) {
			stats = new StatsTracker(this);
		}
		return stats;
	}

	public void disposeAssets() {
		// Needs getAssets to have run at least once; until then assets is still null.
		this.assets.dispose();
		assets = null;
	}

	public int defaultSelection() {
		// Returns -1 unless a subclass overrides it.
		return -1;
	}

	public int defaultIndex() {
		return -1;
	}

	public abstract ScriptRunner getScriptRunner();

	public abstract ActorGroup createActorGroup();

}
