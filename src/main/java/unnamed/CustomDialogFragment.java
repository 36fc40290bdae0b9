/*
 * Shows an ExpandableBottomSheetDialog built from the fragment's context and theme. On both
 * dismiss paths it reads the sheet behaviour's expanded flag and then hands off to the base
 * dismissal.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class CustomDialogFragment extends BaseDialogFragment {
    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof ExpandableBottomSheetDialog) {
            // The flag is read but not acted upon
            boolean isExpanded = ((ExpandableBottomSheetDialog) dialog).getBehavior().expanded;
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog instanceof ExpandableBottomSheetDialog) {
            // The flag is read but not acted upon
            boolean isExpanded = ((ExpandableBottomSheetDialog) dialog).getBehavior().expanded;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Passing getTheme gives the sheet any theme set on this fragment.
        return new ExpandableBottomSheetDialog(getContext(), getTheme());
    }
}
