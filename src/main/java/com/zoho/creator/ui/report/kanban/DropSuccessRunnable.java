/*
 * Handles the drop for the KanbanFragment board with NewThemeKanbanColumnFragment columns,
 * following the same steps as DropFailureRunnable: move the card between source and target
 * columns, restore the dragged view, end the drag, and with hasNetwork false send the move through
 * the host as a request tagged 998. It differs in doing nothing at all when cancelled, in
 * resetting the drag view's alpha, in setting no loading view or status message on the request,
 * and in passing 3 to the no-network dialog's listener.
 */
package com.zoho.creator.ui.report.kanban;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

import unnamed.AlertDialogHolder;
import unnamed.ClickActionListener6;
import unnamed.DataRepository;
import unnamed.KanbanDragState;
import unnamed.FieldInfo;
import unnamed.TreeNode;

public final class DropSuccessRunnable implements Runnable {
   public final boolean cancelled;
   public final KanbanFragment host;
   public final boolean hasNetwork;
   public final NewThemeKanbanColumnFragment sourceFragment;
   public final NewThemeKanbanColumnFragment targetFragment;
   public final int position;
   public final View dragView;
   public final KanbanView kanbanView;

   public DropSuccessRunnable(boolean cancelled, KanbanFragment host, boolean hasNetwork, NewThemeKanbanColumnFragment sourceFragment, NewThemeKanbanColumnFragment targetFragment, int position, View dragView, KanbanView kanbanView) {
      super();
      this.cancelled = cancelled;
      this.host = host;
      this.hasNetwork = hasNetwork;
      this.sourceFragment = sourceFragment;
      this.targetFragment = targetFragment;
      this.position = position;
      this.dragView = dragView;
      this.kanbanView = kanbanView;
   }

   @Override
   public final void run() {
      // A cancelled drop returns without touching the views or the drag state.
      if (!this.cancelled) {
         KanbanFragment host = this.host;
         boolean online = ZCBaseUtil.isOnlineMode(host.getFragmentContext());
         boolean hasNetwork = this.hasNetwork;
         if (online || hasNetwork) {
            NewThemeKanbanColumnFragment source = this.sourceFragment;
            int position = this.position;
            NewThemeKanbanColumnFragment target = this.targetFragment;
            if (!hasNetwork) {
               source.moveCard(false, false, target.getFragmentContext(), position);
               target.moveCard(true, false, target.getFragmentContext(), position);
            } else {
               target.moveCard(true, true, target.getFragmentContext(), position);
            }

            View dragView = this.dragView;
            // Alpha goes back to 1.0 along with visibility returning to View.VISIBLE (0), so the
            // card is shown fully opaque whatever the drag left it at.
            dragView.setAlpha(1.0F);
            dragView.setVisibility(0);
            KanbanView kanbanView = this.kanbanView;
            kanbanView.hideDragViews();
            kanbanView.dragCallback = null;
            // From here kanbanView is the host's board, not the one passed to the constructor, and
            // the drag state is set on it.
            kanbanView = host.kanbanView;
            if (hasNetwork) {
               kanbanView.setDragState(KanbanDragState.DRAG_ENDED);
            } else {
               kanbanView.setDragState(KanbanDragState.DRAG_ENDED);
               host = this.host;
               kanbanView = host.kanbanView;
               kanbanView.setDragRecordUpdating(true);
               // Clearing selectedCard before the request means a repeated run finds null and
               // skips the move.
               FieldInfo card = target.selectedCard;
               if (card != null) {
                  target.selectedCard = null;
                  TreeNode targetColumn = target.getKanbanColumn();
                  TreeNode sourceColumn = source.getKanbanColumn();
                  DataRepository viewModel = host.getKanbanViewModel();
                  AsyncProperties properties = new AsyncProperties(viewModel);
                  properties.errorViewId = R.id.networkerrorlayout;
                  // 998 is the source KanbanTitleBarPresenter checks to raise its toolbar while
                  // this request is loading or has failed.
                  properties.source = 998;
                  properties.showLoadingOnMainView = true;
                  host.moveCard(targetColumn, sourceColumn, card, properties);
               }
            }
         } else {
            // Offline with hasNetwork false nothing is moved; the dialog's listener receives the
            // drag view and board with the value 3.
            AlertDialogHolder dialog = AlertDialogUtil.createSimpleDialog(host.getFragmentContext(), host.getFragmentContext().getResources().getString(R.string.commonerror_nonetwork), "", false);
            AlertDialogUtil.findButton(dialog, -1).setOnClickListener(new ClickActionListener6(this.sourceFragment, this.dragView, this.kanbanView, host, dialog, 3));
         }

      }
   }
}
