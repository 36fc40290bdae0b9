/*
 * Runs a stored click action and then dismisses its dialog when a view is clicked; kind selects a
 * branch, but every branch does the same.
 */
package unnamed;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {

    public final ClickAction action;
    public final AlertDialogHolder dialog;
    public final int kind;

    public DialogActionListener(ClickAction action, AlertDialogHolder dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ClickAction action;
        AlertDialogHolder dialog;
        int index = this.kind;
        dialog = this.dialog;
        action = this.action;
        switch (index) {
            case 0:
                // The action receives null rather than the clicked view, and it runs before
                // dismiss.
                action.onClick(null);
                dialog.dismiss();
                break;
            case 1:
                action.onClick(null);
                dialog.dismiss();
                break;
            default:
                action.onClick(null);
                dialog.dismiss();
                break;
        }
    }
}
