/*
 * Composable body for an error display that re-invokes itself, built from a theme error utility, a
 * modifier, an exception, colors, text styles and change flags. Kind 0 calls showExceptionMessage
 * and every other kind calls showExceptionTextLabel, with the same captured arguments. The
 * composer arrives as the first argument. The second must be a non-null Integer, but its value is
 * ignored in favour of the stored flags.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;

public final class ThemedErrorLambda implements TwoArgFunction {
    public final int kind;
    public final ClassingThemeErrorUIUtil util;
    public final Modifier2 modifier;

    public final ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors;

    public final int changed;

    public final ApiException exception;

    public final ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles textStyles;

    public ThemedErrorLambda(ClassingThemeErrorUIUtil classingThemeErrorUIUtil, Modifier2 modifier2, ApiException exception, ClassingThemeErrorUIUtil.ZCErrorDisplayColors zCErrorDisplayColors, ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles zCErrorDisplayTextStyles, int i, int i2) {
        this.kind = i2;
        this.util = classingThemeErrorUIUtil;
        this.modifier = modifier2;
        this.exception = exception;
        this.colors = zCErrorDisplayColors;
        this.textStyles = zCErrorDisplayTextStyles;
        this.changed = i;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        UnitValue obj = UnitValue.INSTANCE;
        int iChangedFlags = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The stored flags get bit 1 set before they are normalized and passed on. For
                // example, 6 becomes 7, and 7 stays 7.
                int iChangedFlags2 = ComposeUtils.changedFlags(iChangedFlags | 1);
                this.util.showExceptionMessage(this.modifier, this.exception, this.colors, this.textStyles, composer, iChangedFlags2);
                return obj;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int iChangedFlags3 = ComposeUtils.changedFlags(iChangedFlags | 1);
                this.util.showExceptionTextLabel(this.modifier, this.exception, this.colors, this.textStyles, composer2, iChangedFlags3);
                return obj;
        }
    }
}
