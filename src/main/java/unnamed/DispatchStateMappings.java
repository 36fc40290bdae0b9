/*
 * Lookup tables that map the ordinals of FocusRedirectResult and FocusNodeState to the case
 * numbers 1 to 4, so switches over these enums can branch on a fixed int. Each array is sized to
 * the enum's current value count, and any constant not listed keeps 0.
 */
package unnamed;

public abstract class DispatchStateMappings {
    public static final int[] $SwitchMap$unnamed$FocusRedirectResult;
    public static final int[] $SwitchMap$unnamed$FocusNodeState;

    static {
        int[] redirectResults = new int[FocusRedirectResult.values().length];
        // Each assignment has its own try so that a constant missing at run time only leaves its
        // slot at 0 and does not fail class initialisation.
        try {
            redirectResults[FocusRedirectResult.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            redirectResults[FocusRedirectResult.Redirected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            redirectResults[FocusRedirectResult.Cancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            redirectResults[FocusRedirectResult.RedirectCancelled.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusRedirectResult = redirectResults;
        int[] nodeStates = new int[FocusNodeState.values().length];
        try {
            nodeStates[FocusNodeState.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nodeStates[FocusNodeState.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            nodeStates[FocusNodeState.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            nodeStates[FocusNodeState.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusNodeState = nodeStates;
    }
}
