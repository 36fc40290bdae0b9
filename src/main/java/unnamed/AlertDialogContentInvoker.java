/*
 * Adapts a two-argument composable lambda into the alert icon box: invoke casts the first argument
 * to the Composer, ignores the second, passes the stored style and both colors to AlertIconBox,
 * and returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogComposeUIKt;

public final class AlertDialogContentInvoker implements TwoArgFunction {
    public final int dialogStyle;
    public final long messageColor;
    public final long titleColor;

    /**
     * The first long is kept as titleColor and the second as messageColor, which AlertIconBox
     * receives in that order.
     */
    public AlertDialogContentInvoker(int i, int i2, long j, long j2) {
        this.dialogStyle = i;
        this.titleColor = j;
        this.messageColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NewThemeAlertDialogComposeUIKt.AlertIconBox(this.dialogStyle, this.titleColor, this.messageColor, composer, ComposeUtils.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
