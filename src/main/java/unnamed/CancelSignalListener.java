/*
 * Forwards a CancellationSignal cancel to one target, chosen by kind. It completes a pending
 * action with null, cancels authentication on a held BiometricPrompt, or completes and then
 * cancels an editor state's completer with EditorSignal.ZERO.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.biometric.BiometricPrompt;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {

    public final int kind;   // 0 = pending action, 1 = biometric prompt, otherwise editor state
    public final Object target;

    public CancelSignalListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        int type = this.kind;

        Object obj = this.target;
        switch (type) {
            // The target is cast to the type that kind selects, so a mismatched pair throws
            // ClassCastException here.
            case 0:
                ((PendingAction2) obj).complete(null);
                return;

            case 1:
                BiometricPrompt prompt = ((BiometricHolder) obj).prompt;
                // A holder without a prompt is left alone.
                if (prompt != null) {
                    prompt.cancelAuthentication();
                }
                return;

            default:
                EditorState editorState = (EditorState) obj;
                if (editorState != null) {
                    if (editorState.completer != null) {
                        editorState.completer.complete(EditorSignal.ZERO);
                    }
                    // completer is read again before cancel, so cancel is skipped if the field is
                    // null by then.
                    if (editorState.completer != null) {
                        editorState.completer.cancel(EditorSignal.ZERO);
                    }
                }
        }
    }
}
