/*
 * Handles dialog button clicks by mode. Mode 0 leaves the dialog open, and every other mode
 * dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissOnClickListener(int mode) {
        this.mode = mode;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int which) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored; only the mode decides.
        switch (this.mode) {
            case 0:
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
