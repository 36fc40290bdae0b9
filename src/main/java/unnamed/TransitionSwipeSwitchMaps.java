/*
 * Tables that translate enum ordinals into fixed case numbers 1 to 5, so that switch statements on
 * PanelTransition and SwipeState can work on plain ints. Each table is sized to the enum's current
 * constant count, and a constant without an entry maps to 0.
 */
package unnamed;

public abstract class TransitionSwipeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PanelTransition;
    public static final int[] $SwitchMap$unnamed$SwipeState;

    static {
        int[] transitionMap = new int[PanelTransition.values().length];
        // Each entry has its own guard, so if a constant no longer exists the NoSuchFieldError is
        // swallowed, only that slot stays 0, and the remaining entries are still filled.
        try {
            transitionMap[PanelTransition.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[PanelTransition.SLIDE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[PanelTransition.EXPANDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[PanelTransition.EXPANDING_FULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[PanelTransition.EXPANDING_FULL_WITH_HALF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PanelTransition = transitionMap;
        // SwipeState uses the same scheme; for example, CLOSED maps to 5 whatever its ordinal is.
        int[] swipeMap = new int[SwipeState.values().length];
        try {
            swipeMap[SwipeState.SWIPED_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            swipeMap[SwipeState.MID_SWIPED_FROM_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            swipeMap[SwipeState.SWIPED_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            swipeMap[SwipeState.MID_SWIPED_FROM_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            swipeMap[SwipeState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwipeState = swipeMap;
    }
}
