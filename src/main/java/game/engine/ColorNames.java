package game.engine;

/**
 * Names of the four card colors, by color index; the table's pointer tints follow the same order.
 */
public class ColorNames {
   public static final String[] colors = new String[]{"Red", "Yellow", "Green", "Blue"};
}
