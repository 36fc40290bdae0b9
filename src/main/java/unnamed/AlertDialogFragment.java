/*
 * Supplies the dialog this fragment shows: a dialog assigned by the caller is used as is,
 * otherwise one empty AlertDialog is built lazily and reused on later calls. Cancel events go to
 * an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends androidx.fragment.app.DialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancel with no listener assigned is simply ignored.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (this.dialog == null) {
            // Only the fallback path turns dialog showing off; a caller-supplied dialog keeps the
            // fragment's current setting.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context ctx = getContext();
                BaseAuthHandler.requireNonNull(ctx);
                // Built once; later calls return this same instance while the field stays set.
                this.alertDialog = new AlertDialog.Builder(ctx).create();
            }
            return this.alertDialog;
        } else {
            return this.dialog;
        }
    }
}
