/*
 * Builds a drawable from a numeric type id: ids 1, 2, 3, 5 and 7 give the built-in sprite, text,
 * particle, cell and blank elements, and any other id goes to the subclass's create.
 */
package com.engine.core;

import com.a.a.scene.element.Blank;
import com.a.a.scene.element.Cell;
import com.engine.core.scene.Drawable;
import com.a.a.scene.element.Particle;
import com.a.a.scene.element.Sprite;
import com.a.a.scene.element.Text;

public abstract class EntityFactory {
	public Drawable createOfType(int type) {
		Drawable drb = null;
		switch(type) {
		case 1:
			drb = new Sprite();
			break;
		case 2:
			drb = new Text();
			break;
		case 3:
			drb = new Particle(0,0,0);
			break;
		case 5:
			drb = new Cell();
			break;
		case 7:
			drb= new Blank();
			break;
		default:
			drb = create(type);
		}
		return drb;
	}

	public abstract Drawable create(int typeId);
}
