/*
 * Checks the card game's rules against the Game engine. Each test builds a table with the helper,
 * which can force the turned-up card and add extra cards to player 0's hand. It then calls
 * selectCard, chooseColor, drawForPlayer or update and asserts on hand sizes, the current player,
 * color and state. A recording listener stores some view callbacks in calls, so tests can check
 * that the colour picker or the result animation was requested. Tests also write Game's arrays and
 * fields directly to set up positions.
 */
package game.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.card.Card;
import app.card.Draw2Card;
import app.card.Draw4Card;
import app.card.NumberCard;
import app.card.ReverseCard;
import app.card.SkipCard;
import app.card.WildCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameRulesTest {
	/**
	 * JUnit 4 creates a new instance for each test method, so every test starts with an empty
	 * list.
	 */
	private final List<String> calls = new ArrayList<>();

	private Game table(int players, Card top, Card... hand) {
		Game game = new Game();
		game.setView(new GameListener() {
			public void prepareTurn() { calls.add("prepareTurn"); }
			public void updateTimer(float dt) { }
			public void layoutCards(int index, boolean animate) { }
			public void onCardTouched(Card card, int x, int y) { calls.add("top " + card.label); }
			public void refreshMarkers() { }
			public void showColorOptions() { calls.add("showColorOptions"); }
			public void showHint() { }
			public void updatePointerColor() { }
			public void playResultAnimation() { calls.add("result"); }
		});
		game.setPlayerCount(players);
		game.shuffle();
		game.dealCards();
		game.startAfter(0);
		// The last draw-pile slot is overwritten before update(0), so the forced card is the one
		// turned up. The color check in dealGivesSevenEachAndTurnsTheFirstCard depends on this.
		game.drawPile[game.drawPileSize - 1] = top;
		game.update(0);
		// Extra cards go after the seven dealt ones, so pileSizes[0] becomes 7 plus the number of
		// extras. That is 8 in selectRefusesCardsThatDoNotPlay.
		for (Card card : hand) {
			game.colorPiles[0][game.pileSizes[0]++] = card;
		}
		return game;
	}

	@Test
	public void deckHas108CardsOfEachKind() {
		Game game = new Game();
		int numbers = 0, skips = 0, reverses = 0, draw2 = 0, wild = 0, draw4 = 0;
		for (Card c : game.drawPile) {
			if (c instanceof NumberCard) numbers++;
			if (c instanceof SkipCard) skips++;
			if (c instanceof ReverseCard) reverses++;
			if (c instanceof Draw2Card) draw2++;
			if (c instanceof WildCard) wild++;
			if (c instanceof Draw4Card) draw4++;
		}
		// 76 number cards plus 8 + 8 + 8 + 4 + 4 action and wild cards make the 108.
		assertEquals(108, game.drawPileSize);
		assertEquals(76, numbers);
		assertEquals(8, skips);
		assertEquals(8, reverses);
		assertEquals(8, draw2);
		assertEquals(4, wild);
		assertEquals(4, draw4);
		game.setPlayerCount(2);
		game.shuffle();
		for (Card c : game.drawPile) {
			// For any card that is not a ReverseCard both sides are the same value, so this loop
			// only checks that every ReverseCard is targetable after a two-player shuffle.
			assertEquals(c instanceof ReverseCard ? true : c.targetable, c.targetable);
		}
	}

	@Test
	public void dealGivesSevenEachAndTurnsTheFirstCard() {
		Game game = table(3, new NumberCard(5, 1));
		assertEquals(7, game.pileSizes[0]);
		assertEquals(7, game.pileSizes[2]);
		// With three players the fourth hand stays empty.
		assertEquals(0, game.pileSizes[3]);
		// Three hands of seven plus the one turned-up card leave 108 - 22 = 86.
		assertEquals(108 - 22, game.drawPileSize);
		assertEquals(1, game.currentColor);
		assertEquals(Game.State.WAITING_FOR_PLAYER_SELECTION, game.state);
		// Player 0's cards are face up and the opponents' cards are face down.
		assertFalse(game.colorPiles[0][0].faceDown);
		assertTrue(game.colorPiles[1][0].faceDown);
	}

	@Test
	public void cardsPlayOnColorValueOrWild() {
		Game game = table(4, new NumberCard(5, 1));
		assertTrue(game.isPlayable(new NumberCard(5, 3)));
		assertTrue(game.isPlayable(new NumberCard(2, 1)));
		assertTrue(game.isPlayable(new WildCard()));
		assertTrue(game.isPlayable(new Draw4Card()));
		// Neither the color nor the value 5 matches, so these two are refused.
		assertFalse(game.isPlayable(new NumberCard(2, 3)));
		assertFalse(game.isPlayable(new SkipCard(3)));
		game.currentCard = new SkipCard(0);
		game.currentColor = 0;
		// A skip plays on a skip of another color by matching kind, while a draw-two of that color
		// does not.
		assertTrue(game.isPlayable(new SkipCard(3)));
		assertFalse(game.isPlayable(new Draw2Card(3)));
	}

	@Test
	public void selectRefusesCardsThatDoNotPlay() {
		Card wrong = new NumberCard(2, 3);
		Game game = table(4, new NumberCard(5, 1), wrong);
		assertFalse(game.selectCard(wrong));
		// A matching card that is not in the hand is refused. When it is not player 0's turn,
		// player 0's own card is refused too, and the hand stays at 8.
		assertFalse(game.selectCard(new NumberCard(5, 1)));
		game.currentPlayer = 1;
		assertFalse(game.selectCard(game.colorPiles[0][0]));
		assertEquals(8, game.pileSizes[0]);
	}

	@Test
	public void skipReverseAndDrawTwoWithFourPlayers() {
		Card skip = new SkipCard(1), reverse = new ReverseCard(1, false), draw2 = new Draw2Card(1);
		Game game = table(4, new NumberCard(5, 1), skip, reverse, draw2);
		assertTrue(game.selectCard(skip));
		// With four players a skip from player 0 jumps over 1 to player 2.
		assertEquals(2, game.currentPlayer);
		game.currentPlayer = 0;
		// The turn and state are reset by hand so player 0 plays again.
		game.state = Game.State.WAITING_FOR_PLAYER_SELECTION;
		assertTrue(game.selectCard(reverse));
		assertEquals(-1, game.turnMultiplier);
		// The direction is now reversed, so the turn goes from 0 back to 3.
		assertEquals(3, game.currentPlayer);
		game.currentPlayer = 0;
		int before = game.pileSizes[3];
		assertTrue(game.selectCard(draw2));
		// The direction is still reversed: player 3 draws two and is skipped, so the turn goes 0,
		// 3, 2.
		assertEquals(before + 2, game.pileSizes[3]);
		assertEquals(2, game.currentPlayer);
	}

	@Test
	public void reverseWithTwoPlayersGivesTheTurnBack() {
		Game game = new Game();
		game.setPlayerCount(2);
		game.shuffle();
		Card reverse = null;
		for (Card c : game.drawPile) {
			// Keeps the last ReverseCard from a two-player deck, with whatever shuffle sets on it
			// for two players.
			reverse = c instanceof ReverseCard ? c : reverse;
		}
		game = table(2, new NumberCard(5, reverse.color), reverse);
		assertTrue(game.selectCard(reverse));
		// With two players a reverse returns the turn to player 0.
		assertEquals(0, game.currentPlayer);
		assertEquals(Game.State.WAITING_FOR_PLAYER_SELECTION, game.state);
	}

	@Test
	public void wildAsksPlayerZeroForAColorAndDrawFourPenalizes() {
		Card draw4 = new Draw4Card();
		Game game = table(3, new NumberCard(5, 1), draw4);
		int before = game.pileSizes[1];
		assertTrue(game.selectCard(draw4));
		assertEquals(Game.State.WAITING_FOR_COLOR_SELECTION, game.state);
		assertTrue(game.hasNoColor());
		assertTrue(calls.contains("showColorOptions"));
		game.chooseColor(3);
		assertEquals(3, game.currentColor);
		// After the color is chosen, player 1 draws four and is skipped, so the turn lands on 2.
		assertEquals(before + 4, game.pileSizes[1]);
		assertEquals(2, game.currentPlayer);
		// A second choice outside the color-selection state leaves color 3.
		game.chooseColor(0);
		assertEquals(3, game.currentColor);
	}

	@Test
	public void aiChoosesItsMostFrequentColorOnALaterUpdate() {
		Game game = table(2, new NumberCard(5, 1));
		game.currentPlayer = 1;
		game.pileSizes[1] = 0;
		for (Card c : new Card[] { new NumberCard(1, 2), new SkipCard(3), new NumberCard(4, 3), new WildCard() }) {
			game.colorPiles[1][game.pileSizes[1]++] = c;
		}
		// The hand holds colors 2, 3 and 3 plus a wild, so 3 is the most frequent color.
		assertEquals(3, game.aiPlayer.chooseColor());
		game.state = Game.State.WAITING_FOR_COLOR_SELECTION;
		game.currentCard = game.colorPiles[1][3];
		game.aiPlayer.reset();
		game.update(1);
		// The first update after reset does not choose yet; only the second one applies color 3
		// and passes the turn.
		assertEquals(Game.State.WAITING_FOR_COLOR_SELECTION, game.state);
		game.update(1);
		assertEquals(3, game.currentColor);
		assertEquals(0, game.currentPlayer);
		game.pileSizes[0] = 0;
		// Once the turn is player 0's and that hand is emptied, the choice falls back to 0.
		assertEquals(0, game.aiPlayer.chooseColor());
	}

	@Test
	public void aiPlaysOrDrawsByItsMistakes() {
		Game game = table(2, new NumberCard(5, 1));
		game.currentPlayer = 1;
		game.pileSizes[1] = 1;
		game.colorPiles[1][0] = new NumberCard(5, 2);
		game.aiPlayer.setMistakes(0);
		game.aiPlayer.setSlowMode(true);
		game.aiPlayer.reset();
		// In slow mode the two updates add up to 1.6 seconds. The test expects a hand of 2
		// afterwards, meaning a card was drawn.
		game.update(0.5f);
		game.update(1.1f);
		assertEquals(2, game.pileSizes[1]);
		assertEquals(0, game.currentPlayer);
		game.currentPlayer = 1;
		game.aiPlayer.setMistakes(2);
		game.aiPlayer.reset();
		game.update(0.5f);
		game.update(1.1f);
		// After setMistakes(2) the hand drops from 2 to 1, meaning a card was played.
		assertEquals(1, game.pileSizes[1]);
		assertEquals(0, game.currentPlayer);
	}

	@Test
	public void startingWildWaitsForTheFirstPlayersColor() {
		Game game = table(4, new WildCard());
		assertEquals(Game.State.WAITING_FOR_STARTING_COLOR, game.state);
		// The starting color is chosen while player 0 holds the turn, and play starts there.
		game.chooseColor(2);
		assertEquals(Game.State.WAITING_FOR_PLAYER_SELECTION, game.state);
		assertEquals(0, game.currentPlayer);
		assertEquals(2, game.currentColor);
	}

	@Test
	public void drawingFromAnEmptyPilePassesTheTurn() {
		Game game = table(4, new NumberCard(5, 1));
		game.drawForPlayer();
		assertEquals(8, game.pileSizes[0]);
		assertEquals(1, game.currentPlayer);
		// Emptying the count forces the empty-pile path. The draw still reaches player 1, so the
		// pile is expected to be refilled.
		game.drawPileSize = 0;
		game.drawForPlayer();
		assertEquals(8, game.pileSizes[1]);
		assertEquals(2, game.currentPlayer);
		// 108 cards minus 28 dealt, 2 drawn and the current card leave 77. Each of them must be
		// face down and none may be the current card.
		assertEquals(108 - 7 * 4 - 2 - 1, game.drawPileSize);
		for (int i = 0; i < game.drawPileSize; i++) {
			assertTrue(game.drawPile[i].faceDown);
			assertTrue(game.drawPile[i] != game.currentCard);
		}
	}

	@Test
	public void anEmptyHandEndsTheRound() {
		Game game = table(4, new NumberCard(5, 1));
		Card last = new Draw2Card(1);
		game.pileSizes[0] = 1;
		game.colorPiles[0][0] = last;
		assertTrue(game.selectCard(last));
		assertEquals(Game.State.FINISHED, game.state);
		// The played card's slot is cleared to null.
		assertNull(game.colorPiles[0][0]);
		assertTrue(calls.contains("result"));
		game.drawForPlayer();
		// A finished round ignores draws.
		assertEquals(0, game.pileSizes[0]);
	}
}
