/*
 * Restart callback that redraws the alert dialog with the content and callback holder it captured.
 * Kind 0 calls the UI's Dialog and any other kind calls DialogContent. The flags passed on come
 * from a fixed value run through ComposeUtils.updateChangedFlags, not from the incoming argument.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogCallbackHolder;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUI;
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent;

public final class AlertDialogLambda implements TwoArgFunction {
    public final int kind;
    public final AlertDialogComposeUI ui;
    public final AlertDialogContent content;
    public final AlertDialogCallbackHolder callbacks;
    public AlertDialogLambda(AlertDialogComposeUI alertDialogComposeUI, AlertDialogContent alertDialogContent, AlertDialogCallbackHolder alertDialogCallbackHolder, int i, int i2) {
        // Only the last int argument is kept, and it alone picks which of the two UI calls invoke
        // makes.
        this.kind = i2;
        this.ui = alertDialogComposeUI;
        this.content = alertDialogContent;
        this.callbacks = alertDialogCallbackHolder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AlertDialogCallbackHolder callbacks = this.callbacks;
        AlertDialogContent content = this.content;
        AlertDialogComposeUI ui = this.ui;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                ui.Dialog(content, callbacks, composer, ComposeUtils.updateChangedFlags(457));
                return unit;
            default:
                ui.DialogContent(content, callbacks, composer, ComposeUtils.updateChangedFlags(457));
                return unit;
        }
    }
}
