/*
 * Turns an optional click listener and a dialog button proxy into a no-argument callback. Invoking
 * it passes the proxy to the listener as the clicked view and then returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.alertdialog.ComposeAlertDialogButtonProxy;

public final class AlertDialogButtonAction implements Function0 {
    public final int kind;
    public final View.OnClickListener listener;
    public final ComposeAlertDialogButtonProxy proxy;

    /**
     * The constructor takes kind as its last argument, but kind makes no difference to what invoke
     * does.
     */
    public AlertDialogButtonAction(View.OnClickListener onClickListener, ComposeAlertDialogButtonProxy composeAlertDialogButtonProxy, int i) {
        this.kind = i;
        this.listener = onClickListener;
        this.proxy = composeAlertDialogButtonProxy;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.kind;
        ComposeAlertDialogButtonProxy composeAlertDialogButtonProxy = this.proxy;
        View.OnClickListener onClickListener = this.listener;
        switch (i) {
            case 0:
                // A null listener makes the click a no-op, but the unit value is still returned.
                if (onClickListener != null) {
                    onClickListener.onClick(composeAlertDialogButtonProxy);
                }
                return unitValue;
            default:
                if (onClickListener != null) {
                    onClickListener.onClick(composeAlertDialogButtonProxy);
                }
                return unitValue;
        }
    }
}
