/*
 * Forwards each key event to the owning ConnectionDialog's dispatchKeyEventToSuper and returns its
 * answer.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventDispatcher implements KeyEventListener {
    public final ConnectionDialog owner;

    public KeyEventDispatcher(ConnectionDialog connectionDialog) {
        owner = connectionDialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return owner.dispatchKeyEventToSuper(event);
    }
}
