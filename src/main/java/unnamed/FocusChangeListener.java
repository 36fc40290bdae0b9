/*
 * Focus listener for a ChoiceLookupBottomSheet whose reaction is chosen by a type code fixed at
 * construction. Both branches act only when focus is gained. Losing focus does nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
    /**
     * 0 selects the immediate branch; any other value selects the delayed branch.
     */
    public final int type;
    public final ChoiceLookupBottomSheet sheet;

    public FocusChangeListener(ChoiceLookupBottomSheet choiceLookupBottomSheet, int i) {
        this.type = i;
        this.sheet = choiceLookupBottomSheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.type;
        ChoiceLookupBottomSheet choiceLookupBottomSheet = this.sheet;
        switch (i) {
            case 0:
                if (hasFocus) {
                    BottomSheetBehavior behavior = choiceLookupBottomSheet.bottomSheetBehavior;
                    if (behavior != null) {
                        // Skipped when the sheet has no behavior yet.
                        behavior.x(3);
                    }
                }
                return;
            default:
                if (hasFocus) {
                    // A BottomSheetTask with code 1 runs 100 ms later, on a Handler bound to the
                    // calling thread's looper.
                    new Handler().postDelayed(new BottomSheetTask(choiceLookupBottomSheet, 1), 100L);
                }
                return;
        }
    }
}
