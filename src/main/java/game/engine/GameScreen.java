/*
 * Extends the game rules with a table view and registers itself as their GameListener.
 * setPlayerCount picks card lanes and opponent track positions, and setUpTable, which needs them,
 * creates the turn pointers, player markers, four color options and per-player tracks. The tracks
 * start together in one parallel timeline with random delays, and startAfter waits for the
 * longest. During play the callbacks move cards with tweens, offset playable cards as a hint, tint
 * the active pointer and hand the outcome to the GameScene.
 */
package game.engine;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;
import com.app.game.GameScene;
import com.badlogic.gdx.utils.Array;
import com.engine.core.GameContext;
import com.a.a.scene.element.Particle;
import app.card.Card;

import java.util.Random;

public class GameScreen extends Game implements GameListener {
   /**
    * Longest opponent track delay from createTracks; startAfter adds it to every start delay.
    */
   private float maxDelay;
   /**
    * Copies the log's enabled flag at setup; prepareTurn compares the two to notice when it turns
    * off.
    */
   private boolean animationsEnabled;
   private CardLane[] lanes;
   private int[][] lanePositions;
   /**
    * RGB rows indexed by currentColor, one per color option.
    */
   private float[][] colors = new float[][]{{1.0F, 0.2F, 0.2F}, {1.0F, 0.67F, 0.0F}, {0.0F, 0.6F, 0.0F}, {0.26F, 0.49F, 1.0F}};
   /**
    * Opponent track positions; with two players only the middle row is used.
    */
   private int[][] positions = new int[][]{{130, 340}, {365, 345}, {610, 340}};
   /**
    * Lanes by player index; with two players the opponent takes the third lane.
    */
   private CardLane[] defaultLanes = new CardLane[]{new CardLane(100, 0, 600, 100, true), new CardLane(0, 190, 100, 200, false), new CardLane(300, 380, 200, 100, true), new CardLane(700, 190, 100, 200, false)};
   private Particle[] trackSprites = new Particle[4];
   private Particle[] trackBars = new Particle[4];
   private Particle[] pointers = new Particle[2];
   private ColorActionView[] colorOptions = new ColorActionView[4];
   private Particle[] markers = new Particle[4];
   private Array actorList = new Array(32);
   private GameContext game;

   public GameScreen(GameContext context) {
      this.setView(this);
      this.game = context;
   }

   private Particle addLaneSprite(CardLane lane) {
      Particle sprite = new Particle(lane.posX - 25, lane.posY - 25, 5, true);
      sprite.width = lane.width + 50;
      sprite.height = lane.height + 50;
      sprite.visible = true;
      this.game.getRegistry().addAction(sprite);
      return sprite;
   }

   /**
    * Adds a 30x30 marker plus a hidden track sprite and bar for one player, and queues a sequence
    * that tweens the marker's type-3 value (the angle in animateCardTo) over duration seconds to
    * 180 times duration, then sets the sprite and marker values; a duration of 1.5 targets 270.
    */
   private void createTrack(int index, int x, int y, int life, float duration, Timeline timeline) {
      Particle marker = new Particle(x + 12, y + 1, 24, true);
      marker.width = 30;
      marker.height = 30;
      marker.visible = true;
      this.game.getRegistry().addAction(marker);
      this.trackSprites[index] = new Particle(x, y, life, true);
      this.trackSprites[index].width = 60;
      this.trackSprites[index].height = 32;
      this.trackSprites[index].visible = false;
      this.trackBars[index] = new Particle(x, y - 10, 25, true);
      this.trackBars[index].width = 60;
      this.trackBars[index].height = 5;
      this.trackBars[index].visible = false;
      timeline.beginSequence().push(Tween.to(marker, 3, duration).target(360.0F * duration / 2.0F).ease(Linear.INOUT)).push(Tween.set(this.trackSprites[index], 5).target(1.0F)).push(Tween.set(marker, 6).target(1.0F)).end();
      this.game.getRegistry().addAction(this.trackSprites[index]);
      this.game.getRegistry().addAction(this.trackBars[index]);
   }

   /**
    * Only the human hand (player 0) moves here. With animate set, playable cards are offset 15
    * from the lane row as a hint; without it every card returns to the row, which clears that
    * hint.
    */
   private void updateCardPositions(boolean animate) {
      Card card;
      for(int i = 0; i < this.pileSizes[0]; ++i) {
         card = this.colorPiles[0][i];
         if (animate && this.isPlayable(card)) {
            card.y = (int)this.lanes[0].getY(i) + 15;
         } else {
            card.y = (int)this.lanes[0].getY(i);
         }
      }

   }

   private Particle createPointer(int life) {
      Particle pointer = new Particle(329, 156, life, true);
      pointer.width = 148;
      pointer.height = 148;
      pointer.visible = false;
      this.game.getRegistry().addAction(pointer);
      return pointer;
   }

   /**
    * Index must be 0 or 1; the other pointer is hidden.
    */
   private void selectPointer(int index) {
      this.pointers[index].visible = true;
      this.pointers[1 - index].visible = false;
   }

   private void createTracks() {
      Random rng = new Random();
      int[] life = new int[this.playerCount - 1];
      float[] duration = new float[this.playerCount - 1];
      this.maxDelay = 0.0F;
      this.animationsEnabled = this.game.getLog().isEnabled();
      // Slow mode turns AiPlayer's random delay into a fixed one second.
      this.aiPlayer.setSlowMode(!this.animationsEnabled);

      int i;
      for(i = 0; i < this.playerCount - 1; ++i) {
         if (this.animationsEnabled) {
            // Life 16 to 21 and a delay in [0, 2) seconds; maxDelay keeps the largest.
            life[i] = 16 + rng.nextInt(6);
            duration[i] = rng.nextFloat() * 2.0F;
            if (duration[i] > this.maxDelay) {
               this.maxDelay = duration[i];
            }
         } else {
            // Without animation every opponent track gets life 22 and no delay, the same life
            // endIntro later forces.
            life[i] = 22;
            duration[i] = 0.0F;
         }
      }

      // Parallel, so all track sequences run at once and each finishes after its own duration.
      Timeline timeline = Timeline.createParallel();
      this.createTrack(0, 730, 40, 23, 0.0F, timeline);

      for(i = 0; i < this.playerCount - 1; ++i) {
         this.createTrack(i + 1, this.lanePositions[i][0], this.lanePositions[i][1], life[i], duration[i], timeline);
      }

      timeline.start(this.game.getScriptRunner().tweens);
   }

   private boolean colorOptionsShown() {
      // All four options change together in setColorOptionsVisible, so the first stands for them.
      return this.colorOptions[0].visible;
   }

   @Override
   public void prepareTurn() {
      if (this.currentPlayer == 0) {
         // Clears any hint offset left on the human hand.
         this.updateCardPositions(false);
      }

      // Calls endIntro once when the log's flag turns off after setup. endIntro clears
      // animationsEnabled, so this does not repeat.
      if (this.animationsEnabled && !this.game.getLog().isEnabled()) {
         this.endIntro();
      }

   }

   @Override
   public void playCard(Card card) {
      // The previous card gets its type-5 value set to 0 after half a second, before
      // super.playCard runs.
      if (this.currentCard != null) {
         Timeline.createSequence().pushPause(0.5F).push(Tween.set(this.currentCard, 5).target(0.0F)).start(this.game.getScriptRunner().tweens);
      }

      super.playCard(card);
      // Pointer 1 shows while turnMultiplier is positive, pointer 0 otherwise; updatePointerColor
      // tints the same one.
      this.selectPointer(this.turnMultiplier > 0 ? 1 : 0);
      this.game.createActorGroup().play(0);
   }

   public void animateCardTo(Card card, float x, float y, float angle) {
      card.visible = true;
      Timeline.createSequence().beginParallel().push(Tween.to(card, 1, 0.5F).target(x).ease(Back.OUT)).push(Tween.to(card, 2, 0.5F).target(y).ease(Back.OUT)).push(Tween.to(card, 3, 0.5F).target(angle).ease(Back.OUT)).end().start(this.game.getScriptRunner().tweens);
   }

   @Override
   public void onCardTouched(Card card, int x, int y) {
      // x == -999 is a sentinel position
      if (x == -999) {
         // Moves the current card, not the touched one, to 370,180 at angle 0 and registers the
         // touched card.
         this.animateCardTo(this.currentCard, 370.0F, 180.0F, 0.0F);
         this.game.getRegistry().addMany(card);
      }

   }

   public void setColorOptionsVisible(boolean visible) {
      if (visible) {
         this.updateCardPositions(false);
      }

      for(int i = 0; i < 4; ++i) {
         this.colorOptions[i].visible = visible;
      }

   }

   @Override
   public void startAfter(float delay) {
      // Waits out the longest opponent track delay on top of the requested one.
      super.startAfter(this.maxDelay + delay);
   }

   @Override
   public void refreshMarkers() {
      for(int i = 0; i < this.playerCount; ++i) {
         this.markers[i].visible = i == this.currentPlayer;
         this.trackBars[i].visible = i == this.currentPlayer;
      }

   }

   @Override
   public void showColorOptions() {
      // Only the human picks through the options; AiPlayer chooses for the other seats.
      if (this.currentPlayer == 0) {
         this.setColorOptionsVisible(true);
      }

   }

   public void setLevel(int value) {
      // aiPlayer may still be null here. The level becomes AiPlayer's mistakes: 0 or 1 allows
      // random draws, 2 or more never skips.
      if (this.aiPlayer != null) {
         this.aiPlayer.setMistakes(value);
      }

   }

   @Override
   public void buildDeck() {
      super.buildDeck();
      // Skipped while the context is still null.
      if (this.game != null) {
         // register all 108 cards of the deck
         for(int i = 0; i < 108; ++i) {
            this.game.getRegistry().addAction(this.drawPile[i]);
         }
      }

   }

   @Override
   public void showHint() {
      if (this.currentCard != null && this.currentPlayer == 0) {
         this.updateCardPositions(true);
      }

   }

   @Override
   public void dealCards() {
      try {
         // Logs "0" when all four piles are empty and "1" otherwise; any exception while logging
         // is reported and dealing still runs.
         int total = this.pileSizes[0] + this.pileSizes[1] + this.pileSizes[2] + this.pileSizes[3];
         this.game.getLog().log("start", total == 0 ? "0" : "1", "");
      } catch (Exception ex) {
         this.game.getLog().logError(ex);
      }

      super.dealCards();
   }

   @Override
   public void updatePointerColor() {
      int index = this.turnMultiplier > 0 ? 1 : 0;
      // Without a color the pointer turns white; with one it takes that row of colors, so
      // currentColor 3 gives (0.26, 0.49, 1.0), and any open color options close.
      if (this.hasNoColor()) {
         this.pointers[index].red = 1.0F;
         this.pointers[index].green = 1.0F;
         this.pointers[index].blue = 1.0F;
      } else {
         this.pointers[index].red = this.colors[this.currentColor][0];
         this.pointers[index].green = this.colors[this.currentColor][1];
         this.pointers[index].blue = this.colors[this.currentColor][2];
         if (this.colorOptionsShown()) {
            this.setColorOptionsVisible(false);
         }
      }

   }

   @Override
   public void playResultAnimation() {
      // An empty human hand counts as a win; any other end is a loss.
      if (this.pileSizes[0] == 0) {
         ((GameScene)this.game.getScriptRunner()).onWin();
      } else {
         ((GameScene)this.game.getScriptRunner()).onLost();
      }

   }

   public void setUpTable() {
      this.pointers[0] = this.createPointer(6);
      this.pointers[1] = this.createPointer(7);
      // The two pointers tween their type-3 value (the angle in animateCardTo) to 180 and -180
      // over 2 s, repeated forever.
      Timeline.createSequence().beginParallel().push(Tween.to(this.pointers[0], 3, 2.0F).target(180.0F).ease(Linear.INOUT)).push(Tween.to(this.pointers[1], 3, 2.0F).target(-180.0F).ease(Linear.INOUT)).end().repeat(-1, 0.0F).start(this.game.getScriptRunner().tweens);

      // Needs lanes from setPlayerCount. createTracks runs last because it reads playerCount
      // and lanePositions.
      for(int i = 0; i < this.playerCount; ++i) {
         this.markers[i] = this.addLaneSprite(this.lanes[i]);
      }

      for(int i = 0; i < 4; ++i) {
         this.colorOptions[i] = new ColorActionView(i);
         this.game.getRegistry().addAction(this.colorOptions[i]);
      }

      this.createTracks();
   }

   public void endIntro() {
      // Clearing the flag keeps prepareTurn from calling this again; slow mode fixes AI delays at
      // one second.
      this.animationsEnabled = false;
      this.aiPlayer.setSlowMode(true);

      // Starts at 1 to leave player 0's track as created; opponents get the same life 22 used when
      // animations are off.
      for(int i = 1; i < this.playerCount; ++i) {
         if (this.trackSprites[i] != null) {
            this.trackSprites[i].life = 22;
            this.trackSprites[i].texture = null;
         }
      }

   }

   @Override
   public void updateTimer(float dt) {
      // A dt of 16 gives the full 60-pixel width and 8 gives 30; the cast truncates.
      this.trackBars[this.currentPlayer].width = (int)(60 * dt / 16.0F);
   }

   @Override
   public void setPlayerCount(int value) {
      super.setPlayerCount(value);
      this.lanes = new CardLane[value];
      this.lanePositions = new int[value - 1][];
      int i;
      if (value != 2) {
         for(i = 0; i < value; ++i) {
            this.lanes[i] = this.defaultLanes[i];
         }

         for(i = 0; i < value - 1; ++i) {
            this.lanePositions[i] = this.positions[i];
         }
      } else {
         // The opponent uses the third default lane and the middle track position.
         this.lanes[0] = this.defaultLanes[0];
         this.lanes[1] = this.defaultLanes[2];
         this.lanePositions[0] = this.positions[1];
      }

   }

   @Override
   public void layoutCards(int index, boolean animate) {
      int count = this.pileSizes[index];
      if (count > 0) {
         CardLane lane = this.lanes[index];
         lane.layout(count);
         this.actorList.clear();

         for(int i = 0; i < count; ++i) {
            // Horizontal lanes keep cards at angle 0, vertical ones turn them to -90.
            this.animateCardTo(this.colorPiles[index][i], lane.getX(i), lane.getY(i), lane.horizontal ? 0 : -90);
            this.actorList.add(this.colorPiles[index][i]);
         }

         // Only an animated layout plays the actor group and registers the cards.
         if (animate) {
            this.game.createActorGroup().play(0);
            this.game.getRegistry().addAll(this.actorList);
         }

      }
   }
}
