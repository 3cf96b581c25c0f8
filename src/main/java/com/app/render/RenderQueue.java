package com.app.render;

import com.engine.core.GameContext;
import com.a.a.scene.element.SceneCamera;
import com.a.a.scene.element.Element;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class RenderQueue {
	private GameContext host;
	private Renderer[] renderers;
	private SpriteBatch batch;

	/**
	 * Initializes render pairs.
	 * 
	 * @param host helper context
	 */
	public RenderQueue(GameContext host) {
		this.host = host;
		// Renderers are indexed by element type, so types must lie between 0 and 99.
		renderers = new Renderer[100];
		batch = new SpriteBatch();
	}

	public RenderQueue register(Renderer renderer) {
		for (int i : renderer.getLayers()) {
			// A later renderer registered for the same type replaces the earlier one.
			renderers[i] = renderer;
		}

		return this;
	}

	public void dispose() {
		// A renderer covering several types appears in several slots and is disposed once for
		// each.
		for (Renderer renderer : renderers) {
			if (renderer != null) {
				renderer.dispose();
			}
		}

		renderers = null;
		batch.dispose();
	}

	public void render(Array<Element> elements) {
		SceneCamera camera = host.getRegistry().getActiveView();
		// The camera (projection and view) is taken from the active view on every call.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// Visible elements of type 5 or 7 are held back; only the last of them is drawn, after all others
		Element deferred = null;

		for (Element element : elements) {
			if (element.visible) {
				if (element.type != 5 && element.type != 7) {
					// An element type with no registered renderer throws NullPointerException
					// here.
					renderers[element.type].draw(element, batch);
				} else {
					deferred = element;
				}
			}
		}

		if (deferred != null) {
			renderers[deferred.type].draw(deferred, batch);
		}

		batch.end();
	}
}
