/*
 * Base class for renderers bound to layers. The constructor takes the atlas holder from the host,
 * and dispose drops both references.
 */
package com.app.render;

import com.engine.core.GameContext;
import com.a.a.scene.element.Typed;
import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class Renderer {
	protected GameContext host;
	protected AtlasHolder atlas;

	public Renderer(GameContext host) {
		this.host = host;
		atlas = host.getAtlasHolder();
	}

	public abstract int getLayerCount();

	public abstract void draw(Typed element, Batch batch);

	/**
	 * RenderQueue.register stores the renderer at each index returned here, so by default a
	 * subclass takes only the layer that getLayerCount reports.
	 */
	public int[] getLayers() {
		return new int[]{ getLayerCount() };
	}

	public void dispose() {
		atlas = null;
		host = null;
	}
}
