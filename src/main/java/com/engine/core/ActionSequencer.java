/*
 * Shows the registry's type-5 cells one after another. Each call to advance hides the cell on show
 * and, while running, takes the next not-enabled type-5 element and starts a timeline on the
 * manager given to start(). That timeline waits, sets the cell's property 5 to 1 and, when the
 * cell's count is positive, waits again and calls advance to chain on.
 */
package com.engine.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.utils.Array;
import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;

public class ActionSequencer {

	private Cell currentAction = null;
	private int index = -1;
	private boolean running = false;
	private TweenManager onFinish = null;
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

	public void advance() {
		// The list is fetched anew on every call, so index refers to its current contents.
		Array<Element> qItems = game.getRegistry().getActions(5, false);
		if (currentAction != null)
			currentAction.visible = false;
		if (running) {

			index++;
			if (index < qItems.size) {
				currentAction = (Cell) qItems.get(index);

				// Times are in thirtieths of a second: a level of 15 waits 0.5 s before the cell
				// is set.
				Timeline t = Timeline.createSequence().pushPause(currentAction.level / 30.0f)
				
				.push(Tween.set(currentAction, 5).target(1.0f));
				// A count of zero ends the chain with this cell left shown.
				if (currentAction.count > 0) {
					t.pushPause(currentAction.count / 30f);
					t.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> tween) {
							advance();
						}
					});
				}
				t.start(onFinish);
			}
		}
	}

	/**
	 * Sets the sequencer running; each cell is shown by a timeline started on the given manager.
	 */
	public void start(TweenManager manager) {
		onFinish = manager;
		running = true;
	}

	/**
	 * Hides the cell on show and stops the sequence.
	 */
	public void cancel() {
		if (currentAction != null)
			currentAction.visible = false;
		reset();
	}

	public void restart() {
		index = -1;
	}

	public boolean isRunning() {
		return running;
	}
}
