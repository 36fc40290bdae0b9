/*
 * Passes a dialog cancel on to the held object's onCancel, handing over its own mDialog rather
 * than the dialog given, and does nothing while mDialog is null.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final androidx.fragment.app.i fragment;

    public DialogCancelListener(androidx.fragment.app.i fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        androidx.fragment.app.i fragment = this.fragment;
        if (fragment.mDialog != null) {
            fragment.onCancel(fragment.mDialog);
        }
    }
}
