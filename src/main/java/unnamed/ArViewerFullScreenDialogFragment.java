/*
 * Shows a full-screen dialog that borrows the view hosting another fragment while the dialog is
 * open. When its view is created, it finds the fragment with id fragmentPlaceId in the parent
 * fragment manager and moves that fragment root's parent out of its container into the dialog's
 * target_fragment_place, remembering the old container. On destroy it moves that view back and
 * updates the presenter reached through viewerHolder. On dismiss it reapplies system-bar settings
 * to the activity window and clears the presenter's dismissListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.ar.R;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCSecureDialogFragment;

public final class ArViewerFullScreenDialogFragment extends ZCSecureDialogFragment {
    public ViewGroup arFragmentContainer;
    /**
     * Stays null until onViewCreated has moved the view; onDestroy moves the view back only when
     * this is non-null.
     */
    public ViewGroup placeholderContainer;
    public OrientationHolder viewerHolder;
    /**
     * Must be set before onViewCreated runs, because both moves look the fragment up by this id.
     */
    public int fragmentPlaceId;
    /**
     * Set in onViewCreated; onResume throws if it is still unset.
     */
    public ViewGroup fragmentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.ARViewerFullScreenDialogFragmentStyle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The superclass dialog is cast to BaseDialog, and the show listener gets both the dialog
        // and this fragment.
        dialog.setOnShowListener(new DialogShowListener((BaseDialog) dialog, this));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ar_viewer_fullscreen_dialog_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentView = (ViewGroup) view;
        View targetPlace = view.findViewById(R.id.target_fragment_place);
        this.arFragmentContainer = (ViewGroup) targetPlace;
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment fragment = parentFragmentManager.findFragmentById(this.fragmentPlaceId);
        View fragmentRoot;
        ViewParent parent;
        // If there is no fragment or it has no view yet, parent becomes null and the instanceof
        // check below ends the method without moving anything.
        if (fragment == null || (fragmentRoot = fragment.getView()) == null) {
            parent = null;
        } else {
            parent = fragmentRoot.getParent();
        }
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        Rect rect = new Rect();
        ViewGroup viewGroup = (ViewGroup) parent;
        viewGroup.getGlobalVisibleRect(rect);
        ViewParent parent2 = viewGroup.getParent();
        if (!(parent2 instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup2 = (ViewGroup) parent2;
        // The view must leave its old parent before addView, because Android rejects adding a
        // child that already has a parent.
        viewGroup2.removeView((View) parent);
        OrientationHolder orientationHolder = this.viewerHolder;
        if (orientationHolder != null) {
            // The presenter is given 1 while the view lives in the dialog; onDestroy passes 0 when
            // it puts the view back.
            ArPresenter.setPlaceholderVisibility((ArPresenter) orientationHolder.presenter, 1);
        }
        ViewGroup viewGroup3 = this.arFragmentContainer;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arFragmentContainer");
            throw null;
        }
        viewGroup3.addView((View) parent);
        // Recorded only after a successful move, so onDestroy restores the view only if it was
        // actually taken.
        this.placeholderContainer = viewGroup2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.ZCBASE_UTIL_INSTANCE;
        ViewGroup viewGroup = this.fragmentView;
        if (viewGroup != null) {
            // Window insets are configured on the dialog's window on every resume, against the
            // root view saved in onViewCreated.
            ZCBaseUtilKt.configureWindowInsets(window, viewGroup);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
            throw null;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            ZCBaseUtilKt baseUtil = ZCBaseUtilKt.ZCBASE_UTIL_INSTANCE;
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            // Hides the activity's system bars again once the dialog closes.
            SelectionLayoutKt.setSystemBarsHidden(window, true);
            MultiTargetAdapter multiTargetAdapter = new MultiTargetAdapter(decorView);
            // Picks a controller by SDK level (35 and up, 30 and up, 26 and up, otherwise the base
            // one) and applies flag value 519 to the activity window.
            int i = Build.VERSION.SDK_INT;
            (i >= 35 ? new ApiLevel35InsetsController(window, multiTargetAdapter) : i >= 30 ? new SystemBarsControllerApi30(window, multiTargetAdapter) : i >= 26 ? new EdgeToEdgeControllerApi26(window, multiTargetAdapter) : new EdgeToEdgeControllerBase(window, multiTargetAdapter)).applyFlags(519);
        }
        // Clearing dismissListener means the presenter holds no callback into this dialog after it
        // closes.
        OrientationHolder orientationHolder = this.viewerHolder;
        if (orientationHolder == null) {
            return;
        }
        ((ArPresenter) orientationHolder.presenter).dismissListener = null;
    }

    @Override
    public final void onDestroy() {
        // Restores the borrowed view in this order: remove it from the dialog container, set
        // placeholder visibility to 0, add it back to the saved container, then let the presenter
        // update its display.
        ViewGroup viewGroup = this.placeholderContainer;
        if (viewGroup != null) {
            Fragment fragment = getParentFragmentManager().findFragmentById(this.fragmentPlaceId);
            View fragmentRoot;
            ViewParent parent;
            if (fragment != null && (fragmentRoot = fragment.getView()) != null) {
                parent = fragmentRoot.getParent();
            } else {
                parent = null;
            }
            if (parent instanceof ViewGroup) {
                ViewParent outerParent = ((ViewGroup) parent).getParent();
                if (outerParent instanceof ViewGroup) {
                    ((ViewGroup) outerParent).removeView((View) parent);
                    OrientationHolder orientationHolder = this.viewerHolder;
                    if (orientationHolder != null) {
                        ArPresenter.setPlaceholderVisibility((ArPresenter) orientationHolder.presenter, 0);
                    }
                    viewGroup.addView((View) parent);
                    OrientationHolder orientationHolder2 = this.viewerHolder;
                    if (orientationHolder2 != null) {
                        ArPresenter arPresenter = (ArPresenter) orientationHolder2.presenter;
                        // While the presenter is transitioning nothing else happens; otherwise it
                        // animates to the placeholder or, with animations off, directly shows
                        // child 1 of its ViewAnimator.
                        if (!arPresenter.transitioning) {
                            if (arPresenter.animationsEnabled) {
                                arPresenter.animateToPlaceholder();
                            } else {
                                ViewAnimator viewAnimator = arPresenter.viewAnimator;
                                if (viewAnimator != null) {
                                    viewAnimator.setDisplayedChild(1);
                                }
                            }
                        }
                    }
                    // If the original container is a ViewSwitcher, its child at index 1 is shown
                    // as well.
                    if (viewGroup instanceof ViewSwitcher) {
                        ((ViewSwitcher) viewGroup).setDisplayedChild(1);
                    }
                }
            }
        }
        // The superclass is called last, after the view has been handed back.
        super.onDestroy();
    }
}
