/*
 * draw() chooses the drawing path by the element's runtime class and stores each region it finds
 * on the element, so the atlas is searched only on that element's first draw. After each element
 * it sets the batch color back to opaque white, so one element's tint never carries over to the
 * next.
 */
package com.app.render;

import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;
import com.a.a.scene.element.Particle;
import com.a.a.scene.element.Sprite;
import com.a.a.scene.element.Text;
import com.a.a.scene.element.Typed;
import com.app.game.GameScreen;
import com.app.game.view.element.ViewElement;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.engine.core.GameContext;

/**
 * Draws the table and scene elements: view elements by their atlas region name, particles by the
 * region index in life tinted with red, green and blue, and sprites, texts and cells as text.
 */
public class ElementRenderer extends Renderer {
	private BitmapFont font;

	public ElementRenderer(GameContext host) {
		super(host);
		font = host.getAssets().get(GameScreen.FONT, BitmapFont.class);
	}

	@Override
	public int getLayerCount() {
		return 53;
	}

	@Override
	public int[] getLayers() {
		return new int[] { 1, 2, 3, 4, 5, 53 };
	}

	@Override
	public void draw(Typed element, Batch batch) {
		Element e = (Element) element;
		if (e instanceof ViewElement) {
			ViewElement view = (ViewElement) e;
			if (view.image == null) {
				view.image = atlas.getAtlas().findRegion(view.getImageName());
			}
			batch.setColor(1f, 1f, 1f, view.alpha);
			// The origin is the element's center, so scale and the last argument, the rotation in
			// degrees, both act about the middle.
			batch.draw(view.image, view.x, view.y, view.width / 2f, view.height / 2f, view.width, view.height, view.scale, view.scale, view.index);
		} else if (e instanceof Particle) {
			Particle p = (Particle) e;
			if (p.texture == null) {
				p.texture = atlas.getRegion(p.life);
			}
			batch.setColor(p.red, p.green, p.blue, p.alpha);
			batch.draw(p.texture, p.x, p.y, p.width / 2f, p.height / 2f, p.width, p.height, p.scale, p.scale, p.index);
		} else {
			// Any element that is not a Text or a Cell is cast to Sprite, so another type reaching
			// this branch throws ClassCastException.
			String text = e instanceof Text ? ((Text) e).text : e instanceof Cell ? ((Cell) e).label : ((Sprite) e).caption;
			if (text != null) {
				font.setColor(1f, 1f, 1f, e.alpha);
				// libGDX fonts draw downward from the given y, so y + height puts the text inside
				// the element's box.
				font.draw(batch, text, e.x, e.y + e.height);
			}
		}
		batch.setColor(1f, 1f, 1f, 1f);
	}
}
