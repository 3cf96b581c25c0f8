package com.engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.a.a.scene.element.Element;
import com.a.a.scene.element.Sprite;
import com.a.a.scene.element.accessor.ElementAccessor;
import com.app.log.LogDelegate;
import com.app.log.NullLogger;
import com.game.core.scene.easing.Easing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class ElementAccessorTest {

	@Test
	public void tweensMoveElementsAndTypeSixReAdds() {
		GameContext context = new GameContext(new LogDelegate(new NullLogger())) {
			public ScriptRunner createScriptRunner() {
				return null;
			}

			public ActorGroup createActorGroup() {
				return null;
			}
		};
		Tween.registerAccessor(Element.class, new ElementAccessor(context));
		TweenManager manager = new TweenManager();
		Sprite a = new Sprite();
		Sprite b = new Sprite();
		context.getRegistry().addAction(a);
		context.getRegistry().addAction(b);
		Tween.to(a, 1, 1f).target(100).start(manager);
		Tween.set(a, 5).target(1).start(manager);
		Tween.set(a, 6).target(1).start(manager);
		manager.update(1f);
		assertEquals(100, a.x);
		assertTrue(a.visible);
		assertEquals(b, context.getRegistry().getActions(1).get(0));
		assertEquals(a, context.getRegistry().getActions(1).get(1));
		assertEquals(1f, Easing.ELASTIC_OUT.compute(1f), 1e-4);
		assertFalse(Easing.ELASTIC_OUT.compute(0.8f) < 1f);
	}
}
