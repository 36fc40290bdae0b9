/*
 * Handles clicks on one of three buttons in a kanban confirmation dialog, each chosen by mode.
 * Every mode dismisses the dialog before acting on the card. Mode 0 starts editing. Mode 1 first
 * sets the fragment's selected state to the card's state, then edits. Any other mode edits after
 * confirming.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;

public final class KanbanDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ApprovalRequestState card;
    public final ConnectionDialog msgDialog;
    public final KanbanReportBaseFragment fragment;

    public KanbanDialogClickListener(ConnectionDialog connectionDialog, KanbanReportBaseFragment kanbanReportBaseFragment, ApprovalRequestState approvalRequestState, int i) {
        this.mode = i;
        this.msgDialog = connectionDialog;
        this.fragment = kanbanReportBaseFragment;
        this.card = approvalRequestState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ConnectionDialog connectionDialog = this.msgDialog;
                connectionDialog.dismiss();
                this.fragment.startEditRecord(this.card);
                return;
            case 1:
                ConnectionDialog connectionDialog2 = this.msgDialog;
                KanbanReportBaseFragment kanbanReportBaseFragment = this.fragment;
                connectionDialog2.dismiss();
                // The selected state must be set before editing starts, so the edit sees the
                // card's state.
                kanbanReportBaseFragment.setSelectedState(this.card.state);
                kanbanReportBaseFragment.startEditRecord(this.card);
                return;
            default:
                ConnectionDialog connectionDialog3 = this.msgDialog;
                connectionDialog3.dismiss();
                this.fragment.confirmThenEdit(this.card);
                return;
        }
    }
}
