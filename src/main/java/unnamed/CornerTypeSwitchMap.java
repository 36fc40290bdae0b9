/*
 * Builds a table indexed by CornerShapeToken ordinal once, at class initialization, whose entries
 * are the case numbers 1 to 15.
 */
package unnamed;

// Maps corner shape tokens to the case indices used by switch statements.
public abstract class CornerTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CornerShapeToken;

    static {
        // The array is sized to the enum as loaded at run time, so any token not listed below
        // keeps 0, a value none of the assigned case numbers uses.
        int[] ordinals = new int[CornerShapeToken.values().length];
        // Each lookup sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) skips only that entry; if CornerExtraLarge were absent, the other
        // fourteen entries would still be filled.
        try {
            ordinals[CornerShapeToken.CornerExtraLarge.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerExtraLargeIncreased.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerExtraExtraLarge.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerExtraLargeTop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerExtraSmall.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerExtraSmallTop.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerFull.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerLarge.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerLargeIncreased.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerLargeEnd.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerLargeTop.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerMedium.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerNone.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerSmall.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CornerShapeToken.CornerLargeStart.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry is set; a lookup takes a token's ordinal
        // as the index, so CornerFull yields 7.
        $SwitchMap$unnamed$CornerShapeToken = ordinals;
    }
}
