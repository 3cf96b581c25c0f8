package com.engine.core;

import a.a.d;
import a.a.j;

import com.badlogic.gdx.utils.Array;
import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;

public class ActionSequencer {

	private Cell currentAction = null;
	private int index = -1;
	private boolean running = false;
	private j onFinish = null;
	private GameContext game;

	public ActionSequencer(GameContext game) {
		this.game = game;
	}

	public void reset() {
		currentAction = null;
		index = -1;
		running = false;
		onFinish = null;
	}

	/**
	 * Steps through the disabled type-5 cells in order, hiding the previous one; nothing happens
	 * unless running is true.
	 */
	public void advance() {
		Array<Element> qItems = game.getRegistry().getActions(5, false);
		if (currentAction != null)
			currentAction.visible = false;
		if (running) {

			index++;
			if (index < qItems.b) {
				currentAction = (Cell) qItems.a(index);

				// level is a delay in frames at 30 per second; 15 gives 0.5 s.
				d t = d.n().d(currentAction.level / 30.0f)
				
				.a(a.a.f.a(currentAction, 5).d(1.0f));
				// With count above 0 the next cell follows automatically after count frames;
				// otherwise advance() must be called again.
				if (currentAction.count > 0) {
					t.d(currentAction.count / 30f);
					t.a(new a.a.h() {

						@Override
						public void a(int type, a.a.a_2 tween) {
							advance();
						}
					});
				}
				t.a(onFinish);
			}
		}
	}

	/**
	 * Only the index is reset; running and the current cell stay as they are.
	 */
	public void restart() {
		index = -1;
	}

	public boolean isRunning() {
		return running;
	}
}
