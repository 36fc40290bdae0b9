/*
 * Holds fixed shape, line-count, size, border, corner and text defaults as static constants for
 * other code to read. Nothing here computes or changes state.
 */
package unnamed;

public abstract class ComponentDefaults {
    public static final LayoutContext defaultShape = AlignmentCompanion.defaultAlignment;
    public static final int defaultLines = 5;
    public static final float smallSize = 12f;
    public static final float mediumSize = 8f;
    public static final float largeSize = 24f;
    public static final float borderWidth = 1f;
    public static final float cornerRadius = 8f;
    /**
     * Text sizes are packed long values built by TextUnits rather than plain floats. letterSpacing
     * is built with TextUnits.pack instead of fromSp.
     */
    public static final long smallTextSize = TextUnits.fromSp(14);
    public static final FontWeight textStyle = FontWeight.standard;
    public static final long largeTextSize = TextUnits.fromSp(20);
    public static final long letterSpacing = TextUnits.pack(4294967296L, 0.1f);
}
