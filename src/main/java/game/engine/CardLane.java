/*
 * Computes where the cards of one hand sit along a horizontal or vertical strip: layout fixes
 * stepSize and offset for a card count, then getX and getY place the card at each index along that
 * axis.
 */
package game.engine;

public class CardLane {
   public float stepSize;
   public float offset;
   public int posX;
   public int posY;
   public int width;
   public int height;
   public boolean horizontal;

   public CardLane(int x, int y, int width, int height, boolean horizontal) {
      this.posX = x;
      this.posY = y;
      this.width = width;
      this.height = height;
      this.horizontal = horizontal;
   }

   public void layout(int count) {
      int size = this.height;
      if (this.horizontal) {
         size = this.width;
      }

      if (count > 1) {
         // Integer division: width 600 with 10 cards gives 533/9 = 59.
         // With 5 cards, 133 is capped to 69 and the hand is centred at (600 - 345)/2 = 127.5.
         this.stepSize = (size - 67) / (count - 1);
         this.offset = 0.0F;
         if (this.stepSize > 69.0F) {
            this.stepSize = 69.0F;
            this.offset = (size - this.stepSize * count) / 2.0F;
         }
      } else {
         this.stepSize = 0.0F;
         // Zero or one card is centred, so a width of 600 gives offset (600 - 67) / 2 = 266.5.
         this.offset = (size - 67) / 2.0F;
      }

      if (!this.horizontal) {
         // Vertical lanes shift every position 69 further along their axis.
         this.offset += 69.0F;
      }

   }

   public float getX(int index) {
      return this.horizontal ? this.offset + this.posX + index * this.stepSize : this.posX;
   }

   public float getY(int index) {
      return this.horizontal ? this.posY : this.offset + this.posY + index * this.stepSize;
   }
}
