/*
 * Maps each EnterExitPhase ordinal to a switch case number (Visible 1, PreEnter 2, PostExit 3; any
 * other constant 0). Each NoSuchFieldError catch lets the table still build if a constant is
 * missing at run time.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$unnamed$EnterExitPhase;

    static {
        int[] ordinals = new int[EnterExitPhase.values().length];
        try {
            ordinals[EnterExitPhase.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EnterExitPhase.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EnterExitPhase.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnterExitPhase = ordinals;
    }
}
