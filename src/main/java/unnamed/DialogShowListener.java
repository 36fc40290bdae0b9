/*
 * When the dialog is shown, applies the base utility's window-insets setup to the dialog window,
 * using the fragment's root view group. Nothing happens when the dialog has no window.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final FullScreenDialog dialog;
    public final ArViewerFullScreenDialogFragment fragment;

    public DialogShowListener(FullScreenDialog dialog, ArViewerFullScreenDialogFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        if (window != null) {
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            ArViewerFullScreenDialogFragment arViewerFullScreenDialogFragment = this.fragment;
            ViewGroup viewGroup = arViewerFullScreenDialogFragment.fragmentView;
            if (viewGroup != null) {
                ZCBaseUtilKt.configureWindowInsets(window, viewGroup);
            } else {
                // An unset fragmentView is a hard error: if throwUninitializedProperty returns,
                // throw null still raises NullPointerException.
                MediaUtils2.throwUninitializedProperty("fragmentView");
                throw null;
            }
        }
    }
}
