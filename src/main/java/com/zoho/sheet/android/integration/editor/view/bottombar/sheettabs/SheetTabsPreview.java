/*
 * Keeps a horizontal RecyclerView of sheet tabs in step with the workbook held in
 * ZSheetContainerPreview under resourceId. The constructor creates the adapter, drag helper and
 * gesture detector. Touches on the list reach the detector through an item touch listener, and a
 * single tap on a tab is reported to sheetTabEventListener. The insert, delete, hide, move,
 * rename, color and lock methods run their work through activity.runOnUiThread. They change the
 * adapter's sheet list in place and notify the adapter of the exact position, then usually tell
 * the formula bar controller. The adapter's sheet list and activeSheetId are the shared state that
 * the tap handler and every one of these methods read.
 */
package com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

public class SheetTabsPreview {

    /**
     * Log tag used by the delete, hide and switch logging below.
     */
    public static String tag = "SheetTabsPreview";
    EditorActivityPreview activity;
    ViewControllerPreview viewController;
    RecyclerView recyclerView;
    SheetTabsAdapterPreview adapter;
    /**
     * Receives each single tap on a tab, together with whether that tab is already the active
     * sheet.
     */
    SheetTabEventListenerPreview sheetTabEventListener;
    /**
     * Key used to look up the workbook and the user profile in ZSheetContainerPreview on each
     * call.
     */
    String resourceId;
    Context context;

    /**
     * Only observes touches: every intercepted event is fed to gDetector, and false is returned,
     * so the RecyclerView still scrolls and its children still get their touches. Because no
     * stream is ever intercepted, the other two callbacks can stay empty.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // gDetector is assigned in the constructor before addItemTouchListener runs, so it is
            // set by the time events arrive.
            gDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    GestureDetector gDetector;
    /**
     * Carries out the actual reordering for moveSheet through onItemMove.
     */
    SheetTabDragHelperPreview dragHelper;

    /**
     * v must contain the rv_sheet_tabs view. The adapter starts with an empty list, so tabs appear
     * only after refreshListing or insertSheet. The adapter is built first because the drag helper
     * and the gesture listener both hold it.
     */
    public SheetTabsPreview(String resourceId, EditorActivityPreview activity, ViewControllerPreview viewController, View v, SheetTabEventListenerPreview sheetTabEventListener) {
        this.activity = activity;
        this.viewController = viewController;
        this.resourceId = resourceId;
        this.context = v.getContext();
        recyclerView = v.findViewById(R.id.rv_sheet_tabs);
        // Horizontal and not reversed, so adapter position 0 is the leftmost tab.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        this.sheetTabEventListener = sheetTabEventListener;
        adapter = new SheetTabsAdapterPreview(resourceId, viewController,recyclerView,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        dragHelper =  new SheetTabDragHelperPreview(resourceId, viewController,adapter);
        gDetector =  new GestureDetector(context,new CustomGestureListener(recyclerView,adapter,resourceId,viewController));
        addItemTouchListener();
    }

    /**
     * Non-static inner class, so it can reach the outer sheetTabEventListener; its resourceId and
     * viewController parameters are not stored.
     */
    class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        RecyclerView recyclerView;
        SheetTabsAdapterPreview adapter;

        public CustomGestureListener(RecyclerView recyclerView, SheetTabsAdapterPreview adapter, String resourceId, ViewControllerPreview viewController){
            this.recyclerView = recyclerView;
            this.adapter = adapter;
        }

        /**
         * Maps the touch point to a child view and then to its adapter position. A position of -1
         * (a view being removed or not yet bound) makes the tap count as unhandled. isActive
         * compares the tab's sheet id with adapter.activeSheetId, and a null activeSheetId gives
         * false.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean isActive = false;
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                if (adapterPosition != -1) {
                    SheetPropertiesPreview sheetProperties = adapter.getSheetlist().get(adapterPosition);
                    if (adapter.activeSheetId != null && adapter.activeSheetId.equals(sheetProperties.getSheetId())) {
                        isActive = true;
                    }
                    UtilPreview.showRipple(view.findViewById(R.id.sheet_tab_selector));
                    sheetTabEventListener.onSingleTap(sheetProperties, isActive, view);
                    // Marks the tap as handled by the detector; the item touch listener still
                    // returns false, so the RecyclerView is not blocked.
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }


    /**
     * Called from the constructor once gDetector exists.
     */
    public void addItemTouchListener() {
        recyclerView.addOnItemTouchListener(onItemTouchListener);
    }

    /**
     * The list is handed to the adapter before the workbook lookup, so the tabs update even when
     * that lookup throws NullException. The scroll index counts entries in the passed list. If the
     * active sheet is not in the list, nothing scrolls.
     */
    public void refreshListing(List<SheetPropertiesPreview> sheetlist) {
        adapter.updateList(sheetlist);
        try {
            String activeSheetId = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId();
            int pos = 0;
            for (SheetPropertiesPreview sheetProperties : sheetlist) {
                if (sheetProperties.getSheetId().equals(activeSheetId)) {
                    recyclerView.scrollToPosition(pos);
                    break;
                }
                pos++;
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of the adapter's list; -1 means no tab for that id. insertSheet relies on -1 as
     * its "not shown yet" test, and onSheetSwitched passes the result straight to
     * findViewHolderForAdapterPosition.
     */
    private int getAdapterPositionForSheetId(String sheetId) {
        int pos = 0;
        for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {
            if (sheetProperties.getSheetId().equals(sheetId)) {
                return pos;
            }
            pos++;
        }
        return -1;
    }


    /**
     * Decides on the calling thread whether this insert comes from an action whose id is
     * registered in the user's sheet transient action holder (a select action). It then queues the
     * tab insertion on the UI thread and, for a select action, sends the sheet switch from the
     * calling thread. runOnUiThread runs the block at once when already on the UI thread and posts
     * it otherwise, so the switch may go out before the tab exists.
     */
    public void insertSheet(String sheetId) {

        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            long executedAId = workbook.getExecutedActionId();
            final String eId = Long.toString(executedAId);
            // The executed action id is compared as its decimal string, for example 42 becomes
            // "42".
            final boolean isSelectAction = ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).getSheetTransientActionHolder().isActionIdAvailable(eId);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A listing refreshed after this insert was queued already holds the sheet's tab.
                    if (getAdapterPositionForSheetId(sheetId) != -1) return;
                    try {
                        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
                        // pos counts the sheet's index in the workbook's full ordered list and is
                        // first tried as the adapter index.
                        ArrayList<SheetPropertiesPreview> sheetList = workbook.getOrderedSheetPropertiesList();
                        int pos = 0;
                        for (SheetPropertiesPreview sheetProperties : sheetList) {
                            if (sheetProperties.getSheetId().equals(sheetId)) {
                                // beyond the current tabs: place it before the first tab with a higher position, else at the end
                                if (pos >= adapter.getSheetlist().size()) {
                                    // Example: tabs have positions 1, 2 and 5, and the new sheet
                                    // has position 3 and sits at workbook index 3 (not less than
                                    // size 3). The loop stops at i = 2 because 3 < 5, so the sheet
                                    // goes in at index 2. If no tab has a higher position, newPos
                                    // stays at the size and the tab is appended.
                                    int newPos = adapter.getSheetlist().size();
                                    for (int i = 0; i < adapter.getSheetlist().size(); i++) {
                                        SheetPropertiesPreview sp = adapter.getSheetlist().get(i);
                                        if (sheetProperties.getPosition() < sp.getPosition()) {
                                            newPos = i;
                                            break;
                                        }
                                        newPos = adapter.getSheetlist().size();
                                    }
                                    pos = newPos;
                                }

                                // The list is changed before notifyItemInserted so that the
                                // adapter's count and the notification agree.
                                adapter.getSheetlist().add(pos, sheetProperties);

                                LinearLayoutManager layoutManager = null;
                                ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "insertSheet " + adapter.getSheetlist().size() + " " + sheetList.size());

                                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();


                                    // For a select action, the old tab is unhighlighted and
                                    // activeSheetId is set to the new sheet before
                                    // notifyItemInserted, so the new row is bound with
                                    // activeSheetId already naming it.
                                    if (isSelectAction) {
                                        if (adapter.currentlySelectedTab != null) {
                                            adapter.setTabSelected(adapter.currentlySelectedTab, adapter.currTabPos, false);
                                        }
                                        adapter.activeSheetId = sheetId;
                                       setAddSheetActionEnabled(true);
                                    }
                                    adapter.notifyItemInserted(pos);



                                // Scrolls only for a select action whose tab lies outside the
                                // visible range. Example: with tabs 0..4 visible and an insert at
                                // 7, the list scrolls to 7.
                                if ((layoutManager.findFirstVisibleItemPosition() > pos || layoutManager.findLastVisibleItemPosition() < pos) && isSelectAction) {

                                    ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "insertSheet scrolling to position");
                                    recyclerView.scrollToPosition(pos);
                                }

                                // Because of this return and the guard at the top,
                                // notifySheetListChanged below is reached only when the sheet is
                                // missing from the workbook order or the lookup throws.
                                return;
                            }
                            pos++;
                        }

                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                    }

                    viewController.getFormulaBarController().notifySheetListChanged();
                }
            });

            // Removing the action id means that later inserts carrying the same executed id are
            // not treated as select actions.
            if (isSelectAction) {

                ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).getSheetTransientActionHolder().removeSheetActionId(eId);
                SwitchSheetActionPreview switchSheetActionPreview = new SwitchSheetActionPreview(viewController);
                switchSheetActionPreview.switchSheet(resourceId,sheetId, null);

                viewController.getFormulaBarController().updateEditingStatus();
            }

        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body; insertSheet calls it for select actions.
     */
    public void setAddSheetActionEnabled(boolean enabled) {
    }


    /**
     * If the clipboard holds a whole-sheet clip from this sheet, the clip is dropped first. If the
     * removed tab was the active sheet, the tab that moves into its slot becomes active, or the
     * previous one when the last tab was removed. Example: with A B C and active C at 2 removed,
     * the size becomes 2 and pos becomes 1, so the switch goes to B.
     */
    public void deleteSheet(String sheetId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(SpreadsheetHolderPreview.getInstance().getClipObject() != null && SpreadsheetHolderPreview.getInstance().getClipObject().getSheetId().equals(sheetId) && SpreadsheetHolderPreview.getInstance().getServerClipType().equals("Sheet"))
                {
                    SpreadsheetHolderPreview.getInstance().setClipObject(null);
                }


                try {
                    // Read before the removal, from the workbook's active sheet id rather than
                    // from the adapter.
                    boolean isActiveSheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId);
                    int pos = 0;
                    for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {

                        if (sheetProperties.getSheetId().equals(sheetId)) {
                            // The list is changed by index inside the for-each, so the break below
                            // ends the iteration straight after the removal.
                            adapter.getSheetlist().remove(pos);
                            adapter.notifyItemRemoved(pos);
                            if (isActiveSheet) {
                                ZSLoggerPreview.LOGD(tag, "deleteSheet "+pos);

                                if (pos == adapter.getSheetlist().size()) {
                                    ZSLoggerPreview.LOGD(tag, "deleteSheet decrement");
                                    pos--;
                                }
                                // The holder is only logged; the switch goes by sheet id.
                                SheetTabsAdapterPreview.SheetTabViewHolder holder = (SheetTabsAdapterPreview.SheetTabViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                                ZSLoggerPreview.LOGD(tag, "deleteSheet holder "+holder);
                                ZSLoggerPreview.LOGD(tag, "deleteSheet "+adapter.getSheetlist().get(pos).getSheetName());

                                // Routed through the bottom bar controller's SheetTabs to
                                // switchSheet, which sends the switch request; the highlight
                                // changes later in onSheetSwitched.
                                viewController.getBottomBarController().getSheetTabs().switchSheet(adapter.getSheetlist().get(pos).getSheetId(),null);

                            }
                            break;
                        }
                        pos++;
                    }
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }

                viewController.getFormulaBarController().notifySheetListChanged();
                viewController.getFormulaBarController().updateEditingStatus();

            }
        });
    }

    /**
     * toPos must be a valid index in the adapter list, since it is read before any search. When
     * the sheet already sits at toPos, or its id is not found, nothing moves and the formula bar
     * is notified. A real move returns right after dragHelper.onItemMove and skips those
     * notifications.
     */
    public void moveSheet(String sheetId, final int toPos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SheetPropertiesPreview sheetAtTarget = adapter.getSheetlist().get(toPos);
                if (!sheetAtTarget.getSheetId().equals(sheetId)) {
                    ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "moveSheet moving");
                    int pos = 0;
                    for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {

                        if (sheetProperties.getSheetId().equals(sheetId)) {
                            dragHelper.onItemMove(pos, toPos);
                            return;
                        }
                        pos++;
                    }
                }
                viewController.getFormulaBarController().notifySheetListChanged();
                viewController.getFormulaBarController().updateEditingStatus();
            }
        });
    }

    /**
     * A matching whole-sheet clip is renamed as well. The tab's SheetPropertiesPreview object is
     * edited in place and only its row is rebound. The return means notifySheetListChanged runs
     * only when no tab has the id.
     */
    public void renameSheet(String sheetId, final String newName) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(SpreadsheetHolderPreview.getInstance().getClipObject() != null && SpreadsheetHolderPreview.getInstance().getClipObject().getSheetId().equals(sheetId) && SpreadsheetHolderPreview.getInstance().getServerClipType().equals("Sheet"))
                {
                    SpreadsheetHolderPreview.getInstance().getClipObject().setSheetName(newName);
                }

                int pos = 0;
                for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {

                    if (sheetProperties.getSheetId().equals(sheetId)) {
                        sheetProperties.setSheetName(newName);
                        adapter.notifyItemChanged(pos);
                        return;
                    }
                    pos++;
                }


                viewController.getFormulaBarController().notifySheetListChanged();

            }
        });
    }

    /**
     * Edits the color on the shared SheetPropertiesPreview object and rebinds that one row; as
     * with rename, the formula bar is notified only when the id is not found.
     */
    public void onSheetTabColorChanged(String sheetId, final String tabColor) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int pos = 0;
                for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {

                    if (sheetProperties.getSheetId().equals(sheetId)) {

                        sheetProperties.setTabcolor(tabColor);
                        adapter.notifyItemChanged(pos);
                        return;
                    }
                    pos++;
                }


                viewController.getFormulaBarController().notifySheetListChanged();
            }
        });
    }

    /**
     * Empty body; the argument is ignored.
     */
    public void setInsertActionVisibility(int gone) {
    }

    /**
     * Rebinds every tab rather than a single position, then refreshes the formula bar's editing
     * status.
     */
    public void protectedSheetsRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                viewController.getFormulaBarController().updateEditingStatus();
                }
        });
    }

    /**
     * Passes the lock flag to the adapter by sheet id on the UI thread; onSheetUnlocked clears it
     * the same way.
     */
    public void onSheetLocked(final String sheetId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setAsLocked(sheetId,true);
            }
        });
    }

    public void onSheetUnlocked(final String sheetId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setAsLocked(sheetId,false);
            }
        });
    }

    /**
     * Only sends the request; the tab highlight is updated when onSheetSwitched is called.
     */
    public void switchSheet(String sheetId, SwitchSheetActionPreview.SheetSwitchListener sheetSwitchListener) {

        viewController.sendSheetswitchRequest(sheetId, sheetSwitchListener);

    }

    /**
     * Touches views directly rather than posting to the UI thread, so callers must already be on
     * it. A visible tab is highlighted in place. When its holder is missing (off screen, or pos
     * -1), activeSheetId is set, all rows are rebound and the list scrolls to the tab.
     */
    public void onSheetSwitched(String sheetId) {

        viewController.getGridController().getTopView().stopScrolling();
        viewController.getGridController().getTopView().notifySheetTabSwitch();

        int sheetPos = getAdapterPositionForSheetId(sheetId);
        SheetTabsAdapterPreview.SheetTabViewHolder selectedHolder = (SheetTabsAdapterPreview.SheetTabViewHolder) recyclerView.findViewHolderForAdapterPosition(sheetPos);
        ZSLoggerPreview.LOGD(tag, "switchSheet "+selectedHolder+" "+sheetPos);

        if(selectedHolder == null)
        {
            adapter.activeSheetId = sheetId;
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(sheetPos);
        }
        else {
            adapter.setTabSelected(selectedHolder, sheetPos, true);
        }
        viewController.getFormulaBarController().updateEditingStatus();

    }



















    /**
     * Same removal and neighbour choice as deleteSheet, without clearing the clipboard clip.
     */
    public void hideSheet(final String sheetId) {
        ZSLoggerPreview.LOGD(tag, "HIDE SHEET "+sheetId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isActiveSheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId);
                    int pos = 0;
                    for (SheetPropertiesPreview sheetProperties : adapter.getSheetlist()) {

                        if (sheetProperties.getSheetId().equals(sheetId)) {
                            adapter.getSheetlist().remove(pos);
                            adapter.notifyItemRemoved(pos);
                            if (isActiveSheet) {
                                ZSLoggerPreview.LOGD(tag, "deleteSheet "+pos);

                                if (pos == adapter.getSheetlist().size()) {
                                    ZSLoggerPreview.LOGD(tag, "deleteSheet decrement");
                                    pos--;
                                }
                                SheetTabsAdapterPreview.SheetTabViewHolder holder = (SheetTabsAdapterPreview.SheetTabViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                                ZSLoggerPreview.LOGD(tag, "deleteSheet holder "+holder);
                                ZSLoggerPreview.LOGD(tag, "deleteSheet "+adapter.getSheetlist().get(pos).getSheetName());

                                viewController.getBottomBarController().getSheetTabs().switchSheet(adapter.getSheetlist().get(pos).getSheetId(),null);

                            }
                            break;
                        }
                        pos++;
                    }
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }

                viewController.getFormulaBarController().notifySheetListChanged();
                viewController.getFormulaBarController().updateEditingStatus();

            }
        });
    }


    /**
     * Inserts from last to first. The first call made, for the last id, can see the select action
     * id and removes it on the calling thread, so the later calls do not. Only sheetIds[length -
     * 1] can be switched to.
     */
    public void unhideSheet(String[] sheetIds) {
        for (int i = sheetIds.length - 1; i >= 0; i--) {
            insertSheet(sheetIds[i]);
        }
    }


    /**
     * Empty body; the flag is ignored.
     */
    public void setSheetTabDragEnabled(boolean b) {
    }
}
