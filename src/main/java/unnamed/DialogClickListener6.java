/*
 * Click handler for an ExpandableDialog: action 0 dismisses the dialog, and any other action
 * toggles expanded and shows or hides detailsView to match.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener6 implements View.OnClickListener {
    public final int action;
    public final ExpandableDialog dialog;

    public DialogClickListener6(ExpandableDialog expandableDialog, int i) {
        this.action = i;
        this.dialog = expandableDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ExpandableDialog expandableDialog = this.dialog;
        switch (i) {
            case 0:
                expandableDialog.dismiss();
                return;
            default:
                // The flag flips even when detailsView is null, so consecutive clicks keep
                // alternating.
                if (expandableDialog.expanded) {
                    expandableDialog.expanded = false;
                    View view2 = expandableDialog.detailsView;
                    if (view2 != null) {
                        // 8 is View.GONE, so collapsed details take no layout space.
                        view2.setVisibility(8);
                        return;
                    }
                    return;
                }
                expandableDialog.expanded = true;
                View view3 = expandableDialog.detailsView;
                if (view3 != null) {
                    // 0 is View.VISIBLE.
                    view3.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
