package game.engine;

import app.card.Card;
import app.card.Draw2Card;
import app.card.Draw4Card;
import app.card.NumberCard;
import app.card.ReverseCard;
import app.card.SkipCard;
import app.card.WildCard;

import java.util.Random;

/**
 * The rules of one round for two to four players. A card plays on the same color or the same value
 * (skip, reverse and +2 have their own values); wild cards always play and ask for a color. Effect -1
 * turns the direction, targetable cards make the next player lose the turn and penalty cards make
 * that player draw. The first empty hand ends the round.
 */
public class Game {
   public enum State {
      WAITING_FOR_START, WAITING_FOR_STARTING_COLOR, WAITING_FOR_COLOR_SELECTION, WAITING_FOR_PLAYER_SELECTION, FINISHED
   }

   /**
    * The color of wild cards: until a color is chosen for one, the table has no color.
    */
   public static final int NO_COLOR = 100;

   public int playerCount = 4;
   public int[] pileSizes = new int[4];
   public Card[][] colorPiles = new Card[4][108];
   public Card[] drawPile = new Card[108];
   public int drawPileSize;
   public int currentPlayer;
   public int turnMultiplier = 1;
   public Card currentCard;
   public int currentColor = NO_COLOR;
   public State state = State.WAITING_FOR_START;
   protected AiPlayer aiPlayer = new AiPlayer(this);
   private GameListener view;
   private Random random = new Random();
   private float time;
   private float startTime = Float.MAX_VALUE;
   private float turnStart;

   public Game() {
      buildDeck();
   }

   public void setView(GameListener view) {
      this.view = view;
   }

   public void setPlayerCount(int value) {
      this.playerCount = value;
   }

   /**
    * Per color one 0 and two each of 1 to 9, skip, reverse and +2; then four wild and four +4. A
    * reverse makes the next player lose the turn only with two players.
    */
   public void buildDeck() {
      this.drawPileSize = 0;
      for(int color = 0; color < 4; ++color) {
         this.drawPile[this.drawPileSize++] = new NumberCard(0, color);
         for(int copy = 0; copy < 2; ++copy) {
            for(int value = 1; value <= 9; ++value) {
               this.drawPile[this.drawPileSize++] = new NumberCard(value, color);
            }
            this.drawPile[this.drawPileSize++] = new SkipCard(color);
            this.drawPile[this.drawPileSize++] = new ReverseCard(color, this.playerCount == 2);
            this.drawPile[this.drawPileSize++] = new Draw2Card(color);
         }
      }
      for(int i = 0; i < 4; ++i) {
         this.drawPile[this.drawPileSize++] = new WildCard();
         this.drawPile[this.drawPileSize++] = new Draw4Card();
      }
   }

   /**
    * Builds a new deck for the player count and shuffles it.
    */
   public void shuffle() {
      this.buildDeck();
      this.mixDrawPile();
   }

   /**
    * Seven cards each, face up for player 0 only.
    */
   public void dealCards() {
      for(int i = 0; i < 4; ++i) {
         this.pileSizes[i] = 0;
      }
      for(int round = 0; round < 7; ++round) {
         for(int player = 0; player < this.playerCount; ++player) {
            this.giveCard(player);
         }
      }
      for(int player = 0; player < this.playerCount; ++player) {
         this.view.layoutCards(player, false);
      }
   }

   /**
    * The first card is turned delay seconds from now, by update().
    */
   public void startAfter(float delay) {
      this.startTime = this.time + delay;
      this.state = State.WAITING_FOR_START;
   }

   public void update(float delta) {
      this.time += delta;
      if (this.state == State.WAITING_FOR_START && this.time >= this.startTime && this.drawPileSize > 0) {
         this.startTime = Float.MAX_VALUE;
         this.currentPlayer = 0;
         this.playCard(this.drawPile[--this.drawPileSize]);
      } else if (this.state == State.WAITING_FOR_PLAYER_SELECTION) {
         this.view.updateTimer(this.time - this.turnStart);
         // The hint holds over the hand's layout tween, which a repeated turn starts.
         this.view.showHint();
      }
      this.aiPlayer.update(this.time);
   }

   public boolean hasNoColor() {
      return this.currentColor == NO_COLOR;
   }

   public boolean isPlayable(Card card) {
      return card.wild || this.currentCard == null || card.color == this.currentColor || card.value == this.currentCard.value;
   }

   /**
    * Plays the card if it is the current player's turn, the card is in their hand and it plays.
    */
   public boolean selectCard(Card card) {
      if (this.state != State.WAITING_FOR_PLAYER_SELECTION || this.indexOf(this.currentPlayer, card) < 0 || !this.isPlayable(card)) {
         return false;
      }
      this.playCard(card);
      return true;
   }

   /**
    * The current player draws one card, if any is left or can be taken back from the played ones,
    * and the turn passes.
    */
   public void drawForPlayer() {
      if (this.state != State.WAITING_FOR_PLAYER_SELECTION) {
         return;
      }
      if (this.giveCard(this.currentPlayer)) {
         this.view.layoutCards(this.currentPlayer, true);
      }
      this.currentPlayer = this.nextPlayer(this.currentPlayer);
      this.beginTurn();
   }

   public void chooseColor(int color) {
      if (this.state != State.WAITING_FOR_STARTING_COLOR && this.state != State.WAITING_FOR_COLOR_SELECTION) {
         return;
      }
      this.currentColor = color;
      this.view.updatePointerColor();
      if (this.state == State.WAITING_FOR_STARTING_COLOR) {
         this.beginTurn();
      } else {
         this.endTurn(this.currentCard);
      }
   }

   /**
    * Puts the card on the table from the current player's hand, or turns it as the first card.
    */
   public void playCard(Card card) {
      int index = this.indexOf(this.currentPlayer, card);
      if (index >= 0) {
         Card[] pile = this.colorPiles[this.currentPlayer];
         System.arraycopy(pile, index + 1, pile, index, this.pileSizes[this.currentPlayer] - index - 1);
         pile[--this.pileSizes[this.currentPlayer]] = null;
         this.view.layoutCards(this.currentPlayer, true);
      }
      card.setFaceDown(false);
      this.currentCard = card;
      this.currentColor = card.color;
      this.view.onCardTouched(card, -999, -999);
      if (index >= 0 && this.pileSizes[this.currentPlayer] == 0) {
         this.state = State.FINISHED;
         this.view.playResultAnimation();
      } else if (card.wild) {
         this.state = this.state == State.WAITING_FOR_START ? State.WAITING_FOR_STARTING_COLOR : State.WAITING_FOR_COLOR_SELECTION;
         this.aiPlayer.reset();
         this.view.refreshMarkers();
         this.view.showColorOptions();
      } else if (this.state == State.WAITING_FOR_START) {
         this.beginTurn();
      } else {
         this.endTurn(card);
      }
   }

   private void endTurn(Card card) {
      if (card.effect == -1) {
         this.turnMultiplier = -this.turnMultiplier;
      }
      int next = this.nextPlayer(this.currentPlayer);
      if (card.penalty > 0) {
         for(int i = 0; i < card.penalty; ++i) {
            this.giveCard(next);
         }
         this.view.layoutCards(next, true);
      }
      if (card.targetable) {
         next = this.nextPlayer(next);
      }
      this.currentPlayer = next;
      this.beginTurn();
   }

   private void beginTurn() {
      this.state = State.WAITING_FOR_PLAYER_SELECTION;
      this.turnStart = this.time;
      this.aiPlayer.reset();
      this.view.prepareTurn();
      this.view.refreshMarkers();
      this.view.updatePointerColor();
      this.view.showHint();
   }

   private int nextPlayer(int player) {
      return (player + this.turnMultiplier + this.playerCount) % this.playerCount;
   }

   private boolean giveCard(int player) {
      if (this.drawPileSize == 0) {
         this.refillDrawPile();
      }
      if (this.drawPileSize == 0) {
         return false;
      }
      Card card = this.drawPile[--this.drawPileSize];
      card.setFaceDown(player != 0);
      this.colorPiles[player][this.pileSizes[player]++] = card;
      return true;
   }

   /**
    * The played cards but the top one go back face down under the deck, shuffled; drawPile keeps
    * every card of the deck, the ones in play after the draw pile.
    */
   private void refillDrawPile() {
      Card[] all = this.drawPile.clone();
      int played = 0;
      int inPlay = all.length;
      for(int i = all.length - 1; i >= 0; --i) {
         Card card = all[i];
         boolean held = card == this.currentCard;
         for(int player = 0; player < this.playerCount && !held; ++player) {
            held = this.indexOf(player, card) >= 0;
         }
         if (held) {
            this.drawPile[--inPlay] = card;
         } else {
            card.reset();
            card.visible = false;
            this.drawPile[played++] = card;
         }
      }
      this.drawPileSize = played;
      this.mixDrawPile();
   }

   /**
    * Shuffles the draw pile's cards, the first drawPileSize of drawPile.
    */
   private void mixDrawPile() {
      for(int i = this.drawPileSize - 1; i > 0; --i) {
         int j = this.random.nextInt(i + 1);
         Card card = this.drawPile[i];
         this.drawPile[i] = this.drawPile[j];
         this.drawPile[j] = card;
      }
   }

   private int indexOf(int player, Card card) {
      for(int i = 0; i < this.pileSizes[player]; ++i) {
         if (this.colorPiles[player][i] == card) {
            return i;
         }
      }
      return -1;
   }
}
