/*
 * Finishes a kanban drag after the drop for the board run by KanbanFragment2 with
 * KanbanColumnFragment2 columns. A cancelled drag only ends the drag on the host. Otherwise, in
 * online mode or with hasNetwork set, it moves the card between the two column fragments, restores
 * the dragged view and ends the board's drag state, and with hasNetwork false it also sends the
 * move through the host's view model. When both are false it shows a no-network dialog instead.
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

public final class DropFailureRunnable implements Runnable {
   public final boolean cancelled;
   public final KanbanFragment2 host;
   public final View dragView;
   public final KanbanView kanbanView;
   public final boolean hasNetwork;
   public final KanbanColumnFragment2 sourceFragment;
   public final KanbanColumnFragment2 targetFragment;
   public final int position;

   public DropFailureRunnable(boolean cancelled, KanbanFragment2 host, View dragView, KanbanView kanbanView, boolean hasNetwork, KanbanColumnFragment2 sourceFragment, KanbanColumnFragment2 targetFragment, int position) {
      super();
      this.cancelled = cancelled;
      this.host = host;
      this.dragView = dragView;
      this.kanbanView = kanbanView;
      this.hasNetwork = hasNetwork;
      this.sourceFragment = sourceFragment;
      this.targetFragment = targetFragment;
      this.position = position;
   }

   @Override
   public final void run() {
      View dragView = this.dragView;
      KanbanView kanbanView = this.kanbanView;
      boolean cancelled = this.cancelled;
      KanbanFragment2 host = this.host;
      // A cancelled drop skips every card move and request and lets the host remove the drag
      // views.
      if (cancelled) {
         host.endDrag(dragView, kanbanView);
      } else {
         boolean online = ZCBaseUtil.isOnlineMode(host.getFragmentContext());
         boolean hasNetwork = this.hasNetwork;
         // Either flag is enough to go on; the no-network dialog below appears only when both are
         // false.
         if (online || hasNetwork) {
            KanbanColumnFragment2 source = this.sourceFragment;
            int position = this.position;
            KanbanColumnFragment2 target = this.targetFragment;
            // With hasNetwork false both columns are called, the source with false and the target
            // with true as the first argument, at the same position; with hasNetwork true only the
            // target is called, with true for both flags.
            if (!hasNetwork) {
               source.moveCard(false, false, target.getFragmentContext(), position);
               target.moveCard(true, false, target.getFragmentContext(), position);
            } else {
               target.moveCard(true, true, target.getFragmentContext(), position);
            }

            // 0 is View.VISIBLE, so the card view shows again; the drag overlays are hidden and
            // the callback dropped so later drag events no longer reach it.
            dragView.setVisibility(0);
            kanbanView.hideDragViews();
            kanbanView.dragCallback = null;
            KanbanView hostKanbanView;
            // Both branches mark the drag ended; only the hasNetwork false branch flags the record
            // as updating and sends the move.
            if (hasNetwork) {
               hostKanbanView = host.kanbanView;
               hostKanbanView.setDragState(KanbanDragState.DRAG_ENDED);
            } else {
               hostKanbanView = host.kanbanView;
               hostKanbanView.setDragState(KanbanDragState.DRAG_ENDED);
               hostKanbanView = host.kanbanView;
               hostKanbanView.setDragRecordUpdating(true);
               // The card is read and cleared before the request, so a second run against the same
               // target finds null and sends no second move.
               FieldInfo card = target.selectedCard;
               if (card != null) {
                  target.selectedCard = null;
                  TreeNode targetColumn = target.getKanbanColumn();
                  TreeNode sourceColumn = source.getKanbanColumn();
                  DataRepository viewModel = host.getKanbanViewModel();
                  AsyncProperties properties = new AsyncProperties(viewModel);
                  properties.loadingViewId = R.id.relativelayout_progressbar;
                  properties.errorViewId = R.id.networkerrorlayout;
                  // The request is tagged 999; KanbanTitleBarPresenter raises its toolbar only for
                  // 998, not this value.
                  properties.source = 999;
                  String message = host.getFragmentContext().getResources().getString(R.string.form_label_updating);
                  properties.operationStartStatusMessage = message;
                  properties.showLoadingOnMainView = true;
                  // Columns are passed target first, then source, with the card just taken from
                  // the target.
                  host.moveCard(targetColumn, sourceColumn, card, properties);
               }
            }
         } else {
            // Nothing is moved on this path; the dialog's button listener gets the source
            // fragment, drag view, board, host, the dialog and the value 4.
            AlertDialogHolder dialog = AlertDialogUtil.createSimpleDialog(host.getFragmentContext(), host.getFragmentContext().getResources().getString(R.string.commonerror_nonetwork), "", false);
            dialog.getButton(-1).setOnClickListener(new ClickActionListener6(this.sourceFragment, this.dragView, this.kanbanView, host, dialog, 4));
         }
      }

   }
}
