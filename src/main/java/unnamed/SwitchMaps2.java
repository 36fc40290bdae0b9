/*
 * Two tables map enum ordinals to case numbers for switch dispatch: HorizontalAlign LEFT 1, CENTER
 * 2, RIGHT 3, and VerticalAlign BOTTOM 1, CENTER 2, TOP 3. Slots for other constants stay 0, and a
 * NoSuchFieldError leaves its slot 0 instead of failing class initialisation.
 */
package unnamed;

public abstract class SwitchMaps2 {
    /**
     * Sized from values().length so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$HorizontalAlign = new int[HorizontalAlign.values().length];
    public static final int[] $SwitchMap$unnamed$VerticalAlign;

    static {
        try {
            $SwitchMap$unnamed$HorizontalAlign[HorizontalAlign.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HorizontalAlign[HorizontalAlign.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HorizontalAlign[HorizontalAlign.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VerticalAlign = new int[VerticalAlign.values().length];
        try {
            $SwitchMap$unnamed$VerticalAlign[VerticalAlign.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$VerticalAlign[VerticalAlign.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$VerticalAlign[VerticalAlign.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
