/*
 * Re-runs one of two NewThemeErrorUIUtil drawing methods with a captured modifier, ApiException
 * and int value, taking the composer only at call time. Mode 0 shows the error with an icon and a
 * message; any other mode shows it with the icon only. Both paths pass the stored changed flags
 * with bit 0 set.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;

public final class ErrorUiLambda implements TwoArgFunction {
    public final int mode;
    public final NewThemeErrorUIUtil util;
    public final Modifier2 modifier;
    /**
     * Passed unchanged as the second argument to whichever util method runs.
     */
    public final ApiException theme;
    public final int value;
    public final int changed;

    public ErrorUiLambda(NewThemeErrorUIUtil util, Modifier2 modifier, ApiException globalTheme, int value, int changed, int mode) {
        this.mode = mode;
        this.util = util;
        this.modifier = modifier;
        this.theme = globalTheme;
        this.value = value;
        this.changed = changed;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composer, Object changedArg) {
        int currentMode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        // The flags passed on come from this stored value with bit 0 set. changedArg is only cast
        // to Integer, so a value of another type throws ClassCastException.
        int changedFlags = this.changed;
        switch (currentMode) {
            case 0:
                ((Integer) changedArg).getClass();
                this.util.showErrorWithIconAndMessage(this.modifier, this.theme, this.value, (Composer) composer, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return unitValue;
            default:
                ((Integer) changedArg).getClass();
                this.util.showErrorWithIcon(this.modifier, this.theme, this.value, (Composer) composer, ComposeFlags.updateChangedFlags(changedFlags | 1));
                return unitValue;
        }
    }
}
