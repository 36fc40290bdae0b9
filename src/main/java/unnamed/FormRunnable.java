/*
 * Runs one of two UI actions on an AR model bottom sheet fragment, chosen by kind. Kind 0 calls
 * x(3) on the fragment's bottom sheet behavior when there is one. Any other kind opens the AR view
 * through ARUtil, using the host activity and the fragment's AR availability and search-visibility
 * flags.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;

public final class FormRunnable implements Runnable {
    public FormRunnable(ARModelBottomSheetFragment formFragment, int kind) {
        this.kind = kind;
        this.formFragment = formFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ARModelBottomSheetFragment formFragment = this.formFragment;
        switch (kind) {
            case 0:
                {
                    BottomSheetBehavior bottomSheetBehavior = formFragment.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.x(3);
                    }
                    return;
                }
            default:
                {
                    LazyValue lazyValue = ARUtil.instanceHolder;
                    HostActivity hostActivity = formFragment.hostActivity;
                    // A null host activity is reported as an uninitialized mActivity property and
                    // ends in an exception, so the AR view is never opened without an activity.
                    if (hostActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // The AR view is anchored on the content view, with the window's decor view as
                    // a fallback when no content view is found.
                    View view = hostActivity.findViewById(android.R.id.content);
                    if (view == null) {
                        Activity activity = formFragment.hostActivity;
                        if (activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        view = activity.getWindow().getDecorView();
                        view.getClass();
                    }
                    ARUtil.openArView(hostActivity, view, formFragment.arAvailability, formFragment.isSearchVisible);
                    return;
                }
        }
    }

    public final int kind;
    public final ARModelBottomSheetFragment formFragment;
}
