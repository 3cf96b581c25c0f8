package com.engine.core;

import com.app.data.DataSourceManager;
import com.app.data.StatsTracker;
import com.app.log.LogDelegate;
import com.app.render.AtlasHolder;
import com.a.a.scene.element.SlotBank;

/**
 * Each getter builds its service on first use, without synchronization, so first calls belong on
 * one thread.
 */
public abstract class GameContext extends com.badlogic.gdx.ApplicationAdapter {
	/**
	 * volatile so that reads from other threads see the delegate set in the constructor.
	 */
	private volatile LogDelegate screen;
	private com.badlogic.gdx.assets.AssetManager assets;
	private IdLookup lookup;
	private DataSourceManager actionSystem;
	private ActionRegistry registry;
	private AtlasHolder eventSystem;
	private ActionSequencer sequencer;
	private SlotBank ui;
	private StatsTracker tweener;

	public GameContext(LogDelegate screen) {
		super();
		this.screen = screen;
	}

	public com.badlogic.gdx.assets.AssetManager getAssets() {
		if (assets == null) {
			assets = new com.badlogic.gdx.assets.AssetManager();
		}
		return assets;
	}

	public IdLookup getLookup() {
		if (lookup == null) {
			// IdLookup reads action-system source 1 when it is built, so that source must already
			// be available.
			lookup = new IdLookup(this);
		}
		return lookup;
	}

	public DataSourceManager getActionSystem() {
		if (actionSystem == null) {
			actionSystem = new DataSourceManager(this);
		}
		return actionSystem;
	}

	public ActionRegistry getRegistry() {
		if (registry == null) {
			registry = new ActionRegistry();
		}
		return registry;
	}

	public AtlasHolder getEventSystem() {
		if (eventSystem == null) {
			eventSystem = new AtlasHolder(this);
		}
		return eventSystem;
	}

	public ActionSequencer getSequencer() {
		if (sequencer == null) {
			sequencer = new ActionSequencer(this);
		}
		return sequencer;
	}

	public LogDelegate getScreen() {
		return screen;
	}

	public SlotBank getUi() {
		if (ui == null) {
			ui = new SlotBank();
		}
		return ui;
	}

	public StatsTracker getTweener() {
		if (tweener == null) {
			tweener = new StatsTracker(this);
		}
		return tweener;
	}

	/**
	 * Needs a prior getAssets(); a later getAssets() creates a fresh manager.
	 */
	public void disposeAssets() {
		this.assets.dispose();
		assets = null;
	}

	public int defaultSelection() {
		return -1;
	}

	public int defaultIndex() {
		return -1;
	}

	public abstract ScriptRunner createScriptRunner();

	public abstract ActorGroup createActorGroup();

}
