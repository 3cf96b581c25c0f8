/*
 * Plays parts of a game through GameActivity and checks what the table draws and how it reacts:
 * hint offsets, markers, pointer color, AI timing, touches, atlas regions and sounds. Type-3
 * registry elements are particles, told apart by their life value, which particles filters on.
 * untilTurnOf runs frames until a given player may select a card and answers any starting-color
 * request on the way. Settings such as players and level go into GameHost.prefs before the host is
 * built, so the launch reads them.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.RelativeLayout;

import app.card.Card;
import game.engine.ColorActionView;
import game.engine.Game;

import com.a.a.scene.element.Element;
import com.a.a.scene.element.Particle;
import com.app.log.NullLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

import static com.app.game.GameHost.offline;
import static com.app.game.GameHost.prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class TableTest {

	/**
	 * Returns the type-3 elements with the given life, in registry order; the list is empty when
	 * none match.
	 */
	private static List<Particle> particles(GameHost host, int life) {
		List<Particle> found = new ArrayList<>();
		for (Element e : host.screen.getRegistry().getActions(3)) {
			if (((Particle) e).life == life) {
				found.add((Particle) e);
			}
		}
		return found;
	}

	private static void untilTurnOf(GameHost host, int player) {
		// Gives up without failing after 5,000 frames, 80 s of game time at 16 ms each.
		for (int i = 0; i < 5000 && !(host.table().currentPlayer == player && host.table().state == Game.State.WAITING_FOR_PLAYER_SELECTION); i++) {
			host.frames(1);
			if (host.table().state == Game.State.WAITING_FOR_STARTING_COLOR) {
				// Answers the starting-color request by touching (300, 340).
				host.touch(300, 340);
			}
		}
	}

	@Test
	public void launchBuildsTheViewAndLoadsEverything() {
		GameHost host = new GameHost();
		assertTrue(host.activity.contentLayout instanceof RelativeLayout);
		assertEquals(1, host.activity.contentLayout.getChildCount());
		assertNotNull(com.appbrain.util.AppContext.get());
		assertSame(host.screen.getInputHandler(), Gdx.input.getInputProcessor());
		assertTrue(host.screen.getAssets().isLoaded(GameScreen.FONT, BitmapFont.class));
		assertTrue(host.screen.getAssets().isLoaded("sounds/card.wav", Sound.class));
		assertNotNull(host.screen.getAtlasHolder().getRegion(25));
		// The launch stores language 1 under the test's default locale.
		assertEquals(1L, (long) host.screen.getDataSources().getSource(1).getLong("Lang"));
		assertEquals(108 + 1 + 4, host.screen.getRegistry().getActions(53).size);
		assertEquals(Game.State.WAITING_FOR_START, host.table().state);
	}

	@Test
	public void tableShowsHintsMarkersPointerAndOnlineIntro() {
		GameHost host = new GameHost();
		// Online, no opponent uses the life-22 particle, so finding any fails the test.
		for (Particle track : particles(host, 22)) {
			fail("online opponents get random avatars, not the default one");
		}
		untilTurnOf(host, 0);
		game.engine.GameScreen table = host.table();
		for (int i = 0; i < table.pileSizes[0]; i++) {
			Card card = table.colorPiles[0][i];
			// Playable cards sit raised at y 15 and the rest at 0.
			assertEquals(table.isPlayable(card) ? 15 : 0, card.y);
		}
		assertEquals(1, countVisible(particles(host, 5)));
		assertTrue(particles(host, 5).get(0).visible);
		assertTrue(particles(host, 25).get(0).visible);
		host.frames(250);
		// If player 0 still has the turn after 250 more frames, the life-25 particle has grown to
		// at least 14 wide.
		if (table.currentPlayer == 0) {
			assertTrue(particles(host, 25).get(0).width >= 14);
		}
		// Life-6 and life-7 particles are the turn pointers: exactly one shows, and its green
		// channel follows the current color's row, so color 1 gives 0.67.
		List<Particle> pointers = new ArrayList<>(particles(host, 6));
		pointers.addAll(particles(host, 7));
		Particle shown = pointers.get(0).visible ? pointers.get(0) : pointers.get(1);
		assertEquals(1, countVisible(pointers));
		if (!table.hasNoColor()) {
			float[][] rgb = { { 1f, 0.2f, 0.2f }, { 1f, 0.67f, 0f }, { 0f, 0.6f, 0f }, { 0.26f, 0.49f, 1f } };
			assertEquals(rgb[table.currentColor][1], shown.green, 1e-6);
		}
	}

	@Test
	public void theHintHoldsOnARepeatedTurn() {
		prefs().edit().putLong("players", 2).commit();
		GameHost host = new GameHost();
		untilTurnOf(host, 0);
		game.engine.GameScreen table = host.table();
		Card[] again = new Card[2];
		// Adds to player 0's hand the first two targetable non-wild cards of one value from the
		// draw pile; the loop has no bound, so the pile must hold such a pair.
		for (int i = 0, n = 0; n < 2; i++) {
			Card card = table.drawPile[i];
			if (card.targetable && !card.wild && (n == 0 || card.value == again[0].value)) {
				again[n++] = card;
				table.colorPiles[0][table.pileSizes[0]++] = card;
			}
		}
		// Setting the current color to the first card's color lets selectCard accept it.
		table.currentColor = again[0].color;
		assertTrue(table.selectCard(again[0]));
		// After 44 frames player 0 still has the turn, and the second card of the pair is raised
		// as playable.
		host.frames(44);
		assertEquals(0, table.currentPlayer);
		assertEquals(15, again[1].y);
		for (int i = 0; i < table.pileSizes[0]; i++) {
			assertEquals(table.isPlayable(table.colorPiles[0][i]) ? 15 : 0, table.colorPiles[0][i].y);
		}
	}

	@Test
	public void offlineTheAiWaitsOneSecondAndTheIntroIsDefault() {
		offline();
		prefs().edit()
				.putLong("players", 3).putLong("level", 2).commit();
		GameHost host = new GameHost();
		game.engine.GameScreen table = host.table();
		assertEquals(3, table.playerCount);
		// Offline, both opponents use the default life-22 particle.
		assertEquals(2, particles(host, 22).size());
		// player is the AI being timed, before its hand size at the start of that turn, frames the
		// frames counted since then, and canPlay whether it held a playable card.
		int aiTurns = 0, player = 0, before = 0, frames = 0;
		boolean canPlay = false;
		for (int i = 0; i < 20000 && aiTurns < 10 && table.state != Game.State.FINISHED; i++) {
			if (player > 0 && table.pileSizes[player] != before) {
				// One second of 16 ms frames is 62.5, so the AI must move after 62 to 64 frames,
				// and its hand shrinks only when it could play.
				assertTrue("waited " + frames, frames >= 62 && frames <= 64);
				assertEquals(canPlay, table.pileSizes[player] < before);
				aiTurns++;
				player = 0;
			}
			if (table.state == Game.State.WAITING_FOR_PLAYER_SELECTION && table.currentPlayer != player) {
				player = table.currentPlayer;
				before = table.pileSizes[player];
				frames = 0;
				canPlay = false;
				for (int c = 0; c < before; c++) {
					canPlay |= table.isPlayable(table.colorPiles[player][c]);
				}
			}
			if (table.state == Game.State.WAITING_FOR_STARTING_COLOR) {
				host.touch(300, 340);
			}
			// On player 0's turn it waits 40 frames and draws from the deck; setting player to -1
			// skips the timing check and lets the next AI turn be picked up.
			if (table.currentPlayer == 0 && table.state == Game.State.WAITING_FOR_PLAYER_SELECTION) {
				host.frames(40);
				host.touch(230, 230);
				player = -1;
				continue;
			}
			host.frames(1);
			frames++;
		}
		assertEquals(10, aiTurns);
	}

	@Test
	public void touchesHoverDrawPlayAndReachTheScreen() {
		GameHost host = new GameHost();
		untilTurnOf(host, 0);
		game.engine.GameScreen table = host.table();
		Card first = table.colorPiles[0][0];
		// mouseMoved takes screen coordinates with y down, so HEIGHT - first.y - 50 is 50 above
		// the card's y on the table; hovering selects the card and moving away deselects it.
		host.screen.getInputHandler().mouseMoved(first.x + 2, GameScreen.HEIGHT - first.y - 50);
		assertTrue(first.selected);
		host.screen.getInputHandler().mouseMoved(400, GameScreen.HEIGHT - 250);
		assertFalse(first.selected);

		host.frames(40);
		int before = table.pileSizes[0];
		// Touching the deck draws one card and passes the turn to player 1.
		host.touch(230, 230);
		assertEquals(before + 1, table.pileSizes[0]);
		assertEquals(1, table.currentPlayer);

		untilTurnOf(host, 0);
		Card playable = null;
		for (int i = 0; i < table.pileSizes[0]; i++) {
			// Keeps the last playable card in hand order, or null if none.
			playable = table.isPlayable(table.colorPiles[0][i]) ? table.colorPiles[0][i] : playable;
		}
		if (playable != null) {
			host.frames(40);
			host.touch(playable.x + 2, playable.y + 50);
			assertSame(playable, table.currentCard);
		}
		// When the play leaves the table waiting for a color, the type-53 option for color 2 is
		// touched, which sets the color and hides the option.
		if (table.state == Game.State.WAITING_FOR_COLOR_SELECTION) {
			ColorActionView option = null;
			for (Element e : host.screen.getRegistry().getActions(53)) {
				option = e instanceof ColorActionView && ((ColorActionView) e).color == 2 ? (ColorActionView) e : option;
			}
			assertTrue(option.visible);
			host.touch(option.x + 10, option.y + 10);
			assertEquals(2, table.currentColor);
			assertFalse(option.visible);
		}

		List<String> reached = new ArrayList<>();
		host.screen.getLog().setDelegate(new NullLogger() {
			@Override
			public void onEmptyClick() {
				reached.add("empty");
			}
		});
		// Only the right-button release, button 1, reaches onEmptyClick; the left-button release
		// at the same point does not.
		host.screen.getInputHandler().touchUp(790, 10, 0, 0);
		host.screen.getInputHandler().touchUp(790, 10, 0, 1);
		assertEquals(1, reached.size());
	}

	@Test
	public void drawingUsesRegionsByNameAndIndex() {
		GameHost host = new GameHost();
		untilTurnOf(host, 0);
		host.frames(2);
		Card card = host.table().colorPiles[0][0];
		// A face-up card uses the atlas region named by its image name; once face down, it uses
		// back after one frame.
		assertSame(host.screen.getAtlasHolder().getAtlas().findRegion(card.getImageName()), card.image);
		Particle marker = particles(host, 24).get(0);
		assertSame(host.screen.getAtlasHolder().getRegion(24), marker.texture);
		card.setFaceDown(true);
		host.frames(1);
		assertSame(host.screen.getAtlasHolder().getAtlas().findRegion("back"), card.image);
	}

	@Test
	public void soundsPlayByIndexUnlessDisabled() {
		GameHost host = new GameHost();
		// The sound pool and its list of played sounds are private to the audio backend and its
		// shadow, so they are read by reflection.
		SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		// One play adds one entry; after setEnabled(false), neither the direct play nor the frames
		// run until player 1's turn add any.
		host.screen.createActorGroup().play(0);
		assertEquals(1, played.size());
		host.screen.createActorGroup().setEnabled(false);
		host.screen.createActorGroup().play(0);
		untilTurnOf(host, 1);
		assertEquals(1, played.size());
	}

	/**
	 * Counts the visible particles in the list.
	 */
	private static int countVisible(List<Particle> list) {
		int n = 0;
		for (Particle p : list) {
			n += p.visible ? 1 : 0;
		}
		return n;
	}

	/**
	 * Throws an AssertionError with the message; the life-22 loop uses it to fail when any
	 * particle is found.
	 */
	private static void fail(String message) {
		throw new AssertionError(message);
	}
}
