/*
 * A popup dismiss listener whose callback does nothing at all.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DismissNoOpListener implements PopupWindow.OnDismissListener {

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
    }
}
