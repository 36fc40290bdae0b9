/*
 * Dismisses one dialog when run. Mode 0 dismisses it at once. Any other mode first checks
 * isShowing and leaves a dialog that is already closed untouched.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class DialogDismisser implements Runnable {
    // 0 dismisses unconditionally, any other value only while the dialog is showing
    public final int mode;
    public final CustomAlertDialog dialog;

    public DialogDismisser(CustomAlertDialog customAlertDialog, int mode) {
        this.mode = mode;
        this.dialog = customAlertDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CustomAlertDialog customAlertDialog = this.dialog;
                customAlertDialog.dismiss();
                break;
            default:
                ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
                CustomAlertDialog shownDialog = this.dialog;
                // Skipping a dialog that is not showing avoids dismissing it a second time.
                if (shownDialog.isShowing()) {
                    shownDialog.dismiss();
                    break;
                }
                break;
        }
    }
}
