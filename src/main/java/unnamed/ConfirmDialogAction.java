/*
 * Deferred action that builds a confirmation dialog only when invoked. The constructor just stores
 * its arguments. Each invoke creates a new two-button dialog with a cancel option from the stored
 * title, message and positive label. It then gives that dialog, plus the stored session store,
 * navigator, scope, dispatcher, result sink and onConfirm callback, to a DialogButtonClickListener
 * on the positive button.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;

public final class ConfirmDialogAction implements Function0 {
    public final ChoiceList sessionStore;
    public final Context context;
    public final CoroutineScope2 dispatcher;
    public final Function0 onConfirm;
    public final String message;
    public final String positiveLabel;
    public final FlowConfig resultSink;
    public final UnaryFunction scope;
    public final SelectedItemSet navigator;
    public final String title;

    /**
     * Parameter names differ from the fields they fill: navigatorStore goes to sessionStore, card
     * to navigator, coroutineScope to scope and appContext to resultSink, so follow the
     * assignments, not the names.
     */
    public ConfirmDialogAction(Context context, String str, String str2, String str3, ChoiceList navigatorStore, SelectedItemSet card, UnaryFunction coroutineScope, CoroutineScope2 dispatcher, FlowConfig appContext, Function0 function0) {
        this.context = context;
        this.title = str;
        this.message = str2;
        this.positiveLabel = str3;
        this.sessionStore = navigatorStore;
        this.navigator = card;
        this.scope = coroutineScope;
        this.dispatcher = dispatcher;
        this.resultSink = appContext;
        this.onConfirm = function0;
    }

    @Override // unnamed.Function0
    public Object invoke() {
        TwoButtonAlertDialogInfo twoButtonAlertDialogInfo = TwoButtonAlertDialogInfo.Companion.create(this.context, DefaultAlertDialogType.ALERT);
        AlertDialogHolder alertDialogHolder = AlertDialogUtil.createTwoButtonDialogWithCancel(this.context, this.title, this.message, this.positiveLabel, twoButtonAlertDialogInfo);
        UtilState state = ZCBaseUtil.state;
        // Button id -1 is the platform's positive-button id, so only the confirming button gets
        // this listener.
        AlertDialogUtil.findButton(alertDialogHolder, -1).setOnClickListener(new DialogButtonClickListener(alertDialogHolder, this.sessionStore, this.navigator, this.scope, this.dispatcher, this.resultSink, this.onConfirm, 0));
        // The Function0 result is always UnitValue.INSTANCE, so callers receive no dialog handle.
        return UnitValue.INSTANCE;
    }
}
