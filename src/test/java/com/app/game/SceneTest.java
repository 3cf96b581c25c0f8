/*
 * Checks the scene scripts that GameScene reads. Each test feeds a script, and sometimes a strings
 * file, through GameHost's replaced internal files, then checks the registry's elements by type
 * and how they change over frames. Element and action names are looked up by id from the
 * registry's name map, and markers are read from ScriptRunner's static fields, so the scripts use
 * whatever names the code registers. A script under GameScene.LABEL is built at launch; the others
 * run through runScript.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;
import com.a.a.scene.element.NamedElement;
import com.a.a.scene.element.Sprite;
import com.engine.core.ActionRegistry;
import com.engine.core.ScriptRunner;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class SceneTest {
	/**
	 * In the strings file, a | inside a string becomes a line break in captions and labels, so
	 * hello shows Hi and there on two lines.
	 */
	static final String STRINGS = "<resources><string name=\"hello\">Hi|there</string><string name=\"tip\">Touch|here</string></resources>";

	/** The name the registry maps to id, as registered at run time. */
	static String name(int id) {
		// A fresh ActionRegistry is built only to read its private idByName map. The first name
		// mapped to the id is returned, and an unknown id fails with an AssertionError.
		for (Map.Entry<?, ?> e : ((Map<?, ?>) ReflectionHelpers.getField(new ActionRegistry(), "idByName")).entrySet()) {
			if (e.getValue().equals(id)) {
				return (String) e.getKey();
			}
		}
		throw new AssertionError(id);
	}

	static String marker(String field) {
		return ReflectionHelpers.getStaticField(ScriptRunner.class, field);
	}

	@Test
	public void scriptsBuildLocalizeAndReplayTheirActions() {
		String sprite = name(1);
		// A label line opens a section. Each tab-indented line gives type, x, y, width, height, a
		// caption that is #key or ? for none, and an optional size. A line with the action prefix
		// and a type opens actions indented by two tabs, and the run marker in outro is followed
		// by an element line.
		String script = String.join("\n", "intro",
				"\t" + sprite + ", 10, 20, 30, 40, #hello",
				"\t" + sprite + ", 50, 20, 30, 40, ?",
				"\t" + sprite + ", 90, 20, 30, 40, #hello, 12",
				"\tnonsense, 1, 2",
				marker("ACTION_PREFIX") + ":" + sprite,
				"\t\t" + name(30) + ", *, 5, 1",
				"\t\t" + name(37) + ", *, 1, 30, 10inc",
				"outro",
				"\t" + name(7),
				marker("RUN_MARKER"),
				"\t" + name(3)) + "\n";
		GameHost host = new GameHost(GameScene.SCRIPT, script, "trans/strings.xml", STRINGS);
		GameScene scene = host.screen.getScene();
		// One type-3 element with life 0 exists before intro runs; running intro adds a second.
		assertEquals(1, scriptParticles(host));

		scene.runScript("intro");
		// The nonsense line is dropped, leaving three sprites; a has the default size 25 and c the
		// 12 from its extra field.
		assertEquals(3, host.screen.getRegistry().getActions(1).size);
		Sprite a = (Sprite) host.screen.getRegistry().getActions(1).get(0);
		Sprite b = (Sprite) host.screen.getRegistry().getActions(1).get(1);
		Sprite c = (Sprite) host.screen.getRegistry().getActions(1).get(2);
		assertEquals("Hi\nthere", a.caption);
		assertNull(b.caption);
		assertEquals(25, a.size);
		assertEquals(12, c.size);
		// Intro leaves a hidden and disabled until its actions play.
		assertFalse(a.visible || a.isEnabled());
		assertEquals(2, scriptParticles(host));

		// A locked sprite is left alone by the outro's actions: b keeps x 50 and stays hidden.
		b.locked = true;
		scene.runScript("outro");
		assertEquals(1, host.screen.getRegistry().getActions(7).size);
		// After 15 frames a is visible partway between 10 and 20; after 70 frames in all a stands
		// at 20, c at 120, and all three are enabled.
		host.frames(15);
		assertTrue(a.visible);
		assertTrue(a.x > 10 && a.x < 20);
		host.frames(55);
		assertEquals(20, a.x);
		assertEquals(50, b.x);
		assertFalse(b.visible);
		assertEquals(120, c.x);
		assertTrue(a.isEnabled() && b.isEnabled() && c.isEnabled());

		// Running intro again adds three new sprites instead of resetting the old ones, so a keeps
		// x 20.
		scene.runScript("intro");
		assertEquals(6, host.screen.getRegistry().getActions(1).size);
		assertEquals(20, a.x);
	}

	@Test
	public void aTypeFourElementIsFiledAndFoundAsTypeFour() {
		// A type-4 line carries a name after its type; the element is filed under type 4, and its
		// action, run by runScript, moves x from 10 to 15 within 10 frames.
		String script = String.join("\n", GameScene.LABEL,
				"\t" + name(4) + ", button, 10, 20, 30, 40, ?",
				marker("ACTION_PREFIX") + ":" + name(4),
				"\t\t" + name(37) + ", *, 1, 3, 5") + "\n";
		GameHost host = new GameHost(GameScene.SCRIPT, script);
		NamedElement button = (NamedElement) host.screen.getRegistry().getActions(4).get(0);
		assertEquals("button", button.getName());
		host.screen.getScene().runScript("next");
		host.frames(10);
		assertEquals(15, button.x);
	}

	@Test
	public void tutorialCellsShowInTurnAndLockTouchesUntilOneIsTouched() {
		// Both cells come from the LABEL script at launch, and the sequencer shows them in turn:
		// at 20 frames the first is hidden, at 40 it shows alone, and at 110 only the second
		// shows.
		String cell = name(5);
		String script = String.join("\n", GameScene.LABEL,
				"\t" + cell + ", 200, 300, 100, 50, #tip, 15, 30",
				"\t" + cell + ", 210, 170, 90, 120, ?, 0, 0") + "\n";
		GameHost host = new GameHost(GameScene.SCRIPT, script, "trans/strings.xml", STRINGS);
		Cell first = (Cell) host.screen.getRegistry().getActions(5).get(0);
		Cell second = (Cell) host.screen.getRegistry().getActions(5).get(1);
		assertEquals("Touch\nhere", first.label);
		assertNull(second.label);
		assertTrue(host.screen.getSequencer().isRunning());
		host.frames(20);
		assertFalse(first.visible);
		host.frames(20);
		assertTrue(first.visible);
		assertFalse(second.visible);
		host.frames(70);
		assertFalse(first.visible);
		assertTrue(second.visible);

		// (150, 50) in table coordinates lies outside the second cell, which spans x 210 to 300
		// and y 170 to 290, so the touch is refused and the sequencer keeps running; (250, 230)
		// lies inside, which ends it and hides the cell.
		assertFalse(host.screen.getInputHandler().touchUp(150, GameScreen.HEIGHT - 50, 0, 0));
		assertTrue(host.screen.getSequencer().isRunning());
		host.touch(250, 230);
		assertFalse(host.screen.getSequencer().isRunning());
		assertFalse(second.visible);
	}

	/**
	 * Counts the type-3 elements whose life is 0.
	 */
	private static int scriptParticles(GameHost host) {
		int n = 0;
		for (Element e : host.screen.getRegistry().getActions(3)) {
			n += ((com.a.a.scene.element.Particle) e).life == 0 ? 1 : 0;
		}
		return n;
	}
}
