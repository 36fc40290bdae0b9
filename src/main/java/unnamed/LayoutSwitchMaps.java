/*
 * Builds, once at class initialization, lookup tables that turn the ordinal of a layout enum
 * constant into a small case number starting at 1. Each table is sized to its enum's
 * values().length, so every ordinal is a valid index, and constants not listed stay 0. A switch
 * over a table can therefore use fixed case numbers that do not change if the enum's declaration
 * order does.
 */
package unnamed;

public abstract class LayoutSwitchMaps {
    /**
     * Center maps to 1 and Right to 2; every other TextAlignment ordinal reads 0.
     */
    public static final int[] $SwitchMap$unnamed$TextAlignment;
    public static final int[] $SwitchMap$unnamed$TextVerticalAlignment;
    public static final int[] $SwitchMap$unnamed$VerticalAlignment;
    public static final int[] $SwitchMap$unnamed$HorizontalAlignment;
    public static final int[] $SwitchMap$unnamed$WrapBehavior;
    public static final int[] $SwitchMap$unnamed$AxisOrientation;
    public static final int[] $SwitchMap$unnamed$StackDirection;
    public static final int[] $SwitchMap$unnamed$WrapMode;
    public static final int[] $SwitchMap$unnamed$ImageFitMode;
    /**
     * Nine cases, from Center as 1 through BottomRight as 9.
     */
    public static final int[] $SwitchMap$unnamed$ContentAlignment;

    static {
        int[] textAlignmentMap = new int[TextAlignment.values().length];
        // Each write is guarded on its own. If the named constant does not exist when this runs,
        // NoSuchFieldError is caught and only that entry stays 0, while the rest of the table and
        // the class still initialize.
        try {
            textAlignmentMap[TextAlignment.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textAlignmentMap[TextAlignment.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextAlignment = textAlignmentMap;
        int[] textVerticalAlignmentMap = new int[TextVerticalAlignment.values().length];
        try {
            textVerticalAlignmentMap[TextVerticalAlignment.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textVerticalAlignmentMap[TextVerticalAlignment.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextVerticalAlignment = textVerticalAlignmentMap;
        // VerticalAlignment numbers Top, Bottom and Center as 1, 2 and 3; HorizontalAlignment
        // below numbers Left, Right and Center the same way.
        int[] verticalAlignmentMap = new int[VerticalAlignment.values().length];
        try {
            verticalAlignmentMap[VerticalAlignment.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignmentMap[VerticalAlignment.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignmentMap[VerticalAlignment.Center.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VerticalAlignment = verticalAlignmentMap;
        int[] horizontalAlignmentMap = new int[HorizontalAlignment.values().length];
        try {
            horizontalAlignmentMap[HorizontalAlignment.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignmentMap[HorizontalAlignment.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignmentMap[HorizontalAlignment.Center.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HorizontalAlignment = horizontalAlignmentMap;
        // WrapBehavior lists Wrap first, while WrapMode further down starts with NoWrap. The
        // same-named constants therefore get different numbers in the two tables: NoWrap is 3 here
        // and 1 there.
        int[] wrapBehaviorMap = new int[WrapBehavior.values().length];
        try {
            wrapBehaviorMap[WrapBehavior.Wrap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wrapBehaviorMap[WrapBehavior.WrapReverse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            wrapBehaviorMap[WrapBehavior.NoWrap.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WrapBehavior = wrapBehaviorMap;
        // AxisOrientation and StackDirection both give Row the number 1, but only StackDirection
        // has reverse variants, numbered 2 and 4.
        int[] axisOrientationMap = new int[AxisOrientation.values().length];
        try {
            axisOrientationMap[AxisOrientation.Row.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            axisOrientationMap[AxisOrientation.Column.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AxisOrientation = axisOrientationMap;
        int[] stackDirectionMap = new int[StackDirection.values().length];
        try {
            stackDirectionMap[StackDirection.Row.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stackDirectionMap[StackDirection.RowReverse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stackDirectionMap[StackDirection.Column.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stackDirectionMap[StackDirection.ColumnReverse.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$StackDirection = stackDirectionMap;
        int[] wrapModeMap = new int[WrapMode.values().length];
        try {
            wrapModeMap[WrapMode.NoWrap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wrapModeMap[WrapMode.Wrap.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            wrapModeMap[WrapMode.WrapReverse.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WrapMode = wrapModeMap;
        // Fill, Fit and Stretch become 1, 2 and 3; any unlisted ImageFitMode constant reads 0 and
        // so matches no case.
        int[] imageFitModeMap = new int[ImageFitMode.values().length];
        try {
            imageFitModeMap[ImageFitMode.Fill.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageFitModeMap[ImageFitMode.Fit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageFitModeMap[ImageFitMode.Stretch.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ImageFitMode = imageFitModeMap;
        // Example: TopLeft's ordinal indexes entry 6, so a switch over this table reaches case 6
        // for it wherever TopLeft sits in the enum.
        int[] contentAlignmentMap = new int[ContentAlignment.values().length];
        try {
            contentAlignmentMap[ContentAlignment.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.Bottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.Left.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.Right.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.TopLeft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.TopRight.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.BottomLeft.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            contentAlignmentMap[ContentAlignment.BottomRight.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Each table is stored in its static final field only after all its entries are written.
        $SwitchMap$unnamed$ContentAlignment = contentAlignmentMap;
    }
}
