package game.engine;

import com.app.game.view.element.ViewElement;

/**
 * One of the four color options that player 0 touches after a wild card; hidden until shown.
 */
public class ColorActionView extends ViewElement {
   public int color;

   public ColorActionView(int color) {
      this.color = color;
      this.scale = 1.0F;
      this.alphaPercent = 100;
      this.alpha = 1.0F;
      this.visible = false;
      this.x = 280 + color * 62;
      this.y = 320;
      this.width = 50;
      this.height = 50;
      this.setName("COLOR");
   }

   @Override
   public String getImageName() {
      return "color" + this.color;
   }
}
