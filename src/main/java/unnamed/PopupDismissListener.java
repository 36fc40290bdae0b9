/*
 * Forwards a PopupWindow dismissal to its owning controller by calling onPopupDismissed. It holds
 * no other state.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupController owner;

    public PopupDismissListener(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        // Runs on every dismissal, however it was triggered.
        this.owner.onPopupDismissed();
    }
}
