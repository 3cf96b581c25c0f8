/*
 * Draws a full-area tint on layer 7. A white 1x1 texture is stretched from the origin to the given
 * width and height, and the element's alpha is used as the batch color alpha.
 */
package com.app.render;

import com.engine.core.GameContext;
import com.a.a.scene.element.Blank;
import com.a.a.scene.element.Typed;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Generic renderer for drawing tints and squares. 
 */
public class TintRenderer extends Renderer {
	private Texture sprite;
	private int width, height;

	public TintRenderer(GameContext host, int width, int height) {
		super(host);
		// 1x1 texture that is stretched and tinted when drawn
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();

		sprite = new Texture(pixmap);
		// The texture already holds the pixel data, so the pixmap can be freed at once.
		pixmap.dispose();

		this.width = width;
		this.height = height;
	}

	@Override
	public int getLayerCount() {
		return 7;
	}

	public void drawSprite(Blank tntr, Batch batch) {
		batch.setColor(1.0f, 1.0f, 1.0f, tntr.alpha);
		batch.draw(sprite, 0.0f, 0.0f, width, height);
		// Resets the batch color to opaque white so that later draws in the same batch are not
		// faded.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void draw(Typed element, Batch batch) {
		drawSprite((Blank) element, batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The texture is owned by this renderer and must be freed after the base references are
		// dropped.
		sprite.dispose();
	}
}
