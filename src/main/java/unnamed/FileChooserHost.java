/*
 * Callbacks a host supplies to a flow that launches a chooser intent with a request code and then
 * reports cancel, messages, progress, permission outcomes and request codes back. onDialogRequest
 * returns false unless a host overrides it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public interface FileChooserHost {
    void launchChooser(androidx.fragment.app.o source, Intent intent, int requestCode);

    void onCancel();

    void onMessage(String message);

    void onPermissionChanged(int permission, boolean granted);

    void onPermissionResult(AlertDialogHolder alertDialogHolder);

    void onProgress(int current, int total);

    default boolean onDialogRequest(SearchFragment requester, int requestCode, Bundle arguments) {
        return false;
    }

    void onRequestCode(int requestCode);
}
