/*
 * The static block builds the table once, sized to UiAction.values().length so every ordinal has a
 * slot. Listed constants get case numbers 1 to 14, and unlisted ones keep 0. Each store sits in
 * its own try block, so a constant missing at run time leaves its slot at 0 instead of breaking
 * class initialization.
 */
package unnamed;

// Maps UiAction ordinals to switch case indices.
public abstract class UiActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$UiAction;

    static {
        int[] is = new int[UiAction.values().length];
        try {
            // For example, SetValue's ordinal slot holds 1, so a switch on this table reaches case
            // 1 for SetValue.
            is[UiAction.SetValue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.ApplyStyle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Show.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Hide.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Enable.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Disable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Clear.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Focus.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.OpenUrl.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Navigate.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Alert.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Toast.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[UiAction.Reload.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // Unknown is listed last and maps to 14.
            is[UiAction.Unknown.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UiAction = is;
    }
}
