package com.zoho.sheet.android.integration.editor.view.grid;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.serverclip.RangeServerClipPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;

/**
 * This class is controller for grid view: the cell canvas, the headers,
 * the selection boxes and the scroll bars.
 */
public class GridControllerPreview {


    public static final String TAG = "GridControllerPreview";

    String rid;
    RelativeLayout sheetLayout;
    CanvasCellViewPreview canvasCellView;
    CustomViewPreview topView;
    ScrollBarViewPreview scrollBarView;
    SheetDetailsPreview sheetDetails;
    SelectionBoxHolderPreview selectionBoxHolder;
    ViewControllerPreview viewController;
    View spreadsheetLoadingProgressBar;

    EditText activeCellEdit = null;
    float cellEditSheetTextSize;
    EditorActivityPreview activity;

    public GridControllerPreview(EditorActivityPreview activity, String rid, ViewControllerPreview viewController) {
        this.activity = activity;
        this.rid = rid;
        this.viewController = viewController;
        sheetDetails = new SheetDetailsPreview(viewController, activity);

        selectionBoxHolder = new SelectionBoxHolderPreview(activity, sheetDetails);

        canvasCellView = new CanvasCellViewPreview(activity, sheetDetails);
        // The canvas is added before the top view and scroll bars in updateViews, so those views
        // are stacked above it in the layout.
        sheetLayout = (RelativeLayout) activity.findViewById(R.id.sheetLayout);
        sheetLayout.addView(canvasCellView);


        // the loading progress bar consumes all touches
        spreadsheetLoadingProgressBar = activity.findViewById(R.id.editor_loading_progress_bar);
        // Returning true consumes every touch, so the grid underneath gets no input while loading.
        spreadsheetLoadingProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    public void init() {

    }

    /**
     * This method creates the top view and scroll bars which are essential for
     * showing the sheet in UI, and initialises the sheet details with the workbook.
     */
    public void updateViews() {

        // This needs the constructor to have run first, because it adds into sheetLayout and uses
        // sheetDetails.
        topView = new CustomViewPreview(activity, viewController, sheetDetails, rid);
        topView.setTag("topView");
        sheetLayout.addView(topView);


        /** Instantiating ScrollBarView which sets the ScrollBars **/
        scrollBarView = new ScrollBarViewPreview(activity, viewController, sheetDetails);
        sheetLayout.addView(scrollBarView.getVerticalScrollBar());
        sheetLayout.addView(scrollBarView.getHorizontalScrollBar());

        /** Updates the sheetDetails with workbook **/
        try {
            // When the workbook is missing, the exception is only printed and init still runs on
            // sheetDetails without a workbook.
            sheetDetails.setWorkBook(ZSheetContainerPreview.getWorkbook(rid));
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        sheetDetails.init();
    }

    /**
     * Sends our presence state to the other users, unless the workbook is remote.
     *
     * @param state state of our presence in sheet
     */
    public void sendOurPresence(boolean state) {
        try {
            // Presence is sent only for workbooks that are not remote. A missing workbook is
            // logged and nothing is sent.
            if (!ZSheetContainerPreview.getWorkbook(rid).isRemote()) {
                viewController.getAssistorObj().sendOurPresence(state);
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }


    /**
     * @return Returns current sheet details in UI
     */
    public SheetDetailsPreview getSheetDetails() {
        return sheetDetails;
    }


    /**
     * @return Returns the grid canvas view
     */
    public CanvasCellViewPreview getCanvasCellView() {
        return canvasCellView;
    }

    /**
     * @return Returns the custom view
     */
    public CustomViewPreview getTopView() {
        return topView;
    }

    /**
     * @return Returns the height of row headers
     */
    public int getRowHeaderHeight() {
        return canvasCellView.getRowHeaderHeight();
    }

    /**
     * @return Returns the width of column headers
     */
    public int getColumnHeaderWidth() {
        return canvasCellView.getColumnHeaderWidth();
    }

    /**
     * @return Returns total height of frozen rows
     */
    public int getFreezedRowHeadersHeight() {
        return canvasCellView.getFreezedRowHeadersHeight();
    }

    /**
     * @return Returns total width of frozen columns
     */
    public int getFreezedColHeadersWidth() {
        return canvasCellView.getFreezedColHeadersWidth();
    }

    /**
     * @return Returns width of rows layout
     */
    public int getRowLayoutWidth() {
        return canvasCellView.getRowHeaderWidth();
    }

    /**
     * @return Returns height of rows layout
     */
    public int getRowLayoutHeight() {
        // The row header strip is the canvas height minus the column header height.
        return canvasCellView.getHeight() - canvasCellView.getColHeaderHeight();
    }

    /**
     * @return Returns height of column layout
     */
    public int getColLayoutHeight() {
        return canvasCellView.getColHeaderHeight();
    }

    /**
     * @return Returns width of column layout
     */
    public int getColLayoutWidth() {
        // The column header strip is the canvas width minus the row header width. Freeze headers
        // are capped at 40% of this value.
        return canvasCellView.getWidth() - canvasCellView.getRowHeaderWidth();
    }

    /**
     * @return Returns the entire grid width
     */
    public int getGridWidth() {
        return canvasCellView.getWidth() - getRowLayoutWidth();
    }

    /**
     * @return Returns the entire grid height
     */
    public int getGridHeight() {
        return canvasCellView.getHeight() - getColLayoutHeight();
    }

    /**
     * @return Returns the width of paneZero
     */
    public int getPaneZeroWidth() {
        // Pane zero is the scrollable area left after the header strip and the frozen pane are
        // removed.
        return canvasCellView.getWidth() - getRowLayoutWidth() - getFreezePaneWidth();
    }

    /**
     * @return Returns the height of paneZero
     */
    public int getPaneZeroHeight() {
        return canvasCellView.getHeight() - getColLayoutHeight() - getFreezePaneHeight();
    }

    /**
     * @return Returns the array list of selectionBoxView
     */
    public ArrayList getSelectionBoxArray() {
        return selectionBoxHolder.getSelectionBoxArray();
    }

    /**
     * @return Returns the width of freezed pane
     */
    public int getFreezePaneWidth() {
        return canvasCellView.getFreezePaneWidth();
    }

    /**
     * @return Returns the height of freezed pane
     */
    public int getFreezePaneHeight() {
        return canvasCellView.getFreezePaneHeight();
    }


    /**
     * @return Returns ViewGroup in which we have Topview, ScrollBarView etc
     */
    public ViewGroup getSheetLayout() {
        return sheetLayout;
    }

    /**
     * @return Returns width of sheetLayout
     */
    public int getSheetLayoutWidth() {
        return sheetLayout.getWidth();
    }

    /**
     * @return Returns height of sheetLayout
     */
    public int getSheetLayoutHeight() {
        return sheetLayout.getHeight();
    }


    /**
     * This methods invalidates the canvasCellView which updates the data and the style of cells,
     * and also updates the selection boxes.
     *
     * @param forceUpdateSheetInfo a boolean value which also updates the formula bar content
     * @param runOnUITask          a boolean value which decides whether all selection boxes are
     *                             refreshed or only their views are updated
     */
    public void updateGridView(final boolean forceUpdateSheetInfo, final boolean runOnUITask) {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            // A null workbook skips all refreshing rather than failing.
            if (sheetDetails != null && workbook != null) {
                // When true, the boxes are rebuilt from the current header sizes; otherwise only
                // their views are updated.
                if (runOnUITask) {
                    refreshAllSelectionBox();
                } else {
                    updateAllSelectionBoxView();
                }

                canvasCellView.invalidateView(workbook, forceUpdateSheetInfo);
                // The formula bar is refreshed only on a forced update, and it comes after the
                // canvas is invalidated.
                if (forceUpdateSheetInfo) {
                    viewController.getFormulaBarController().updateFormularBarContent(workbook);
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method redraws the grid and updates the formula bar content.
     */
    public void updateGridPaint() {
        canvasCellView.invalidate();
        try {
            viewController.getFormulaBarController().updateFormularBarContent(ZSheetContainerPreview.getWorkbook(rid));
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called after any zoom changes, which updates the zooming
     * changes in selection box
     */
    public void updateGridOnZoom() {
        // The boxes are rebuilt first so the grid info refresh sees the positions at the new zoom.
        refreshAllSelectionBox();
        canvasCellView.updateGridInfo();
    }

    /**
     * This method redraws the headers color and the grid.
     */
    public void updateSelectionBoxPaint() {
        canvasCellView.updateHeaderPaint();
        updateGridPaint();
    }

    /**
     * This method used to add selectionBox which passed as a param to the
     * SelectionBoxHolder
     */
    public void addSelectionBoxView(CustomSelectionBoxPreview selectionBoxPreview) {
        selectionBoxHolder.addSelectionBoxView(selectionBoxPreview);
    }

    /**
     * This method used to remove selectionBox which passed as a param from the
     * SelectionBoxHolder
     */
    public void removeSelectionBoxView(CustomSelectionBoxPreview selectionBoxPreview) {
        selectionBoxHolder.removeSelectionBoxView(selectionBoxPreview);
    }

    /**
     * This method used to get selected selectionBox at the tapped position.
     *
     * @param xMotion x position of user tap
     * @param yMotion y position of user tap
     * @return Returns the custom selectionBox view at the position where the
     * tap happened
     */
    public CustomSelectionBoxPreview getSelectedSelectionBox(float xMotion, float yMotion) {
        return selectionBoxHolder.getSelectedSelectionBox(xMotion, yMotion);
    }

    /**
     * This method used to update all selectionBox views.
     */
    public void updateAllSelectionBoxView() {
        selectionBoxHolder.updateAllSelectionBoxView();
    }

    /**
     * Refreshes all selection boxes using the row layout width and column
     * layout height
     */
    public void refreshAllSelectionBox() {
        selectionBoxHolder.refreshAllSelectionBox(getRowLayoutWidth(), getColLayoutHeight());
    }

    /**
     * @return Returns the active selection view
     */
    public CustomSelectionBoxPreview getSelectionBoxView() {
        return selectionBoxHolder.getSelectionBoxView();
    }

    /**
     * @return Returns created selectionBox view.
     */
    public CustomSelectionBoxPreview createSelectionBox(RangePreview range, String cellValue) {
        return selectionBoxHolder.createSelectionBox(range, cellValue);
    }

    /**
     * This method updates the selection boxes; in formula edit mode it updates
     * them from the formula arguments, otherwise it updates the selection box
     * array and sends our presence.
     */
    public void updateSelectionBoxArray() {
        // In formula edit mode the boxes follow the formula arguments and presence is not sent.
        // Otherwise presence is sent with false after the array update.
        if (viewController.isInFormulaEditMode()) {
            selectionBoxHolder.updateFormulaSelectionArray(viewController.getFormulaBarController().getArguments(), viewController.getFormulaBarController().getFormulaView().getEditSpan());
        } else {
            selectionBoxHolder.updateSelectionBoxArray();
            sendOurPresence(false);
        }
    }

    /**
     * This method used to either show or hide scrollBar view
     *
     * @param visibility visibility of scrollBar View
     */
    public void showScrollBar(boolean visibility) {
        scrollBarView.showScrollBar(visibility);
    }

    /**
     * This method sets the position of vertical scrollBar in the grid view.
     *
     * @param verticalScrollBarYPosition Inside the gridView the vertical scrollBar always move on y axis, this
     *                                   verticalScrollBarYPosition is the y value where we need to move the vertical
     *                                   scrollBar by.
     */
    public void setVerticalScrollBarPos(int verticalScrollBarYPosition) {
        scrollBarView.setVerticalScrollBarYPos(verticalScrollBarYPosition);
    }

    /**
     * This method sets the position of horizontal scrollBar in the grid view.
     *
     * @param horizontalScrollBarXPosition Inside the gridView the horizontal scrollBar always move on x axis, this
     *                                     horizontalScrollBarXPosition is the x value where we need to move the horizontal
     *                                     scrollBar by.
     */
    public void setHorizontalScrollBarPos(int horizontalScrollBarXPosition) {
        scrollBarView.setHorizontalScrollBarXPos(horizontalScrollBarXPosition);
    }

    /**
     * This method hides both vertical and horizontal scrollBars
     */
    public void hideScrollBars() {
        scrollBarView.hideScrollBars();
    }

    /**
     * This method resets both vertical and horizontal scrollBars positions.
     */
    public void resetScrollBars() {
        // scrollBarView exists only after updateViews has run, so this guard lets it be called
        // earlier. The other scroll bar methods have no such guard.
        if (scrollBarView != null) {
            scrollBarView.resetScrollBars();
        }
    }

    /**
     * This method hides freeze rows and freeze column headers
     */
    public void hideFreezeViewLayout() {
        canvasCellView.resetFreezeValues();
    }

    /**
     * This method sets up the size of freeze rows height
     *
     * @param height Height of freeze rows
     */
    public void showFreezeRowHeader(int height) {
        canvasCellView.setFreezeRowHt(height);
    }

    /**
     * This method sets up the size of freeze columns width.
     *
     * @param width Width of freeze columns
     */
    public void showFreezeColHeader(int width) {
        canvasCellView.setFreezeColWt(width);
    }

    /**
     * This method used to set cell bounds to the active cellEditSelectionBox
     *
     * @param range Range of the active cell.
     */
    public void updateCellEditSelectionBox(SheetPreview sheet, RangePreview<SelectionPropsPreview> range) {
        // The cell edit tag must hold a CustomSelectionBoxPreview, otherwise the cast fails.
        if (activeCellEdit != null) {
            CustomSelectionBoxPreview cellEditSelectionBox = (CustomSelectionBoxPreview) activeCellEdit.getTag();
            cellEditSelectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            cellEditSelectionBox.setIsTouchable(false);
            // While a cell is being edited, its box is made inert, with no touch and no handles.
            cellEditSelectionBox.hideHandles(true);
            viewController.getAssistorObj().updateCellStyle(sheet);
            viewController.getFormulaBarController().updateActiveCellEditRange(range);
        }
    }


    /**
     * @return Returns custom cellEdit selectionBox view.
     */
    public CustomSelectionBoxPreview getCellEditSelectionBox() {
        return selectionBoxHolder.getCellEditSelectionBox();
    }

    /**
     * The edit field is moved and resized to the cell edit box bounds. Sizes are truncated to int.
     */
    public void updateCellEditView() {
        if (activeCellEdit != null) {
            CustomSelectionBoxPreview cellEditSelectionBox = selectionBoxHolder.getCellEditSelectionBox();
            float x = cellEditSelectionBox.getmLeft();
            float y = cellEditSelectionBox.getmTop();
            float width = cellEditSelectionBox.getWt();
            float height = cellEditSelectionBox.getHt();
            ZSLoggerPreview.LOGD(TAG, "updateCellEditView() called with: " + "x = [" + x + "], y = [" + y + "], " + "width = [" + width + "], height = [" + height + "]");
            activeCellEdit.setX(x);
            activeCellEdit.setY(y);
            activeCellEdit.setWidth((int) width);
            activeCellEdit.setHeight((int) height);
            activeCellEdit.invalidate();
        }
    }

    public float getCellEditTextSize() {
        return cellEditSheetTextSize;
    }


    public EditText getActiveCellEditView() {
        return activeCellEdit;
    }

    /**
     * This method is used to add copyPaste miniSelectionBox for a clip on the active sheet
     */
    public void addCopyPasteBox(RangeServerClipPreview clipObj) {
        try {
            ZSLoggerPreview.LOGD("COPYPASTE", " activeClientId = " + SpreadsheetHolderPreview.getInstance().getRawClientId());
            // A clip is shown when its rsid matches this client or, for a remote workbook, when
            // its resource id is this rid. It must also be on the active sheet.
            if (clipObj != null && ((clipObj.getRsid() != null && clipObj.getRsid().equals(SpreadsheetHolderPreview.getInstance().getRawClientId())) || (ZSheetContainerPreview.getWorkbook(rid).isRemote() && clipObj.getResourceId().equals(rid)))) {
                ZSLoggerPreview.LOGD("COPYPASTE", " activeSheetId = " + ZSheetContainerPreview.getWorkbook(rid).getActiveSheetId() + " clipSheetId = " + clipObj.getSheetId());
                if (ZSheetContainerPreview.getWorkbook(rid).getActiveSheetId().equals(clipObj.getSheetId())) {
                    ZSLoggerPreview.LOGD("COPYPASTE", " activeSheetId = " + ZSheetContainerPreview.getWorkbook(rid).getActiveSheetId() + " clipSheetId = " + clipObj.getSheetId() + " " + clipObj.getCombinedRange());
                    selectionBoxHolder.addCopyPasteBox(clipObj.getCombinedRange(), clipObj.getSheetId());
                    updateGridPaint();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return Returns custom copyPaste miniSelectionBox view.
     */
    public CustomSelectionBoxPreview getCopyPasteBox() {
        return selectionBoxHolder.getCopyPasteBox();
    }


    /**
     * This method used to vary the active selectionBox states, according to
     * boolean we change the value of active selectionBox touchable and show or
     * hide handles.
     */
    public void setSelectionBoxDragEnabled(boolean isDragEnabled) {
        // Handles and touchability always change together, and the view is redrawn afterwards.
        if (!isDragEnabled) {
            getSelectionBoxView().hideHandles(true);
            getSelectionBoxView().setIsTouchable(false);
        } else {
            getSelectionBoxView().hideHandles(false);
            getSelectionBoxView().setIsTouchable(true);
        }
        getSelectionBoxView().updateSelectionView();
    }

    public void setValidateOnUI(boolean validateOnUI) {
        canvasCellView.setValidateOnUi(validateOnUI);
    }
}
