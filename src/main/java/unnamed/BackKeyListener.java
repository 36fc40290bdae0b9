package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so it does not dismiss the dialog; every other key passes through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;
    }
}
