package com.app.game.view.element;

import com.a.a.scene.element.NamedElement;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A named element of the table drawn from the atlas region getImageName() gives; the region is kept
 * in image until a subclass drops it.
 */
public class ViewElement extends NamedElement {
	public TextureRegion image;
	public int layer;

	public String getImageName() {
		return getName();
	}

	@Override
	public int getType() {
		return 53;
	}
}
