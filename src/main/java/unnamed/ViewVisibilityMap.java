/*
 * Maps each ViewVisibilityEvent ordinal to case number 1 or 2, leaving any other ordinal at 0.
 */
package unnamed;

// ordinal lookup table for switches over ViewVisibilityEvent
public abstract class ViewVisibilityMap {
    public static final int[] $SwitchMap$unnamed$ViewVisibilityEvent;

    static {
        int[] mapping = new int[ViewVisibilityEvent.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed so the class
        // still initializes.
        try {
            mapping[ViewVisibilityEvent.VIEW_APPEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ViewVisibilityEvent.VIEW_DISAPPEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViewVisibilityEvent = mapping;
    }
}
