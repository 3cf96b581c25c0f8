package com.app.render;

import com.engine.core.GameContext;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds a texture atlas and the regions taken from it.
 */
public class AtlasHolder {
	private TextureAtlas atlas;
	private TextureRegion[] regions;
	private String[] names = null;
	private GameContext host;

	/**
	 * Initializes regions holder object.
	 */
	public AtlasHolder(GameContext host) {
		this.host = host;
	}

	/**
	 * Retrieves a loaded atlas region of the requested index.<br>
	 * <br>
	 * The regions must have been loaded with {@link #loadRegions(String, String...)} before.
	 * 
	 * @param index index of the region
	 * @return the region at this index
	 */
	public TextureRegion getRegion(int index) {
		// Indexes follow the order of the names passed to loadRegions.
		return regions[index];
	}

	/**
	 * Only drops references; the atlas itself is not disposed here.
	 */
	public void dispose() {
		host = null;
		atlas = null;
		regions = null;
		names = null;
	}

	/**
	 * Queues the atlas and the fonts set with {@link #setNames(String...)}, which use this atlas.
	 * 
	 * @param name the name of the atlas to queue
	 */
	public void queueAtlas(String name, String... idxs) {
		host.getAssets().load(name, TextureAtlas.class);

		BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
		param.atlasName = name;

		// setNames must be called first; while names is null this loop throws
		// NullPointerException.
		for (String idx : names) {
			host.getAssets().load(idx, BitmapFont.class, param);
		}
	}

	public void setNames(String... names) {
		this.names = names;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}

	public void loadRegions(String bundle, String... regs) {
		int i = 0;
		// Each call replaces the atlas and all regions loaded before.
		atlas = host.getAssets().get(bundle);
		// The array has one slot per requested name, filled in the same order.
		regions = new TextureRegion[regs.length];

		for (String region : regs) {
			regions[i] = atlas.findRegion(region);
			i++;
		}
	}
}
