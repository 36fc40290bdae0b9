/*
 * Static design tokens: eight corner shapes with radii 4, 8, 12, 16, 20, 28, 32 and 48 built
 * through CornerRadius.of, plus size0, a SizeValue of zero. They are created once, during class
 * initialization, and shared by every reader.
 */
package unnamed;

public abstract class SizeTokens {
    public static final SizeValue size0;
    public static final CornerShape size12;
    public static final CornerShape size16;
    public static final CornerShape size20;
    public static final CornerShape size28;
    public static final CornerShape size32;
    public static final CornerShape size4;
    public static final CornerShape size48;
    public static final CornerShape size8;

    static {
        // Each field's suffix equals the radius passed in; for example, size48 gets 48.0F.
        size48 = CornerRadius.of(48.0F);
        size28 = CornerRadius.of(28.0F);
        size32 = CornerRadius.of(32.0F);
        size4 = CornerRadius.of(4.0F);
        size16 = CornerRadius.of(16.0F);
        size20 = CornerRadius.of(20.0F);
        size12 = CornerRadius.of(12.0F);
        size8 = CornerRadius.of(8.0F);
        new SizeValue(48.0F);
        new SizeValue(28.0F);
        new SizeValue(32.0F);
        new SizeValue(4.0F);
        new SizeValue(16.0F);
        new SizeValue(20.0F);
        new SizeValue(12.0F);
        size0 = new SizeValue(0.0F);
        new SizeValue(8.0F);
    }
}
