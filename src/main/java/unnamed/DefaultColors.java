/*
 * Holds fixed color roles, two 0.38 alpha values and a 40 minimum height as static constants, all
 * set once in the static initializer.
 */
package unnamed;

public abstract class DefaultColors {
   public static final float disabledContentAlpha;
   public static final ColorRole disabledContentColor;
   public static final float disabledAlpha;
   public static final ColorRole onSurfaceVariantColor;
   public static final ColorRole onSurfaceColor;
   public static final ColorRole onPrimaryColor;
   public static final float minHeight;
   public static final ColorRole primaryColor;
   public static final ColorRole surfaceColor;

   static {
      DesignTokens tokens = CornerRadius.defaultTokens;
      primaryColor = ColorRole.Primary;
      onSurfaceColor = ColorRole.OnSurface;
      disabledAlpha = 0.38F;
      surfaceColor = ColorRole.Surface;
      onPrimaryColor = ColorRole.OnPrimary;
      minHeight = (float)40;
      disabledContentAlpha = 0.38F;
      // Disabled content shares the on-surface role, so this assignment must come after
      // onSurfaceColor is set; a blank final cannot be read before that.
      disabledContentColor = onSurfaceColor;
      onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
   }
}
