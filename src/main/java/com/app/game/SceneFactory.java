package com.app.game;

import com.a.a.scene.element.NamedElement;
import com.engine.core.EntityFactory;
import com.engine.core.scene.Drawable;

/**
 * Builds the one element type the scene scripts use beyond the engine's own: 4, a named element
 * that a touch command can be registered for.
 */
public class SceneFactory extends EntityFactory {
	@Override
	public Drawable create(int typeId) {
		return typeId == 4 ? new NamedElement() {
			@Override
			public int getType() {
				return 4;
			}
		} : null;
	}
}
