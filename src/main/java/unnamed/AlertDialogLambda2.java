/*
 * Wraps the arguments for one of two alert-dialog composable calls so they can be run later as a
 * two-argument function. Each constructor fixes variant. The first sets 1 and sends invoke to
 * NewThemeAlertDialogComposeUIKt.a. The second sets 0 and sends it to AlertDialogComposeUtilKt.a.
 * Both branches pass the same fields in the same order, so only variant decides which call runs.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtilKt;
import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogComposeUIKt;

public final class AlertDialogLambda2 implements TwoArgFunction {
    public final int flags;
    public final Function0 negativeAction;
    public final int variant;
    public final String negativeText;
    public final Function0 positiveAction;
    public final Modifier2 style;
    public final String title;
    public final String message;
    public final String confirmText;

    /**
     * This constructor takes the negative label after the style, while the other takes it right
     * after confirmText. The type of the fourth parameter (Function0 here, String there) picks the
     * overload, so callers must match the parameter order exactly.
     */
    public AlertDialogLambda2(
            String title,
            String message,
            String confirmText,
            Function0 positiveAction,
            Modifier2 style,
            String negativeText,
            Function0 negativeAction,
            int flags) {
        variant = 1;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.positiveAction = positiveAction;
        this.style = style;
        this.negativeText = negativeText;
        this.negativeAction = negativeAction;
        this.flags = flags;
    }

    public AlertDialogLambda2(
            String titleText,
            String messageText,
            String confirmLabel,
            String negativeLabel,
            Function0 onPositive,
            Function0 onNegative,
            Modifier2 modifier,
            int changed) {
        variant = 0;
        title = titleText;
        message = messageText;
        confirmText = confirmLabel;
        negativeText = negativeLabel;
        style = modifier;
        positiveAction = onPositive;
        negativeAction = onNegative;
        flags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant1 = variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        int changedFlags =
                flags;

        switch (variant1) {
            case 0:
                {
                    // p1 must be a Composer or the cast throws ClassCastException, and p2 is never
                    // read. The stored flags go through updateChangedFlags with bit 0 forced on,
                    // so flags of 4 arrive as 5.
                    AlertDialogComposeUtilKt.a(
                            ComposeUtils.updateChangedFlags(
                                    changedFlags
                                                    | 1),
                            (Composer) p1,
                            positiveAction,
                            negativeAction,
                            style,
                            title,
                            message,
                            confirmText,
                            negativeText);
                    // Both branches return the shared UnitValue instance, not anything the dialog
                    // call produces.
                    return unitValue;
                }

            default:
                {
                    NewThemeAlertDialogComposeUIKt.a(
                            ComposeUtils.updateChangedFlags(
                                    changedFlags
                                                    | 1),
                            (Composer) p1,
                            positiveAction,
                            negativeAction,
                            style,
                            title,
                            message,
                            confirmText,
                            negativeText);
                    return unitValue;
                }
        }
    }
}
