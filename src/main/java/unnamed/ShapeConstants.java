/*
 * Holds fixed shape radii plus default and minimum heights, all set once during class
 * initialization.
 */
package unnamed;

public abstract class ShapeConstants {

  public static final FloatPaddingValues shapeRadii = new FloatPaddingValues(16.0f, 8.0f, 16.0f, 8.0f);

  public static final float defaultHeight;
  public static final float minHeight;

  static {
    defaultHeight = 64.0f;
    minHeight = 36.0f;
    DragCallback.createPadding(8.0f, 8.0f, 8.0f, 8.0f);
  }
}
