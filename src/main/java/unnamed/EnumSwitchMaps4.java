/*
 * Builds two static lookup tables that map the ordinal of each LayoutDirection and FocusStatus
 * constant to a case number starting at 1, in the order listed. Ltr maps to 1 and Inactive to 4;
 * any ordinal not listed stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps4 {
    public static final int[] $SwitchMap$unnamed$LayoutDirection;
    public static final int[] $SwitchMap$unnamed$FocusStatus;

    static {
        int[] layoutDirections = new int[LayoutDirection.values().length];
        // NoSuchFieldError is swallowed, so a constant absent from the enum at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            layoutDirections[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            layoutDirections[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$LayoutDirection = layoutDirections;
        int[] focusStates = new int[FocusStatus.values().length];
        try {
            focusStates[FocusStatus.Active.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            focusStates[FocusStatus.ActiveParent.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            focusStates[FocusStatus.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            focusStates[FocusStatus.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$FocusStatus = focusStates;
    }
}
