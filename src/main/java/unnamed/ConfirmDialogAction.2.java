/*
 * Builds and shows a confirmation dialog for a user item, wires its button -1 to a
 * DialogClickListener, then launches a SuspendBlockRunner on the holder's sheet state in the
 * holder's coroutine scope. The classId given at construction picks the flow: 0 asks to activate
 * or deactivate depending on the item's status, and any other value asks to delete. Both flows
 * follow the same order (show alert, attach listener, launch task) and return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

public final class ConfirmDialogAction implements Function0 {
    /**
     * Selects the dialog variant in invoke: 0 is activate/deactivate and any other value is
     * delete.
     */
    public final int classId;
    public final Context $context;
    public final ScopeHolder $scope;
    public final DeleteItemViewModel $this_with;
    public final Item4 $userInfo;

    public ConfirmDialogAction(Context context, DeleteItemViewModel deleteItemViewModel, Item4 item4, ScopeHolder scopeHolder, int i) {
        this.classId = i;
        this.$context = context;
        this.$this_with = deleteItemViewModel;
        this.$userInfo = item4;
        this.$scope = scopeHolder;
    }

    @Override
    public final Object invoke() {
        String string;
        UnitValue unitValue = UnitValue.INSTANCE;
        ScopeHolder scopeHolder = this.$scope;
        Item4 item4 = this.$userInfo;
        DeleteItemViewModel deleteItemViewModel = this.$this_with;
        Context context = this.$context;
        switch (this.classId) {
            case 0:
                String string2;
                // A status of 1 gets the deactivate texts; every other status, including 0, gets
                // the activate texts.
                if (item4.status == 1) {
                    string2 = context.getString(R.string.manageusers_screen_deactivate_confirm_dialog_message);
                    // getClass() throws NullPointerException if the lookup returned null, so a
                    // missing text stops the flow before any dialog is shown.
                    string2.getClass();
                    string = context.getString(R.string.manageusers_screen_deactivate_confirm_dialog_positive_btn_label);
                    string.getClass();
                } else {
                    string2 = context.getString(R.string.manageusers_screen_activate_confirm_dialog_message);
                    string2.getClass();
                    string = context.getString(R.string.manageusers_screen_activate_confirm_dialog_positive_btn_label);
                    string.getClass();
                }
                AlertDialogHolder twoButtonAlert = ZCBaseUtil.showTwoButtonAlert(context, "", string2, string);
                // Passes variant 0 here and 1 in the delete branch, matching this action's own
                // variant.
                AlertDialogUtil.findButton(twoButtonAlert, -1).setOnClickListener(new DialogClickListener(deleteItemViewModel, item4, twoButtonAlert, 0));
                // The sheet task is launched right after the dialog is shown, without waiting for
                // the user's choice.
                CoroutineLauncher.launch(scopeHolder.coroutineScope, null, null, new SuspendBlockRunner(scopeHolder.sheetState, null, 16), 3);
                break;
            default:
                AlertDialogHolder twoButtonAlert2 = ZCBaseUtil.showTwoButtonAlert(context, "", context.getString(R.string.manageusers_screen_delete_confirm_dialog_message),
                        context.getString(R.string.manageusers_screen_delete_confirm_dialog_positive_btn_label));
                AlertDialogUtil.findButton(twoButtonAlert2, -1).setOnClickListener(new DialogClickListener(deleteItemViewModel, item4, twoButtonAlert2, 1));
                CoroutineLauncher.launch(scopeHolder.coroutineScope, null, null, new SuspendBlockRunner(scopeHolder.sheetState, null, 16), 3);
                break;
        }
        return unitValue;
    }
}
