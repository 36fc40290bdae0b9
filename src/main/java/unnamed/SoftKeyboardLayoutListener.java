/*
 * Reacts to each global layout pass by telling a keyboard-aware layout whether the input method is
 * visible. classId picks how owner is cast and which layout is used: four cases read a layout
 * field on a bottom sheet type, and case 2 looks the layout up by id inside the form's root view.
 * Each case feeds the layout's own isImeVisible result back into its updateKeyboardShown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.o;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.form.R;

import java.util.Objects;

public final class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fixed at construction; it must match the real type of owner, or the cast in onGlobalLayout
     * fails.
     */
    public final int classId;
    public final o owner;

    public SoftKeyboardLayoutListener(o owner, int i) {
        this.classId = i;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.classId;
        o fragment = this.owner;
        // The listener fires on every global layout pass, so these steps repeat each time the view
        // tree is laid out.
        switch (i) {
            case 0:
                ARModelBottomSheetFragment aRModelBottomSheetFragment = (ARModelBottomSheetFragment) fragment;
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout = aRModelBottomSheetFragment.keyboardHandledLayout;
                // A null layout field ends the call with a NullPointerException before any update.
                Objects.requireNonNull(softKeyboardHandledLinearLayout);
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout2 = aRModelBottomSheetFragment.keyboardHandledLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout2);
                softKeyboardHandledLinearLayout.updateKeyboardShown(softKeyboardHandledLinearLayout2.isImeVisible());
                return;
            case 1:
                ChoiceBottomSheetFragment choiceBottomSheetFragment = (ChoiceBottomSheetFragment) fragment;
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout3 = choiceBottomSheetFragment.lookupLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout3);
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout4 = choiceBottomSheetFragment.lookupLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout4);
                softKeyboardHandledLinearLayout3.updateKeyboardShown(softKeyboardHandledLinearLayout4.isImeVisible());
                return;
            case 2:
                FormFragment formFragment = (FormFragment) fragment;
                View view2 = formFragment.fragmentView;
                // fragmentView must be set before a layout pass reaches here; otherwise
                // throwUninitialized is called.
                if (view2 == null) {
                    CommonUtils.throwUninitialized("fragmentView");
                    throw null;
                }
                View findViewById = view2.findViewById(R.id.linearlayout_scrollview);
                Objects.requireNonNull(findViewById);
                // The view with that id must be a SoftKeyboardHandledLinearLayout; a missing view
                // fails the null check and another type fails the cast.
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout5 = (SoftKeyboardHandledLinearLayout) findViewById;
                View view3 = formFragment.fragmentView;
                if (view3 == null) {
                    CommonUtils.throwUninitialized("fragmentView");
                    throw null;
                }
                View findFocus = view3.findFocus();
                View currentFocus = formFragment.requireHostActivity().getCurrentFocus();
                // The update happens only when the focused view inside the form and the activity's
                // current focus are equal; otherwise the pass leaves the layout unchanged.
                if (CommonUtils.areEqual(findFocus, currentFocus)) {
                    softKeyboardHandledLinearLayout5.updateKeyboardShown(softKeyboardHandledLinearLayout5.isImeVisible());
                }
                return;
            case 3:
                LookUpChoiceBottomSheet lookUpChoiceBottomSheet = (LookUpChoiceBottomSheet) fragment;
                // Uses the single-select layout field, unlike the other bottom sheet cases.
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout6 = lookUpChoiceBottomSheet.singleSelectLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout6);
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout7 = lookUpChoiceBottomSheet.singleSelectLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout7);
                softKeyboardHandledLinearLayout6.updateKeyboardShown(softKeyboardHandledLinearLayout7.isImeVisible());
                return;
            default:
                ChoiceLookupBottomSheet choiceLookupBottomSheet = (ChoiceLookupBottomSheet) fragment;
                // Same steps as case 0, applied to this sheet's layout field.
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout8 = choiceLookupBottomSheet.keyboardHandledLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout8);
                SoftKeyboardHandledLinearLayout softKeyboardHandledLinearLayout9 = choiceLookupBottomSheet.keyboardHandledLayout;
                Objects.requireNonNull(softKeyboardHandledLinearLayout9);
                softKeyboardHandledLinearLayout8.updateKeyboardShown(softKeyboardHandledLinearLayout9.isImeVisible());
                return;
        }
    }
}
