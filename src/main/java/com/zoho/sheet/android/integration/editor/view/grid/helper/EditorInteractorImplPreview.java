/*
 * Collects sheet-level change notifications from the workbook model and replays them on the UI
 * thread as one batch. Most callbacks only record a flag and the ids they need in fields. These
 * cover sheet insert, delete, hide, rename, move, lock, freeze panes, merge and active range.
 * onCompleteUpdate then reads those fields and drives the grid, sheet-tab and OLE controllers in a
 * fixed order. Callbacks for single images, buttons and charts, and for the context menu and quick
 * functions, skip the batch and post their UI work straight away. Several callbacks compare the
 * sheet id with the active sheet of the workbook found by resourceId through
 * ZSheetContainerPreview, and ignore other sheets.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

/**
 * The fields below are state shared between the recording callbacks and onCompleteUpdate. The
 * callbacks only ever set flags to true, except isContainsOleObj and isVersionReverted, which copy
 * their argument. So a flag set once stays set for every later onCompleteUpdate on the same
 * instance.
 */
public class EditorInteractorImplPreview implements EditorInteractorPreview {
    String insertedSheetId;
    boolean isSheetInserted;
    String deletedSheetId;
    boolean isSheetDeleted;
    /**
     * Set by onSheetDeleted; whether the deleted sheet was the active sheet.
     */
    boolean isActiveSheet;
    /**
     * Set by onSheetHidden: whether the hidden sheet was active. If so, onCompleteUpdate tells the
     * view controller before hiding the tab.
     */
    boolean isHiddenSheetActive;
    /**
     * Whole array from onSheetUnHidden, handed as it is to the sheet tabs. A later call replaces
     * the earlier array instead of adding to it.
     */
    String []unhiddenSheetId;
    boolean isSheetUnHidden;
    boolean isContainsOleObj;
    boolean isVersionReverted;
    boolean isSheetLocked;
    String sheetLockId;
    boolean isSheetUnlocked;
    String sheetUnlockId;
    ViewControllerPreview viewController;
    String movedSheetId;
    /**
     * Target position from onSheetMove, passed unchanged to the tabs' moveSheet.
     */
    int newPosition;
    boolean isSheetPositionChanged;
    String hiddenSheetId;
    boolean isSheetHidden;
    String renamedSheetId;
    String newSheetName;
    boolean isSheetRenamed;
    String tabColorChangedSheetId;
    String newSheetTabColor;
    boolean isSheetTabColorChanged;
    boolean isUpdateGrid;
    boolean isUpdateFreezePanes;
    boolean isUpdateBoundaries;
    boolean protectedSheetRefresh;
    boolean updateLogger;
    /**
     * Action id for the banner. onCompleteUpdate concatenates it with an empty string, so a null
     * id is shown as the text "null".
     */
    String xaid;
    boolean refreshSelectionBox;
    boolean isUpdateActiveRange;
    String selectionChangeSheetId;
    RangePreview newActiveRange;
    boolean isSheetSwitch;
    String switchSheetId;
    /**
     * initImages and initCharts are set only when the notified sheet is the active one.
     * onCompleteUpdate then loads images and charts from the grid's current sheet.
     */
    boolean initImages;
    boolean initCharts;
    boolean extendSelectionOnMergeCellsUpdate;
    String extendSelSheetId;
    /**
     * Key passed to ZSheetContainerPreview.getWorkbook to find the workbook whose active sheet id
     * the callbacks compare against.
     */
    String resourceId;
    /**
     * When true, onCompleteUpdate does nothing, although the callbacks still record their flags.
     */
    boolean skipUIUpdate;

    /**
     * Stores the collaborators only. No workbook lookup happens until a callback runs.
     */
    public EditorInteractorImplPreview(String resourceId, ViewControllerPreview viewController, boolean skipUIUpdate){
        this.viewController = viewController;
        this.resourceId = resourceId;
        this.skipUIUpdate = skipUIUpdate;
    }

    @Override
    public void onSheetInserted(String sheetId) {
        // Only the latest inserted id is kept. With two inserts before onCompleteUpdate, the tabs
        // only get the second id.
        isSheetInserted = true;
        insertedSheetId=sheetId;
    }

    @Override
    public void onSheetDeleted(String sheetId, boolean isActive) {
        isSheetDeleted = true;
        deletedSheetId=sheetId;
        isActiveSheet = isActive;
    }

    @Override
    public void onSheetMove(String sheetId, int pos) {
        isSheetPositionChanged = true;
        movedSheetId = sheetId;
        newPosition = pos;
    }

    @Override
    public void onSheetRenamed(String sheetId, String newName) {
        isSheetRenamed = true;
        renamedSheetId = sheetId;
        newSheetName = newName;
    }
    @Override
    public void onSheetTabColorChanged(String sheetId, String newTabColor) {
        isSheetTabColorChanged = true;
        tabColorChangedSheetId = sheetId;
        newSheetTabColor = newTabColor;
    }

    @Override
    public void updateGrid(){
        // The redraw itself happens in onCompleteUpdate, through updateGridView(true, false).
        isUpdateGrid = true;
    }

    /**
     * Function to check whether freeze panes has updated and has the provided sheetId as active
     * @param sheetId Sheet Id to check for
     */
    @Override
    public void updateFreezePanes(String sheetId) {
        // A notification for any sheet other than the active one leaves the flag unchanged. If the
        // workbook lookup throws NullException, the trace is printed and nothing is set.
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)){
                isUpdateFreezePanes = true;
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to check whether to refresh or not
     * @param sheetId Sheet Id to check for
     */
    @Override
    public void refreshSelectionBox(String sheetId) {
        try {
            // Unlike updateFreezePanes, this checks for a null active sheet id first, so the
            // comparison runs only when one exists.
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId()!= null && ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)){
                refreshSelectionBox = true;
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isContainsOleObj(boolean isContainsOleObj) {
        // Copies the argument, so a later false clears an earlier true before onCompleteUpdate can
        // show the OLE error.
        this.isContainsOleObj=isContainsOleObj;
    }

    @Override
    public void isVersionReverted(boolean isVersionReverted) {
        this.isVersionReverted=isVersionReverted;
    }

    @Override
    public void protectedSheetsRefresh(){
        protectedSheetRefresh = true;
    }

    @Override
    public void onSheetLocked(String sheetName) {
        isSheetLocked = true;
        // The stored value goes unchanged to the tabs' onSheetLocked when onCompleteUpdate runs.
        sheetLockId=sheetName;
    }

    @Override
    public void onSheetUnlocked(String sheetName) {
        isSheetUnlocked = true;
        sheetUnlockId = sheetName;
    }
    
    @Override
    public void updateLoggerBanner(String xaid) {
        this.updateLogger=true;
        this.xaid=xaid;
    }

    /**
     * Will refresh if required properties are updated based on flags. Flags are updated from various methods from this interface
     */
    @Override
    public void onCompleteUpdate() {
        // With skipUIUpdate set, the whole batch is dropped. Nothing else replays the recorded
        // flags.
        if(!skipUIUpdate){
            viewController.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Freeze panes are applied first: freeze state, then grid boundaries, then the
                    // OLE layer. Every later step in this runnable therefore runs after the frozen
                    // layout and boundaries have been updated.
                    if(isUpdateFreezePanes){
                        ZSLoggerPreview.LOGD("CRASH","run "+viewController +" "+viewController.getGridController().getSheetDetails());
                        viewController.getGridController().getSheetDetails().checkForFreeze();
                        viewController.getGridController().getSheetDetails().updateGridBoundaries(true);
                        viewController.getOleController().onFreezePaneAction();
                    }
                    if(refreshSelectionBox){
                        viewController.getGridController().refreshAllSelectionBox();
                    }
                    if (isSheetSwitch) {
                        viewController.getBottomBarController().getSheetTabs().switchSheet(switchSheetId, null);
                    }

                    if (isSheetInserted) {
                        viewController.getBottomBarController().getSheetTabs().insertSheet(insertedSheetId);
                    }
                    // For an active sheet, the view controller is told before the tab is removed.
                    // The false argument marks a delete, while the hide branch below passes true.
                    if (isSheetDeleted) {
                        if (isActiveSheet) {
                            viewController.onActiveSheetDeleted(deletedSheetId, false);
                        }
                        viewController.getBottomBarController().getSheetTabs().deleteSheet(deletedSheetId);
                    }
                    if(isSheetHidden){
                        if(isHiddenSheetActive){
                            viewController.onActiveSheetDeleted(hiddenSheetId,true);
                        }
                        viewController.getBottomBarController().getSheetTabs().hideSheet(hiddenSheetId);
                    }
                    if(isSheetUnHidden){
                        viewController.getBottomBarController().getSheetTabs().unhideSheet(unhiddenSheetId);
                    }
                    if (isSheetPositionChanged) {
                        viewController.getBottomBarController().getSheetTabs().moveSheet(movedSheetId, newPosition);
                    }
                    if (isSheetRenamed) {
                        viewController.getBottomBarController().getSheetTabs().renameSheet(renamedSheetId, newSheetName);
                    }
                    if (isUpdateGrid) {
                        viewController.getGridController().updateGridView(true,false);
                    }
                    if (isUpdateBoundaries) {
                        viewController.getGridController().getSheetDetails().updateGridBoundaries(true);
                    }
                    if(protectedSheetRefresh){
                        viewController.getBottomBarController().getSheetTabs().protectedSheetsRefresh();
                    }
                    if(isSheetLocked){
                        viewController.getBottomBarController().getSheetTabs().onSheetLocked(sheetLockId);
                    }
                    if (isSheetUnlocked) {
                        viewController.getBottomBarController().getSheetTabs().onSheetUnlocked(sheetUnlockId);
                    }
                    if(updateLogger) {
                        viewController.getBottomBarController().updateActionIdBanner(null, xaid + "", null);
                    }
                    if (isContainsOleObj) {
                        viewController.getAssistorObj().showOleObjectError(viewController);
                    }
                    if(isVersionReverted) {
                        viewController.notifyVersionRevert();
                    }
                    if(isSheetTabColorChanged){
                        viewController.getBottomBarController().getSheetTabs().onSheetTabColorChanged(tabColorChangedSheetId, newSheetTabColor);
                    }
                    if(isUpdateActiveRange){
                        viewController.getGridController().getSheetDetails().goToRng(selectionChangeSheetId, newActiveRange);
                    }
                    // Images and charts are loaded in one call from the grid's current sheet, and
                    // a kind whose flag is false is passed as null. For example, with only
                    // initCharts set, initializeImageHolders gets null for images and the sheet's
                    // chart list for charts.
                    if(initCharts || initImages){
                        viewController.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ZSLoggerPreview.LOGD(EditorInteractorPreview.class.getSimpleName(),"run "+ initImages+" "+ initCharts);
                                SheetPreview activeSheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
                                viewController.getOleController().initializeImageHolders(initImages?activeSheet.getImages():null,initCharts?activeSheet.getChartList():null);
                            }
                        });
                    }
                    // Uses the sheet id from the last onMergeCellsUpdated call.
                    if(extendSelectionOnMergeCellsUpdate) {
                        viewController.getGridController().getSheetDetails().extendSelectionOnMergeCellsStatusChange(extendSelSheetId);
                    }
                }
            });
        }
    }

    /**
     * Refresh context menu
     */
    @Override
    public void refreshContextMenu() {
        // Not batched: the refresh is posted at once, independent of onCompleteUpdate and of
        // skipUIUpdate.
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getContextMenuController().refresh();
            }
        });
    }

    /**
     * Function which will be called on toggling of merge cells. Called when merge status of a cell has been updated
     * So that selection box can be refreshed
     * @param sheetId SheetId in which selection refresh is required
     */
    @Override
    public void onMergeCellsUpdated(String sheetId) {
        extendSelSheetId=sheetId;
        extendSelectionOnMergeCellsUpdate= true;
    }

    /**
     * Function which will be called when quick function data for a particular range has been update
     * So that it can refresh on the UI
     */
    @Override
    public void refreshQuickFunctions() {
        // Like refreshContextMenu, this is posted directly and ignores skipUIUpdate.
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getAppbarController().refreshQuickFunctions(false);
            }
        });
    }

    @Override
    public void onSheetHidden(String sheetId, boolean isActiveSheet) {
            // Kept apart from isActiveSheet, which onSheetDeleted sets.
            isSheetHidden = true;
            hiddenSheetId = sheetId;
            this.isHiddenSheetActive = isActiveSheet;
    }

    @Override
    public void onSheetUnHidden(String[] sheetIds) {
        isSheetUnHidden = true;
        unhiddenSheetId= sheetIds;
    }

    @Override
    public void updateActiveRange(String sheetId, RangePreview range) {
        // Only the last range recorded before onCompleteUpdate is applied, through goToRng with
        // this sheet id.
        isUpdateActiveRange = true;
        newActiveRange = range;
        selectionChangeSheetId = sheetId;
    }

    @Override
    public void initImageList(String sheetId, List<ImagePreview> list) {
        try {
            // Records only that the active sheet's images need loading. onCompleteUpdate reads the
            // images from the current sheet itself.
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                ZSLoggerPreview.LOGD(EditorInteractorPreview.class.getSimpleName(),"initImageList ");
                initImages= true;
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChartData(String sheetId, List<ChartDataPreview> list) {
        try {
            // Same rule as initImageList, for charts: only the flag is recorded, and the chart
            // list is read later from the current sheet.
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                ZSLoggerPreview.LOGD(EditorInteractorPreview.class.getSimpleName(),"setChartData ");
                initCharts= true;
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageInserted(String sheetId, ImagePreview image) {
        try {
            // Image and button changes are applied immediately, but only for the active sheet.
            // Events for any other sheet are dropped, and this one also logs that.
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZSLoggerPreview.LOGD("IMGCHECK","onImageInserted called");
                        viewController.getOleController().onImageInserted(image);
                    }
                });
            }else{
                ZSLoggerPreview.LOGD("IMGCHECK","onImageInserted did not happen on active sheet");
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageDeleted(String sheetId, int imageId) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The selection box is toggled after the image is removed. Button and
                        // chart deletes follow the same two-step order.
                        viewController.getOleController().onImageDeleted(imageId);
                        viewController.getOleController().toggleSelectionBoxOnOleDelete();
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonDeleted(String sheetId, String buttonId) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewController.getOleController().onButtonDeleted(buttonId);
                        viewController.getOleController().toggleSelectionBoxOnOleDelete();
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageMoved(String sheetId, ImagePreview from, ImagePreview to) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The third argument false marks a move. onImageResized makes the same
                        // call with true.
                        viewController.getOleController().onImageMovedOrResized(from,to,false);
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageResized(String sheetId, ImagePreview from, ImagePreview to) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewController.getOleController().onImageMovedOrResized(from,to,true);
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageReplaced(String sheetId, ImagePreview from, ImagePreview to) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewController.getOleController().onImageReplaced(from,to);
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonModified(String sheetId, ButtonPreview button) {
        try {
            if(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId().equals(sheetId)) {
                viewController.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewController.getOleController().onButtonModified(button);
                    }
                });
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyChart(String sheetId, ChartDataPreview chartData) {
        // Chart modify, resize, delete and move are posted without checking the active sheet. The
        // sheet id is passed on to the OLE controller instead.
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getOleController().onChartModified(sheetId, chartData);
            }
        });
    }

    @Override
    public void resizeChart(String sheetId, ChartDataPreview chartData) {
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The third argument TRUE marks a resize. moveChart makes the same call with
                // FALSE.
                viewController.getOleController().onChartResizedOrMoved(sheetId, chartData,Boolean.TRUE,Boolean.FALSE);
            }
        });
    }

    @Override
    public void deleteChart(String sheetId, String chartId) {
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getOleController().onChartDeleted(sheetId, chartId);
                viewController.getOleController().toggleSelectionBoxOnOleDelete();
            }
        });
    }

    @Override
    public void moveChart(String sheetId, ChartDataPreview modifiedData) {
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getOleController().onChartResizedOrMoved(sheetId, modifiedData,Boolean.FALSE,Boolean.FALSE);
            }
        });
    }

    @Override
    public void insertChart(String sheetId, ChartDataPreview chartData) {
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Insert and edit check, on the UI thread, that the grid's current sheet has this
                // associated name. Charts for any other sheet are ignored.
                if(viewController.getGridController().getSheetDetails().getCurrentSheet().getAssociatedName().equals(sheetId)) {
                    viewController.getOleController().onChartInserted(sheetId, chartData);
                }
            }
        });
    }

    @Override
    public void editChart(String sheetId, String[] editData) {
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(viewController.getGridController().getSheetDetails().getCurrentSheet().getAssociatedName().equals(sheetId)) {
                    viewController.getOleController().onChartEdited(sheetId, editData);
                }
            }
        });
    }
}
