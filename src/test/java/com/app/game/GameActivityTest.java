/*
 * Launches GameActivity and checks the libGDX wiring: the screen's input handler is the active
 * input processor and atlas region 24 is loaded. After 300 frames of 16 ms the table holds four
 * players and a current card.
 */
package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHost.ShadowAndroidGraphics.class)
public class GameActivityTest {

	@Test
	public void launchLoadsAndDealsTheTable() {
		GameHost host = new GameHost();
		assertEquals(host.screen.getInputHandler(), Gdx.input.getInputProcessor());
		assertNotNull(host.screen.getAtlasHolder().getRegion(24));
		host.frames(300);
		game.engine.GameScreen table = host.table();
		assertEquals(4, table.playerCount);
		assertNotNull(table.currentCard);
		// Player 0 still holds seven or more cards unless the turn has already left player 0.
		assertTrue(table.pileSizes[0] >= 7 || table.currentPlayer != 0);
	}
}
