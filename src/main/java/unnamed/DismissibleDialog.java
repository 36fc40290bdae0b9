/*
 * Dialog whose dismiss can be intercepted: when onDismissListener is set, the listener receives
 * the dialog instead of the dialog closing.
 */
package unnamed;

import android.content.Context;

public final class DismissibleDialog extends DialogBase {
    public FlagUpdateHandler onDismissListener;

    /**
     * Closes the dialog without consulting the listener, so the listener itself can close it
     * without re-entering dismiss.
     */
    public final void superDismiss() {
        super.dismiss();
    }

    @Override
    public final void dismiss() {
        FlagUpdateHandler flagUpdateHandler = this.onDismissListener;
        if (flagUpdateHandler != null) {
            flagUpdateHandler.invoke(this);
        } else {
            super.dismiss();
        }
    }

    public DismissibleDialog(Context context, int i) {
        super(context, i);
    }
}
