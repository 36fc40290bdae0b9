/*
 * A dialog fragment that either shows a dialog supplied through its public field or builds a plain
 * AlertDialog on first use, and forwards cancel events to an optional listener. Callers set dialog
 * and cancelListener directly before the framework asks for the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelDialogFragment extends DialogFragment {

    public CancelDialogFragment() {
        cancelListener = null;
        dialog = null;
        alertDialog = null;
    }

    /**
     * Leaves all three fields at their default null, which has the same effect as the no-argument
     * constructor.
     */
    public CancelDialogFragment(int i) {}

    /**
     * A cancel with no listener set is silently ignored.
     */
    public final void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * A preset dialog always wins; otherwise the AlertDialog built on the first call is cached and
     * returned again on later calls, so the fragment never builds more than one.
     */
    public final Dialog onCreateDialog(Bundle bundle) {
        if (dialog == null) {
            setShowsDialog(false);
            if (alertDialog == null) {
                Activity activity = getActivity();
                BaseAuthHandler.requireNonNull(activity);
                alertDialog = (new android.app.AlertDialog.Builder(activity)).create();
            }
            return alertDialog;
        } else {
            return dialog;
        }
    }

    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;
}
