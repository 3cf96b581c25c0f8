/*
 * Turns a script text file into scene elements and tween animations. runScript finds lines equal
 * to the requested label or the run marker; the tab-indented command lines beneath them create
 * elements through the factory and registry, and the event blocks after them become tween
 * sequences for the registry's matching elements. When a label ran before, its action blocks are
 * rebuilt first in their own parallel group. After the texts are localized, the whole timeline
 * starts on tweens and the cell sequencer advances.
 */
package com.engine.core;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.utils.Array;
import com.app.data.DataSource;
import com.game.core.scene.easing.Easing;
import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;
import com.a.a.scene.element.Sprite;
import com.a.a.scene.element.Typed;
import com.a.a.scene.element.accessor.ElementAccessor;

public abstract class ScriptRunner {

	private static final String ZERO_TOKEN = StringDecoder.decode("gggbgmhdgf");
	private static final String ONE_TOKEN = StringDecoder.decode("hehchfgf");
	private static final String SECTION_END = StringDecoder.decode("fffeegcndi");
	private static final String ORDINAL_SUFFIX = StringDecoder.decode("gjgogd");
	private static final String ACTION_PREFIX = StringDecoder.decode("ajhagphdhefpgbgogjgngbhegjgpgo");
	private static final String EVENT_PREFIX = StringDecoder.decode("ajhahcgffpgbgogjgngbhegjgpgo");
	private static final String RUN_MARKER = StringDecoder.decode("ebemem");
	private static final String LOOP_MARKER = StringDecoder.decode("hdgdgfgogfcohd");

	protected GameContext game;
	private String[] lines;
	protected String currentLabel = null;

	private Timeline timeline = null;
	private boolean skipping = false;
	protected EntityFactory factory = null;

	/**
	 * runScript starts its timeline on this manager; nothing moves until the manager is updated.
	 */
	public TweenManager tweens = new TweenManager();
	public ElementAccessor animator;

	public ScriptRunner(GameContext game, String baseName, String path) {
		this.game = game;
		animator = new ElementAccessor(game);
		// Carriage returns are removed so CRLF files split into lines that compare equal to
		// labels.
		lines = com.badlogic.gdx.Gdx.files.internal(path).readString().replace("\r", "").split("\n");
	}

	private int runBlock(int index) {
		return runBlockOpt(index, true);
	}

	private int runBlockOpt(int index, boolean enable) {
		int blockEnd;
		int i;
		int counter;

		// The target name is the text after the first colon; a line with no colon yields the whole
		// line.
		String targetName = lines[index].substring(lines[index].indexOf(":") + 1, lines[index].length());

		counter = 0;

		blockEnd = i = index + 1;

		// the block body is every following line indented by two tabs
		while (blockEnd < lines.length && lines[blockEnd].startsWith("\t\t")) {
			blockEnd++;
		}

		// Only elements not yet enabled come back; a name never registered throws when its id is
		// unboxed.
		Array<Element> list = game.getRegistry().getActionsByName(targetName);

		for (Element a : list) {
			// counter is the 1-based position in the list, locked elements included, and feeds
			// applyCommand's inc tokens.
			counter++;
			if (!a.locked) {
				// Each unlocked element gets its own group of commands, between beginSequence() and
				// end().
				timeline.beginSequence();
				for (i = index + 1; i < blockEnd; i++) {
					applyCommand(lines[i], a, counter);
				}
				timeline.end();
			}
			// Enabling drops the element from later getActionsByName results; skipBlock passes
			// false, so its elements stay selectable.
			if (enable)
				a.enable();
		}

		return blockEnd;
	}

	private void applyCommand(String line, Typed target, int ordinal) {
		String[] arg = line.split(",");
		int i;
		String id = arg[0].trim();
		// The first field names the command, and its registry id becomes the opcode; an unknown
		// name throws.
		int opcode = game.getRegistry().getId(id);

		Object[] args = new Object[arg.length - 1];

		for (i = 0; i < arg.length - 1; i++) {
			String token = arg[i + 1].trim();
			// A * is the target element, a plain integer stays itself, a number with the inc
			// suffix is multiplied by the ordinal (40 on the third element gives 120), the two
			// keyword tokens give 1 or 0, and anything else goes through parseEasing.
			if (token.equals("*")) {
				args[i] = target;
			} else if (token.matches("^[-0-9]+$")) {
				args[i] = Integer.valueOf(token);
			} else if (token.matches("^[-0-9]+inc$")) {
				args[i] = Integer.valueOf(token.substring(0, token.indexOf(ORDINAL_SUFFIX))) * ordinal;
			} else if (token.equalsIgnoreCase(ONE_TOKEN)) {
				args[i] = 1;
			} else if (token.equalsIgnoreCase(ZERO_TOKEN)) {
				args[i] = 0;
			} else {
				args[i] = parseEasing(token);
			}
		}
		// One-slot out-parameter: animator.getValue writes the property's current value into it, and
		// args[3] is added as an offset (current 220 with offset 40 ends at 260).
		float[] helper = new float[1];

		// When skipping, each animation becomes an instant set to its end value and the pause
		// opcodes 31 and 32 add nothing, so the sequence takes no time.
		if (skipping) {
			switch (opcode) {
			case 33:
				this.timeline.push(Tween.set(target, 6).target(1f));
				break;
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
				animator.getValue((Element) target, (Integer) args[1], helper);
				// The duration in args[2] is not used here; only the end value, current value plus
				// offset, is applied.
				this.timeline.push(Tween.set(target, (Integer) args[1]).target(helper[0] + (Integer) args[3]));
				break;
			case 30:
				this.timeline.push(Tween.set(target, (Integer) args[1]).target((Integer) args[2]));
				break;
			}
		} else {
			// Opcodes not listed push nothing to the timeline.
			switch (opcode) {
			case 35:
				animator.getValue((Element) target, (Integer) args[1], helper);
				// The duration is args[2] thirtieths of a second, so 45 gives 1.5 s; opcodes 34,
				// 36, 37 and 38 differ from this one only in easing.
				this.timeline.push(Tween.to(target, (Integer) args[1], (Integer) args[2] / 30f).target(helper[0] + (Integer) args[3])
						.ease(Circ.IN));
				break;
			case 33:
				this.timeline.push(Tween.set(target, 6).target(1f));
				break;
			case 34:
				animator.getValue((Element) target, (Integer) args[1], helper);
				this.timeline.push(Tween.to(target, (Integer) args[1], (Integer) args[2] / 30f).target(helper[0] + (Integer) args[3])
						.ease(Easing.ELASTIC_OUT));
				break;
			case 36:
				animator.getValue((Element) target, (Integer) args[1], helper);
				this.timeline.push(Tween.to(target, (Integer) args[1], (Integer) args[2] / 30f).target(helper[0] + (Integer) args[3])
						.ease(Elastic.OUT));
				break;
			case 37:
				animator.getValue((Element) target, (Integer) args[1], helper);
				this.timeline.push(Tween.to(target, (Integer) args[1], (Integer) args[2] / 30f).target(helper[0] + (Integer) args[3])
						.ease(Expo.OUT));
				break;
			case 38:
				animator.getValue((Element) target, (Integer) args[1], helper);
				this.timeline
						.push(Tween.to(target, (Integer) args[1], (Integer) args[2] / 30f).target(helper[0] + (Integer) args[3]).ease(Bounce.OUT));
				break;
			case 31:
				// Opcodes 31 and 32 both wait args[0] thirtieths of a second.
				timeline.pushPause((Integer) args[0] / 30f);
				break;
			case 32:
				timeline.pushPause((Integer) args[0] / 30f);
				break;
			case 30:
				// Opcode 30 sets property args[1] straight to args[2], without reading the current
				// value.
				this.timeline.push(Tween.set(target, (Integer) args[1]).target((Integer) args[2]));
				break;
			}
		}

	}

	/**
	 * setFactory() must be called before any script runs; the element type comes from the registry
	 * id of typeStr.
	 */
	private void executeCommand(String typeStr, Object... args) {
		Element act = null;
		try {
			int type = game.getRegistry().getId(typeStr);
			act = (Element) factory.createOfType(type);
		} catch (Exception e) {
		}
		if (act == null) {
			System.err.println("NO class found for:" + typeStr);
			return;
		}
		// The new element takes the parsed values and joins the registry's active list and its
		// type bucket.
		act.setValues(args);
		game.getRegistry().addAction(act);
	}

	private int skipBlock(int index) {
		return runBlockOpt(index, false);
	}

	/**
	 * Maps registry ids 20 to 26 to codes 6, 1, 2, 4, 5, 3 and 0; another registered name gives
	 * -1, while an unregistered one throws on unboxing.
	 */
	private int parseEasing(String token) {
		int opcode = -1;
		switch (game.getRegistry().getId(token)) {
		case 20:
			opcode = 6;
			break;
		case 21:
			opcode = 1;
			break;
		case 22:
			opcode = 2;
			break;
		case 23:
			opcode = 4;
			break;
		case 24:
			opcode = 5;
			break;
		case 25:
			opcode = 3;
			break;
		case 26:
			opcode = 0;
			break;
		}
		return opcode;
	}

	/**
	 * From a label line, passes over its tab-indented command lines without running them, then
	 * builds each following action block with runBlock, which enables its elements.
	 */
	private int skipActionLines(int index) {
		int i = index;

		for (i = index + 1; i < lines.length && lines[i].startsWith("\t") && !lines[i].startsWith(ACTION_PREFIX); i++)
			;

		for (; i < lines.length && lines[i].startsWith(ACTION_PREFIX); i = runBlock(i))
			;
		return i;
	}

	private void executeLine(String line) {
		// Unlike in applyCommand, only unsigned digit runs become Integer: 5 becomes 5, but -5
		// stays the string -5, and the command name arg[0] is not trimmed.
		String[] arg = line.split(",");
		int j;
		Object[] args = new Object[arg.length - 1];
		for (j = 1; j < arg.length; j++) {
			String token = arg[j].trim();
			if (token.matches("^[0-9]+$")) {
				args[j - 1] = Integer.valueOf(token);
			} else {
				args[j - 1] = token;
			}
		}
		this.executeCommand(arg[0], args);
	}

	private int runEventBlock(int index) {
		int endIdx;
		// Each tab-indented line up to the next event or action block runs as a command once its
		// single leading tab is removed.
		for (endIdx = index + 1; endIdx < lines.length && lines[endIdx].startsWith("\t") && !lines[endIdx].startsWith(EVENT_PREFIX)
				&& !lines[endIdx].startsWith(ACTION_PREFIX); endIdx++) {
			executeLine(lines[endIdx].substring(1));
		}
		for (; endIdx < lines.length && lines[endIdx].startsWith(EVENT_PREFIX); endIdx = skipBlock(endIdx))
			;
		return endIdx;
	}

	public void localizeText() {
		DataSource txts = game.getDataSources().getSource(3);
		Array<Element> all = game.getRegistry().getAllActions();
		for (int i = 0; i < all.size; i++) {
			Element act = all.get(i);
			if (act instanceof Sprite) {
				Sprite s = (Sprite) act;
				if (s.captionKey != null) {
					// A | in the stored text becomes a line break, so Play|Now shows on two lines.
					s.caption = txts.getString(s.captionKey).replace("|", "\n");
				}
			} else if (act instanceof Cell) {
				Cell c = (Cell) act;
				if (c.key != null) {
					c.label = txts.getString(c.key).replace("|", "\n");
				}
			}
		}
	}

	protected void setFactory(EntityFactory factory) {
		this.factory = factory;
	}

	public void runScript(String label) {

		// Resetting the index lets the advance at the end start again from the first cell.
		game.getSequencer().restart();
		this.timeline = Timeline.createSequence();

		int i = 0;

		// The previous label's action blocks are replayed first, grouped between beginParallel()
		// and end(), before the new section is built.
		if (this.currentLabel != null) {

			this.timeline.beginParallel();
			while (i < lines.length) {
				String line = lines[i];
				// Lines must match the label exactly; run-marker sections are rebuilt on every
				// call.
				if (this.currentLabel.equals(line) || line.equals(RUN_MARKER)) {
					i = skipActionLines(i);

				} else {
					i++;
				}
			}
			this.timeline.end();

		}

		this.timeline.beginParallel();
		i = 0;

		while (i < lines.length) {
			String line = lines[i];
			if (label.equals(line) || line.equals(RUN_MARKER)) {
				i = runEventBlock(i);
			} else {
				i++;
			}
		}

		// Localizing after the elements are created lets the new ones get their texts.
		localizeText();
		this.currentLabel = label;

		this.timeline.end();
		this.timeline.start(tweens);

		// Starts the cell chain only if the sequencer was started; otherwise it just hides the
		// current cell.
		game.getSequencer().advance();
	}

	public abstract void begin();

}
