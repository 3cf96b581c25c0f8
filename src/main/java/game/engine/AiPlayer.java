/*
 * Plays every seat except player 0 of a shared Game. update is polled with the current time: a
 * call that finds nextActionTime at Float.MAX_VALUE schedules the move, and a later call past that
 * time performs it and disarms the timer again. A color choice goes to the most common color in
 * hand; a card choice is the first playable card, unless shouldSkipTurn makes it draw instead.
 */
package game.engine;

import app.card.Card;

import java.util.Random;

public class AiPlayer {
   private Random random = new Random();
   /**
    * Until reset stores Float.MAX_VALUE, -1 makes the first update with any actionTime above -1
    * act at once without scheduling.
    */
   private float nextActionTime = -1.0F;
   private Game game;
   private boolean slowMode;
   private int mistakes;

   public AiPlayer(Game game) {
      this.game = game;
      this.slowMode = false;
      this.mistakes = 0;
   }

   /**
    * Gives a delay in [a, b) only when slow mode is off and the hand holds more than one card,
    * otherwise a fixed 1.0; with a=1, b=4 and nextFloat 0.5 it gives 2.5.
    */
   private float randomBetween(float a, float b) {
      return !this.slowMode && this.game.pileSizes[this.game.currentPlayer] > 1 ? this.random.nextFloat() * (b - a) + a : 1.0F;
   }

   private boolean shouldSkipTurn() {
      // With mistakes at 2 or more it never skips; otherwise it skips on a 1-in-3 roll of
      // nextInt(3), and always when mistakes is 0 and the hand holds at most one card.
      boolean allowAll = this.mistakes == 0 && this.game.pileSizes[this.game.currentPlayer] <= 1;
      if (this.mistakes >= 2) {
         allowAll = false;
      } else if (!allowAll && this.random.nextInt(3) != 0) {
         allowAll = false;
      } else {
         allowAll = true;
      }

      return allowAll;
   }

   public Card findPlayableCard() {
      int index = this.game.currentPlayer;

      for(int i = 0; i < this.game.pileSizes[index]; ++i) {
         Card card = this.game.colorPiles[index][i];
         if (this.game.isPlayable(card)) {
            return card;
         }
      }

      return null;
   }

   public void update(float actionTime) {
      if (this.game.currentPlayer != 0) {
         switch(this.game.state) {
         case WAITING_FOR_STARTING_COLOR:
         case WAITING_FOR_COLOR_SELECTION:
            if (this.nextActionTime == Float.MAX_VALUE) {
               this.nextActionTime = actionTime;
            } else if (actionTime > this.nextActionTime) {
               this.nextActionTime = Float.MAX_VALUE;
               this.game.chooseColor(this.chooseColor());
            }
            break;
         case WAITING_FOR_PLAYER_SELECTION:
            if (this.nextActionTime == Float.MAX_VALUE) {
               this.nextActionTime = this.randomBetween(1.0F, 4.0F) + actionTime;
            } else if (actionTime > this.nextActionTime) {
               this.nextActionTime = Float.MAX_VALUE;
               if (this.shouldSkipTurn()) {
                  this.game.drawForPlayer();
               } else {
                  Card card = this.findPlayableCard();
                  if (card == null) {
                     this.game.drawForPlayer();
                  } else {
                     this.game.selectCard(card);
                  }
               }
            }
         }

      }
   }

   public void setMistakes(int value) {
      this.mistakes = value;
   }

   public void setSlowMode(boolean value) {
      this.slowMode = value;
   }

   /**
    * Counts colors 0 to 3 in the hand and ignores other values; ties keep the lower index, so
    * counts {2,3,3,1} give 1 and an empty hand gives 0.
    */
   public int chooseColor() {
      int[] counter = new int[4];
      int index = this.game.currentPlayer;

      for(int i = 0; i < this.game.pileSizes[index]; ++i) {
         Card card = this.game.colorPiles[index][i];
         if (card.color >= 0 && card.color <= 3) {
            ++counter[card.color];
         }
      }

      int select = 0;

      for(int i = 0; i < 4; ++i) {
         if (counter[select] < counter[i]) {
            select = i;
         }
      }

      return select;
   }

   public void reset() {
      this.nextActionTime = Float.MAX_VALUE;
   }
}
