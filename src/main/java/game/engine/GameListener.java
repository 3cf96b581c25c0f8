/*
 * Callbacks a game view implements; GameScreen passes itself through setView to receive them.
 */
package game.engine;

import app.card.Card;

public interface GameListener {
   void prepareTurn();

   void updateTimer(float dt);

   void layoutCards(int index, boolean animate);

   void onCardTouched(Card card, int x, int y);

   void refreshMarkers();

   void showColorOptions();

   void showHint();

   void updatePointerColor();

   void playResultAnimation();
}
