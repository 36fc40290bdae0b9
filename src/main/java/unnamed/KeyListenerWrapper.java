/*
 * KeyListener that forwards every call to a wrapped listener except onKeyDown. onKeyDown first
 * gives delete and forward-delete presses to MultiTypeHolder.deleteSpanAtCursor. When that call
 * reports it handled the key, the press is consumed and the wrapped listener never sees it;
 * otherwise the wrapped listener decides.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i != 67) {
            if (i != 112) {
                z = false;
            } else {
                // The last argument is true only for forward delete and false for backward delete.
                z = MultiTypeHolder.deleteSpanAtCursor(editable, keyEvent, true);
            }
        } else {
            z = MultiTypeHolder.deleteSpanAtCursor(editable, keyEvent, false);
        }
        // The wrapped listener is bypassed for this press, so meta key state is advanced here, as
        // after any handled keypress.
        if (z) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (!this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
