/*
 * Reorders sheet tabs by drag through ItemTouchHelper callbacks, working on the adapter's own
 * sheet list. onMove swaps list entries and their stored positions step by step, onMoved records
 * the latest step and resets the dragged tab's elevation, and onChildDraw lifts the tab while the
 * finger is on it. onSelectedChanged compares each new action state with the previous one: idle to
 * drag selects the tab and requests a switch to its sheet, and drag to idle sends a move-sheet
 * action with the new index. Swipe and long-press drag are turned off, and getMovementFlags
 * reports no directions.
 */
package com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.userAction.SheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Collections;
import java.util.List;

public class SheetTabDragHelperPreview extends ItemTouchHelper.Callback {

    SheetTabsAdapterPreview adapter;
    ViewControllerPreview viewController;
    /**
     * Previous action state seen by onSelectedChanged; it lets that method tell the start of a
     * drag (idle to drag) from its end (drag to idle).
     */
    int lastObservedActionState = ItemTouchHelper.ACTION_STATE_IDLE;
    /**
     * Set by onMoved to the from and to positions of the latest single move step, then read when
     * the drag ends.
     */
    int fromPos, movedPos;
    /**
     * Key used to look up the workbook in ZSheetContainerPreview, also passed on to the move-sheet
     * action.
     */
    String resourceId;

    public SheetTabDragHelperPreview(String resourceId, ViewControllerPreview viewController, SheetTabsAdapterPreview adapter) {
        this.resourceId = resourceId;
        this.viewController = viewController;
        this.adapter = adapter;
    }

    /**
     * Moves the entry at fromPosition to toPosition by swapping neighbours one step at a time, and
     * exchanges each swapped pair's stored position so the position fields keep following list
     * order. Example: [A0,B1,C2,D3] moved from 1 to 3 gives [A,C,D,B] with positions 0,1,2,3.
     * Equal positions change nothing but still notify the adapter.
     */
    public void onItemMove(int fromPosition, int toPosition) {

        ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "onItemMove " + fromPosition + " " + toPosition);
        List<SheetPropertiesPreview> sheetlist = adapter.getSheetlist();
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sheetlist, i, i + 1);
                SheetPropertiesPreview prev = sheetlist.get(i);
                SheetPropertiesPreview current = sheetlist.get(i + 1);
                int currentIndex = current.getPosition();
                current.setPosition(prev.getPosition());
                prev.setPosition(currentIndex);
            }
        } else if (toPosition < fromPosition) {
            // Mirror of the upward loop: walks down from fromPosition, swapping each entry with
            // the one before it.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sheetlist, i, i - 1);

                SheetPropertiesPreview prev = sheetlist.get(i);
                SheetPropertiesPreview current = sheetlist.get(i - 1);
                int currentIndex = current.getPosition();
                current.setPosition(prev.getPosition());
                prev.setPosition(currentIndex);
            }
        }
        // The list was already changed in place above; this only tells the RecyclerView to animate
        // the single move.
        adapter.notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag or swipe directions are reported for any holder.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Adapter positions of the dragged tab and of the tab it is over; returning true tells
        // ItemTouchHelper the move was applied, which leads to onMoved.
        onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Raises the dragged tab above its neighbours only while the finger is still on it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            SheetTabsAdapterPreview.SheetTabViewHolder holder = (SheetTabsAdapterPreview.SheetTabViewHolder) viewHolder;
            holder.background.setElevation(SheetTabsAdapterPreview.hoveredSheetTabElevation);
        }
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

        try {
            // Both fields are overwritten on each step, so after several steps they hold the last
            // step's start and end, not the start of the whole drag.
            movedPos = toPos;
            this.fromPos = fromPos;
            ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "onMoved ");
            List<SheetPropertiesPreview> sheetlist = adapter.getSheetlist();
            SheetPropertiesPreview currentItem = sheetlist.get(toPos);
            String activeSheetId = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId();
            // Once the tab settles in a slot it returns to its resting elevation: raised if it is
            // the active sheet, flat otherwise.
            if (activeSheetId.equals(currentItem.getSheetId())) {
                SheetTabsAdapterPreview.SheetTabViewHolder holder = (SheetTabsAdapterPreview.SheetTabViewHolder) viewHolder;
                holder.background.setElevation(SheetTabsAdapterPreview.activeSheetTabElevation);
            } else {
                SheetTabsAdapterPreview.SheetTabViewHolder holder = (SheetTabsAdapterPreview.SheetTabViewHolder) viewHolder;
                holder.background.setElevation(0);
            }
            viewController.triggerHapticFeedback(20);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "onSelectedChanged " + actionState + " DRAG 2 IDLE 0");
        // Gives a haptic pulse on every action-state change, at drag start and at drop.
        viewController.triggerHapticFeedback(20);
        if (lastObservedActionState == ItemTouchHelper.ACTION_STATE_IDLE && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // beginning of drag
            adapter.setTabSelected((SheetTabsAdapterPreview.SheetTabViewHolder) viewHolder, true);
            // setTabSelected runs changeStyle, which records the tab's position; that position is
            // read back here to find the sheet to switch to.
            int lastSelectedTabPosition = adapter.getLastSelectedTabPosition();
            SheetPropertiesPreview currentItem = adapter.getSheetlist().get(lastSelectedTabPosition);
            String sheetid = currentItem.getSheetId();
            viewController.sendSheetswitchRequest(sheetid, null);

        }

        // The move is committed through SheetActionPreview only on drop, and only when the latest
        // step ended at a different index than it began.
        if (lastObservedActionState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE && movedPos != fromPos) {
            //end of drag
            SheetPropertiesPreview currentItem = adapter.getSheetlist().get(movedPos);
            // Rebinds the dropped tab so that changeStyle reapplies its selected or unselected
            // look.
            adapter.notifyItemChanged(movedPos);
            SheetActionPreview action = new SheetActionPreview();
            action.moveSheet(viewController, resourceId, currentItem.getSheetId(), currentItem.getSheetName(), movedPos);
        }
        // Must stay last so that both checks above compare against the state from the previous
        // call.
        lastObservedActionState = actionState;
    }
}
