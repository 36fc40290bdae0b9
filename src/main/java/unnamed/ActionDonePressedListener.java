/*
 * Relays the Done key of a multi-search input to a dialog by calling callOnClick on the holder's
 * button -1. Both mode values run the same click, so the mode only picks between matching
 * branches.
 */
package unnamed;

import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.form.AdvancedLookUpSearchConditionSelectActivity;

public final class ActionDonePressedListener implements MultiSearchInputEditText.OnDonePressedListener {
    public final int mode;
    public final AlertDialogHolder dialogHolder;

    public ActionDonePressedListener(AlertDialogHolder alertDialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = alertDialogHolder;
    }

    @Override
    public final void onDonePressedListener() {
        // Either branch fails with an exception if the holder returns no button for -1.
        switch (this.mode) {
            case 0:
                Object obj = this.dialogHolder;
                int i = AdvancedLookUpSearchConditionSelectActivity.DEFAULT_VALUE;
                ((AlertDialogHolder) obj).getButton(-1).callOnClick();
                return;
            default:
                Object obj2 = this.dialogHolder;
                ((AlertDialogHolder) obj2).getButton(-1).callOnClick();
                return;
        }
    }
}
