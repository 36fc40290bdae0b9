/*
 * Defines a set of color values as static long fields, each made by passing a long literal to
 * ColorUtils.fromLong. The class is abstract and has only static members, so it is used only
 * through its fields. On class initialization, Java runs the first static block, then the field
 * initializers, then the last static block, in that textual order.
 */
package unnamed;

public abstract class ColorPalette4 {

    static {
        ColorUtils.fromLong(4291869951L);
        ColorUtils.fromLong(4291609308L);
        ColorUtils.fromLong(4293900488L);
        ColorUtils.fromLong(4284895396L);
        ColorUtils.fromLong(4284636017L);
        ColorUtils.fromLong(4286403168L);
    }

    /**
     * The initializers are method calls, not constant expressions, so other classes read these
     * fields at run time rather than inlining the values.
     */
    public static final long PRIMARY = ColorUtils.fromLong(4282487026L);

    /**
     * LIGHT_BLUE, NAVY and SLATE_GREY are built from the same literal. Editing one of them leaves
     * the others unchanged.
     */
    public static final long LIGHT_BLUE = ColorUtils.fromLong(4294967295L);

    public static final long WHITE = ColorUtils.fromLong(4292537087L);

    /**
     * PALE_WHITE, PALE_BLUE, TEAL and BLUE_GREY share one literal. ICE_WHITE and most of the later
     * ICE_WHITE, BLACK and PURE_WHITE entries share another.
     */
    public static final long PALE_WHITE = ColorUtils.fromLong(4282139725L);

    public static final long ICE_WHITE = ColorUtils.fromLong(4294704383L);

    public static final long MIST_GREY = ColorUtils.fromLong(4284707714L);

    public static final long NAVY = ColorUtils.fromLong(4294967295L);

    public static final long PALE_BLUE = ColorUtils.fromLong(4282139725L);
    public static final long PALE_YELLOW = ColorUtils.fromLong(4294375158L);

    public static final long TEAL = ColorUtils.fromLong(4282139725L);
    /**
     * DEEP_GREEN_ALT below repeats this literal.
     */
    public static final long DEEP_GREEN = ColorUtils.fromLong(4280626484L);

    public static final long SLATE_BLUE = ColorUtils.fromLong(4294704383L);
    /**
     * SOFT_TEAL and STEEL_BLUE share the same literal.
     */
    public static final long SOFT_TEAL = ColorUtils.fromLong(4292074468L);
    public static final long STEEL_BLUE = ColorUtils.fromLong(4292074468L);

    public static final long LIGHT_GREY = ColorUtils.fromLong(4278875899L);
    public static final long SLATE_GREY = ColorUtils.fromLong(4294967295L);

    public static final long WHITE_ALT = ColorUtils.fromLong(4279643717L);
    public static final long ICE_WHITE_ALT = ColorUtils.fromLong(4294704383L);
    /**
     * ICE_WHITE_ALT2 and ICE_WHITE_ALT4 share a literal that differs from the one used by
     * ICE_WHITE_ALT, ALT3 and ALT5.
     */
    public static final long ICE_WHITE_ALT2 = ColorUtils.fromLong(4278190080L);
    public static final long ICE_WHITE_ALT3 = ColorUtils.fromLong(4294704383L);
    public static final long ICE_WHITE_ALT4 = ColorUtils.fromLong(4278190080L);
    public static final long BLACK_ALT = ColorUtils.fromLong(4294704383L);
    public static final long DEEP_GREEN_ALT = ColorUtils.fromLong(4280626484L);
    public static final long ICE_WHITE_ALT5 = ColorUtils.fromLong(4294704383L);
    public static final long BLACK = ColorUtils.fromLong(4294704383L);
    public static final long PURE_WHITE = ColorUtils.fromLong(4294704383L);
    public static final long BLUE_GREY = ColorUtils.fromLong(4282139725L);

    static {
        ColorUtils.fromLong(4287534751L);
    }
}
