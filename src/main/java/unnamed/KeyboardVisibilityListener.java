/*
 * Reacts to the soft keyboard on behalf of a form fragment. On any visibility change, if the
 * fragment is not attached and its parent is the connection auth bottom sheet, it clears focus in
 * that sheet's dialog window. When the keyboard shows, it asks the UI helper to set orientation 3
 * for signed-in users. If the fragment's state is set but a stored keyboard height is not yet
 * positive, it also posts a delayed form action on the fragment view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.form.FormLayoutFragment;
import com.zoho.creator.ui.form.FormUtils;

public final class KeyboardVisibilityListener implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
    public final FormLayoutFragment fragment;

    public KeyboardVisibilityListener(FormLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean shown) {
        Window window;
        // The shown argument is not checked, so focus is cleared on both showing and hiding.
        if (!this.fragment.isAttached && (this.fragment.requireParentFragment() instanceof ConnectionAuthParamsBottomSheetFragment)) {
            Dialog dialog = ((ConnectionAuthParamsBottomSheetFragment) this.fragment.requireParentFragment()).getDialog();
            // Any missing dialog, window or focused view ends the call without doing anything.
            if (dialog != null) {
                window = dialog.getWindow();
                if (window != null) {
                    View curr = window.getCurrentFocus();
                    if (curr != null) {
                        curr.clearFocus();
                    }
                }
            }
        }
    }

    @Override
    public final void onKeyboardShown() {
        UIProjectHelper helper = (UIProjectHelper) ZCBaseDelegate.getService(UIProjectHelper.class);
        if (helper.isSignedIn(this.fragment.activity)) {
            helper.setRequestedOrientation(this.fragment.activity, 3);
        }
        if (this.fragment.stateField != null) {
            // Either height being zero or less triggers the delayed action. Example: a text
            // keyboard height of 300 with a number-pad height of 0 still posts it.
            if (FormUtils.getKeyboardHeight(this.fragment.activity) <= 0 || FormUtils.getKeyboardHeightNumberPad(this.fragment.activity) <= 0) {
                View view = this.fragment.fragmentView;
                if (view == null) {
                    // A null fragmentView raises an uninitialized-property error naming the field,
                    // and execution does not continue past the throw.
                    MediaUtils2.throwUninitializedPropertyAccessException("fragmentView");
                    throw null;
                }
                // DelayedFormAction with code 1 runs on the view after 100 ms.
                view.postDelayed(new DelayedFormAction(this.fragment, 1), 100L);
            }
        }
    }
}
