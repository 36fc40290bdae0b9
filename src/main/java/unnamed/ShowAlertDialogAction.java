/*
 * Deferred action that, when invoked, shows a two-button alert with the held title and message and
 * wires its positive button to a DialogButtonClickListener. That listener receives the dialog and
 * every other captured value, so the work done on confirmation is there; this class only builds
 * the dialog and attaches the listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

public final class ShowAlertDialogAction implements Function0 {
    public final ChoiceList actionHandler;
    public final Context context;
    public final String message;
    public final Function1 dialogState;
    public final CoroutineScope dialogFactory;
    public final FlowConfig fallbackAction;
    public final Function0 dismissCallback;
    public final String title;
    public final SelectedItemSet scope;

    public ShowAlertDialogAction(Context context, String title, String message,
                                 ChoiceList actionHandler, SelectedItemSet scope,
                                 Function1 dialogState, CoroutineScope dialogFactory,
                                 FlowConfig fallbackAction, Function0 dismissCallback) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.actionHandler = actionHandler;
        this.scope = scope;
        this.dialogState = dialogState;
        this.dialogFactory = dialogFactory;
        this.fallbackAction = fallbackAction;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final Object invoke() {
        // An empty string goes in the argument slot before the title.
        CustomAlertDialog alertDialog = ZCBaseUtil.showTwoButtonAlert(context, "", title, message);
        // Only the positive button gets a listener here; the other button keeps whatever
        // showTwoButtonAlert set up.
        AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new DialogButtonClickListener(alertDialog, actionHandler, scope, dialogState, dialogFactory,
                        fallbackAction, dismissCallback, 1));
        return UnitValue.INSTANCE;
    }
}
