/*
 * Bridges the result of a permission request. onGranted runs the stored callback, and onDenied
 * calls startListening on the stored manager. Both references are fixed at construction.
 */
package unnamed;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

public final class PermissionCallbackAdapter implements AppPermissionRequestCallback {
    public final SpeechInputManager manager;
    public final MultiLambda3 callback;

    public PermissionCallbackAdapter(SpeechInputManager manager, MultiLambda3 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onGranted() {
        this.callback.invoke();
    }

    @Override
    public final void onDenied() {
        this.manager.startListening();
    }
}
