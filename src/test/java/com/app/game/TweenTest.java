/*
 * Checks three animation pieces against the tween engine: the nine tween types a sprite accepts,
 * the camera accessor's error reporting when given a plain element, and the elastic-out easing
 * curve. The first test drives a TweenManager by hand in two steps, so it can look at the halfway
 * state and then the end state.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.a.a.scene.element.Element;
import com.a.a.scene.element.Sprite;
import com.a.a.scene.element.accessor.CameraAccessor;
import com.app.log.NullLogger;
import com.engine.core.ActionRegistry;
import com.game.core.scene.easing.Easing;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class TweenTest {

	@Test
	public void elementTweensSetEachPropertyAndTypeSixReAdds() {
		GameHost host = new GameHost();
		ActionRegistry registry = host.screen.getRegistry();
		TweenManager manager = new TweenManager();
		Sprite a = new Sprite(), b = new Sprite();
		registry.addAction(a);
		registry.addAction(b);
		// Index i is the target for tween type i. Type 4 ends at 45, which the asserts read back
		// both as alphaPercent and as alpha 0.45. Type 6 moves the sprite to the end of its
		// registry group.
		float[] targets = { 2f, 100f, 50f, 90f, 45f, 1f, 1f, 30f, 40f };
		for (int type = 0; type < 9; type++) {
			Tween.to(a, type, 1f).target(targets[type]).start(manager);
		}
		// This is half of the one-second duration. x lies strictly between its start and 100, and
		// visible stays false until that tween ends.
		manager.update(0.5f);
		assertTrue(a.x > 0 && a.x < 100);
		assertFalse(a.visible);
		// Another 0.6 s passes the end, so every property must sit exactly on its target.
		manager.update(0.6f);
		assertEquals(2f, a.scale, 1e-6);
		assertEquals(100, a.x);
		assertEquals(50, a.y);
		assertEquals(90, a.index);
		assertEquals(45, a.alphaPercent);
		assertEquals(0.45f, a.alpha, 1e-6);
		assertTrue(a.visible);
		assertEquals(30, a.width);
		assertEquals(40, a.height);
		// a was added before b. After the type-6 tween, b comes first in group 1 and is second to
		// last in the whole list, so a was re-added at the end.
		assertSame(b, registry.getActions(1).get(0));
		assertSame(a, registry.getActions(1).get(1));
		assertEquals(2, registry.getAllActions().size - registry.getAllActions().indexOf(b, true));
	}

	@Test
	public void cameraAccessorReportsItsMisuse() {
		GameHost host = new GameHost();
		List<String> errors = new ArrayList<>();
		// Collects each logged error message, so both misuse reports can be checked in order.
		host.screen.getLog().setDelegate(new NullLogger() {
			@Override
			public void logError(Throwable e) {
				errors.add(e.getMessage());
			}
		});
		CameraAccessor camera = new CameraAccessor(host.screen);
		float[] value = new float[1];
		Element e = new Sprite();
		// Reading type 1 from a plain sprite still reports one value, 1f, while logging an error.
		// Writing leaves x at 0 and logs a second error.
		assertEquals(1, camera.getValues(e, 1, value));
		assertEquals(1f, value[0], 0);
		camera.setValues(e, 1, new float[] { 5f });
		assertEquals(0, e.x);
		assertEquals(List.of("CamGetVal", "CamSetV"), errors);
	}

	@Test
	public void elasticOutOvershootsAndEndsAtOne() {
		// The curve starts at 0 and ends within 1e-4 of 1. At 0.8 it exceeds 1, which is the
		// overshoot.
		assertEquals(0f, Easing.ELASTIC_OUT.compute(0f), 1e-6);
		assertEquals(1f, Easing.ELASTIC_OUT.compute(1f), 1e-4);
		assertTrue(Easing.ELASTIC_OUT.compute(0.8f) > 1f);
	}
}
