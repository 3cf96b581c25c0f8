/*
 * Plays one whole round one frame at a time, touching for player 0 only on that player's turn,
 * until the table reports FINISHED or 200,000 frames pass. describe turns the table into one line,
 * which is printed only when it changes. At the end, the last text element of registry type 2 must
 * show the message that matches player 0's hand.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.card.Card;
import game.engine.ColorNames;
import game.engine.Game;

import com.a.a.scene.element.Element;
import com.a.a.scene.element.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: launches GameActivity, plays player 0 by touches (a playable card, else the deck, a
 * color option after a wild) against the AI until the round ends, and prints what the table shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class RoundTest {

	@Test
	public void playsARoundToItsEnd() {
		GameHost host = new GameHost();
		game.engine.GameScreen table = host.table();
		String last = "";
		for (int i = 0; i < 200000 && table.state != Game.State.FINISHED; i++) {
			host.frames(1);
			String shown = describe(table);
			if (!shown.equals(last)) {
				System.out.println(shown);
				last = shown;
			}
			if (table.currentPlayer != 0) {
				continue;
			}
			if (table.state == Game.State.WAITING_FOR_PLAYER_SELECTION) {
				Card pick = null;
				// Takes the first playable card in hand order; pick stays null when none can be
				// played.
				for (int c = 0; c < table.pileSizes[0] && pick == null; c++) {
					pick = table.isPlayable(table.colorPiles[0][c]) ? table.colorPiles[0][c] : null;
				}
				// Thirty frames pass before the touch. A card is touched 2 px in from its left
				// edge at half its height, and (230, 230) is the deck.
				host.frames(30);
				if (pick != null) {
					host.touch(pick.x + 2, pick.y + pick.height / 2);
				} else {
					host.touch(230, 230);
				}
			} else if (table.state != Game.State.WAITING_FOR_START) {
				host.frames(30);
				// Any other state after the start is a color choice: one of x = 305, 367, 429 or
				// 491 (280 + 62k + 25) at y 345 is touched at random.
				host.touch(280 + 62 * new java.util.Random().nextInt(4) + 25, 345);
			}
		}
		assertEquals(Game.State.FINISHED, table.state);
		host.frames(10);
		String result = null;
		// Keeps the text of the last type-2 element.
		for (Element e : host.screen.getRegistry().getActions(2)) {
			result = ((Text) e).text;
		}
		System.out.println(result);
		// Player 0 wins exactly when the hand is empty.
		assertEquals(table.pileSizes[0] == 0 ? "You win!" : "You lost!", result);
		assertTrue(table.currentCard.visible);
	}

	/**
	 * Builds a line such as turn: player 1 (WAITING_FOR_PLAYER_SELECTION) | top: ... color none |
	 * hands: 7 7 7 7 | you: ..., where the color reads none when the table has no color.
	 */
	static String describe(game.engine.GameScreen table) {
		StringBuilder s = new StringBuilder();
		s.append("turn: player ").append(table.currentPlayer).append(" (").append(table.state).append(")");
		if (table.currentCard != null) {
			s.append(" | top: ").append(table.currentCard.label).append(" color ")
					.append(table.hasNoColor() ? "none" : ColorNames.colors[table.currentColor]);
		}
		s.append(" | hands:");
		for (int p = 0; p < table.playerCount; p++) {
			s.append(' ').append(table.pileSizes[p]);
		}
		s.append(" | you:");
		for (int c = 0; c < table.pileSizes[0]; c++) {
			s.append(' ').append(table.colorPiles[0][c].label);
		}
		return s.toString();
	}
}
