/*
 * Tracks the scroll, zoom and selection state of the active sheet's grid and turns touch, drag,
 * pinch and formula-bar events into viewport and selection updates. Scroll offsets live in the
 * sheet's ViewportBoundariesPreview and are clamped to limits that depend on the freeze-pane
 * layout held in freezeCellObj. Each scroll or zoom moves the main and frozen panes, re-syncs the
 * embedded-object controller through measureScrollRow/measureScrollCol and doScroll, and schedules
 * a delayed cell-data fetch. setWorkBook must run before init, and init must run before any
 * scroll, tap or zoom, because those paths read freezeCellObj and selectionController.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.ChainExecutionListenerPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestRunnerPreview;
import com.zoho.sheet.android.integration.editor.error.ErrorHandlerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.SelectionPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.impl.FillSeriesImplPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.impl.RangeSelectionImplPreview;
import com.zoho.sheet.android.integration.editor.model.serverclip.RangeServerClipPreview;
import com.zoho.sheet.android.integration.editor.model.serverclip.ServerClipPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.network.TimerPreview;
import com.zoho.sheet.android.integration.editor.userAction.GridActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.SubmitPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.appbar.AppbarControllerPreview;
import com.zoho.sheet.android.integration.editor.view.filter.DisplayFilterOptionsPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.FormulaBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.CustomViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;
import com.zoho.sheet.android.integration.zscomponents.dialog.ConfirmationDialog;
import com.zoho.sheet.android.integration.zscomponents.textfield.RobotoMediumTextView;

/**
 * Receives grid touch callbacks from CustomViewPreview and formula-bar callbacks, so most public
 * methods here are entry points driven by the view layer, not by this class.
 */
public class SheetDetailsPreview implements CustomViewPreview.TouchListener, FormulaBarViewPreview.FormulaBarEventListener {

    /**
     * Rounded translucent label showing the zoom percentage. It is added to the window's decor
     * view while a pinch runs and removed again in hideZoomText.
     */
    TextView zoomLayout;
    WorkbookPreview workBook;
    SheetPreview sheet;
    Context context;
    FreezeCellsInfoPreview freezeCellObj;
    /**
     * Scroll limits are in the same units as the viewport's scroll values. The min values are
     * non-zero only when rows or columns are frozen, and the max values are the far edge of the
     * last row or column. initialZoom is the zoom when the pinch started. rawXFactor and
     * rawYFactor are offsets subtracted from selection-drag coordinates.
     */
    float minVerScroll, minHorScroll, maxVerScroll, maxHorScroll, initialZoom,rawXFactor,rawYFactor;
    ViewControllerPreview viewControl;
    /**
     * Static, so the counter is shared by every instance. Each getCellData call takes the next
     * value as the number of its fetch.
     */
    public static int fetchDataCounter;
    /**
     * Scroll offsets captured in onScaleStart. Each onScale step is computed from these starting
     * values instead of from the previous step, so rounding errors do not build up over a long
     * pinch.
     */
    private float initialScrollTopZoom, initialScrollLeftZoom , initialFreezeScrollTopZoom, initialFreezeScrollLeftZoom;
    /**
     * Set when a scroll call actually changed the matching offset. The freeze flags are written
     * only through setFreezeRowScrolled and setFreezeColScrolled.
     */
    private boolean scrollver , scrollhor ,scrollfreezever, scrollfreezehor;
    /**
     * Result of the last scrollSheet call: true if any pane moved. It is returned by the
     * five-argument scrollSheet overload.
     */
    private boolean scrolled = false;

    /**
     * One animation instance is reused each time the end-of-search marker fades out.
     */
    Animation fadeOut;
    boolean showScrollBar;
    /**
     * selectionController handles normal grid selection, formulaSelectionController handles range
     * picking while a formula is being edited, and fillSeriescontroller is used only while the
     * selection box type is "fill_series".
     */
    SelectionPreview selectionController, formulaSelectionController, fillSeriescontroller;
    private RangePreview dragAndDropRange;
    /**
     * When true, a tap does not compensate for the app bar reappearing and does not open the
     * filter dialog.
     */
    boolean isDragDrop = false;
    /**
     * When true, header taps are ignored, selection-box dragging is turned off in init, and
     * context menus are not shown.
     */
    private boolean isUnderOcr;
    EditorActivityPreview openDocActivity;


    /**
     * The context is cast to EditorActivityPreview, so it must be that activity or construction
     * throws ClassCastException. No workbook is attached yet; setWorkBook must follow.
     */
    public SheetDetailsPreview(ViewControllerPreview viewControl, Context context) {

        minVerScroll = 0;
        minHorScroll = 0;
        maxVerScroll = 0;
        maxHorScroll = 0;
        isDragDrop=false;
        initialZoom = 0;
        this.viewControl = viewControl;
        this.context = context;
        openDocActivity = (EditorActivityPreview) context;
        fadeOut = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.zs_fade_out);
        // An alpha of 100 out of 255 gives a semi-transparent black pill, and the corner radius of
        // 50 rounds its ends.
        PaintDrawable paintDrawable = new PaintDrawable(Color.BLACK);
        paintDrawable.setAlpha(100);
        paintDrawable.setCornerRadius(50);
        zoomLayout =new RobotoMediumTextView(context);
        zoomLayout.setTextColor(Color.WHITE);
        zoomLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.zoom_layout_text_size));
        zoomLayout.setPadding(42,42,42,42);
        zoomLayout.setBackground(paintDrawable);
    }
    /**
     * Only stores references. Freeze state, scroll limits and selection controllers are not
     * rebuilt until init runs.
     */
    public void setWorkBook(WorkbookPreview workBook) {
        this.workBook = workBook;
        this.sheet = workBook.getActiveSheet();
        ZSLoggerPreview.LOGD("sheetdetails","setWorkBook ");
    }

    /**
     * Prepares the grid for the workbook's active sheet, such as after a sheet switch.
     * checkForFreeze must run before the selection controller is created because the controller
     * receives freezeCellObj, and updateGridBoundaries comes last so the viewport rows and columns
     * are settled before cell data is fetched.
     */
    public void init() {
        sheet = workBook.getActiveSheet();
        ZSLoggerPreview.LOGD("sheetdetails"," activesheet init "+sheet);
        viewControl.getGridController().getCanvasCellView().setSheetInfo(getCurrentSheet());
        checkForFreeze();
        ZSLoggerPreview.LOGD("sheetdetails","init initimageList");
        viewControl.getOleController().initializeImageHolders(sheet.getImages(), sheet.getChartList());
        RangePreview activeRange = sheet.getActiveInfo().getActiveRange();
        // A sheet can arrive with only an active cell. In that case the cell, widened by
        // getExtendedRange, becomes the selection, so the active range read below is never null.
        if(activeRange == null) {
            RangePreview activeCellRange = sheet.getActiveInfo().getActiveCellRange();
            sheet.addSelection(sheet.getExtendedRange(activeCellRange.getStartRow(),activeCellRange.getStartCol(),activeCellRange.getEndRow(),activeCellRange.getEndCol()));
            ZSLoggerPreview.LOGD("sheetdetails","init: active range unavailable. Setting active cell as active range");
        } else {
            ZSLoggerPreview.LOGD("sheetdetails","init: active range avaialble" + activeRange);
        }
        activeRange = sheet.getActiveInfo().getActiveRange();
        // Selection type codes as used here: 0 is a cell range, 1 whole rows, 2 whole columns and
        // 4 the whole sheet. A range that is both a column and a row span ends up as 4 even though
        // the first test already picked 2.
        int type = 0;
        if(activeRange.isCol()) {
            type = 2;
        } else if(activeRange.isRow()) {
            type = 1;
        }
        if(activeRange.isCol() && activeRange.isRow()) {
            type = 4;
        }
        // The controller is rebuilt for each sheet because it is bound to the sheet's name and the
        // sheet's freeze layout.
        selectionController = new RangeSelectionImplPreview(workBook.getResourceId(), sheet.getAssociatedName(), type, false, true, freezeCellObj);

        viewControl.getGridController().updateSelectionBoxArray();
        viewControl.getGridController().getSelectionBoxView().setSelectionType(type);
        AppbarControllerPreview appbarController = viewControl.getAppbarController();
        appbarController.updateStatusBar(workBook, workBook.getActiveSheetId(), activeRange, sheet.getActiveInfo().getActiveCellRange(), false);
        FBControllerPreview formulaBarController = viewControl.getFormulaBarController();
        formulaBarController.setDummyFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
        ZSLoggerPreview.LOGD("sheetdetails", "init: "+activeRange);

        // Marks the sheet as visited in the workbook as soon as its grid has been set up.
        workBook.setSheetVisited(sheet.getAssociatedName());

        // Dragging the selection box is turned off while find-and-replace is active.
        if(viewControl.getAppbarController().getFindAndReplace().isInFindMode()) {
            viewControl.getGridController().setSelectionBoxDragEnabled(false);
        }

        ZSLoggerPreview.LOGD("sheetdetails","rotcheck sheetdetails init complete");

        // If a whole sheet is on the clipboard and the workbook is editable, the copy snackbar is
        // shown again and the copied sheet is flagged, so the paste prompt remains after the grid
        // is rebuilt.
        if(SpreadsheetHolderPreview.getInstance().getClipObject() != null && SpreadsheetHolderPreview.getInstance().getServerClipType().equals("Sheet") && (SpreadsheetHolderPreview.getInstance().getClipObject().shouldDisplaySnackbar()) && workBook.isEditable()){
            SpreadsheetHolderPreview.getInstance().getClipObject().makeSnackbar(viewControl,SpreadsheetHolderPreview.getInstance().getClipObject().getSheetName(),workBook,workBook.getResourceId());
            viewControl.setSheetCopied(true, SpreadsheetHolderPreview.getInstance().getClipObject().getSheetId());
        }

        // Passing true fetches cell data and fully refreshes the grid view for the new sheet.
        updateGridBoundaries(true);

        ZSLoggerPreview.LOGD("sheetdetails", "init freeze rows and cols = "+sheet.getFreezeRows()+" "+sheet.getFreezeColumns());

        if(isUnderOcr) {
            viewControl.getGridController().setSelectionBoxDragEnabled(false);
        }
    }

    public float getMinHorizontalScroll() {
        return minHorScroll;
    }

    /**
     * Clamps x between minHorScroll and maxHorScroll minus the visible width in sheet units, so
     * the last column can reach the right edge but never scroll past it. The scroll bar position
     * is measured from minHorScroll because frozen columns are not part of the scrollable area.
     */
    public void setHorizontalScroll(float x) {
        if (x < minHorScroll) {
            x = minHorScroll;
        } else {
            if (x > maxHorScroll - GridUtilsPreview.divideFactor(viewControl.getGridController().getColumnHeaderWidth(), sheet.getZoom())) {
                x = maxHorScroll - GridUtilsPreview.divideFactor(viewControl.getGridController().getColumnHeaderWidth(), sheet.getZoom());
            }
        }
        float prevHorizontalScroll = sheet.getViewportBoundaries().getHorizontalScroll();
        sheet.getViewportBoundaries().setHorizontalScroll(x);
        viewControl.getGridController().setHorizontalScrollBarPos((int)GridUtilsPreview.multiplyFactor(x - minHorScroll, sheet.getZoom()));
        // Compared after the viewport applies the value, so a request clamped to the current
        // position counts as no movement.
        scrollhor = prevHorizontalScroll != sheet.getViewportBoundaries().getHorizontalScroll();
    }

    public float getMinVerticalScroll() {
        return minVerScroll;
    }

    /**
     * Vertical counterpart of setHorizontalScroll, with one extra case: when all rows together are
     * shorter than the visible height (maxVerScroll below rowDiff), the offset is pinned to
     * minVerScroll so the sheet cannot drift.
     */
    public void setVerticalScroll(float y) {

        if (y < minVerScroll) {
            y = minVerScroll;
        } else {
            // Visible grid height converted to sheet units with divideFactor and the zoom. For
            // example, at zoom 2 a 1000-pixel grid covers half as many sheet units as at zoom 1.
            float rowDiff = GridUtilsPreview.divideFactor(viewControl.getGridController().getRowHeaderHeight(), sheet.getZoom());
            if (maxVerScroll > rowDiff && y > maxVerScroll - rowDiff) {
                y = maxVerScroll - rowDiff;
            } else if (maxVerScroll < rowDiff) {
                y = minVerScroll;
            }
        }
        float prevVerticalScroll = sheet.getViewportBoundaries().getVerticalScroll();
        sheet.getViewportBoundaries().setVerticalScroll(y);
        viewControl.getGridController().setVerticalScrollBarPos((int)GridUtilsPreview.multiplyFactor(y - minVerScroll, sheet.getZoom()));
        scrollver = prevVerticalScroll != sheet.getViewportBoundaries().getVerticalScroll();
    }



    public FreezeCellsInfoPreview getFreezeCellObj() {
        return this.freezeCellObj;
    }

    public ViewControllerPreview getViewControl() {
        return this.viewControl;
    }


    public SheetPreview getCurrentSheet() {
        return sheet;
    }

    /**
     * Rebuilds the freeze information from the current sheet and then recomputes the scroll
     * limits, which depend on it. Call this again whenever the freeze settings or the zoom change.
     */
    public void checkForFreeze() {
        freezeCellObj = new FreezeCellsInfoPreview(viewControl, this.sheet);

        updateBoundaryScrollValues();

        ZSLoggerPreview.LOGD("sheetdetails","checkForFreeze "+sheet.getViewportBoundaries().getFreezeEndRow()+" "+sheet.getViewportBoundaries().getFreezeEndCol()+" "+sheet.getFreezeRows()+" "+sheet.getFreezeColumns() );
        ZSLoggerPreview.LOGD("sheetdetails", "checkForFreeze " + sheet.getFreezeRows() + " " + sheet.getFreezeColumns());
    }

    /**
     * Freeze pane codes as handled here: 0 none, 1 rows and columns, 2 rows only, 3 columns only.
     * The minimum main-pane scroll is set to the top edge of the first unfrozen row or the left
     * edge of the first unfrozen column, so the main pane begins where the frozen area ends.
     */
    private void updateBoundaryScrollValues() {

        if(freezeCellObj.getFreezedPane() != 0) {

            if(freezeCellObj.getFreezedPane() == 2) {

                minHorScroll = 0;
                minVerScroll = sheet.getRowTop(freezeCellObj.getFreezedRows());

            } else if(freezeCellObj.getFreezedPane() == 3) {

                minVerScroll = 0;
                minHorScroll = sheet.getColumnLeft(freezeCellObj.getFreezedColumns());

            } else if(freezeCellObj.getFreezedPane() == 1) {

                minVerScroll = sheet.getRowTop(freezeCellObj.getFreezedRows());
                minHorScroll = sheet.getColumnLeft(freezeCellObj.getFreezedColumns());
            }
        } else {

            viewControl.getGridController().hideFreezeViewLayout();
            minHorScroll = 0;
            minVerScroll = 0;
        }

        // Uses the bottom of row 65535 and the right edge of column 255, the last indices the grid
        // allows (rows are capped at 65535 and columns at 255 elsewhere in this class).
        this.maxVerScroll = sheet.getRowTop(65535) + sheet.getRowHeight(65535);
        float rowDiff = GridUtilsPreview.divideFactor(viewControl.getGridController().getRowHeaderHeight(), sheet.getZoom());
        // When the whole sheet is shorter than the viewport, the cell canvas is shrunk to the
        // zoomed sheet height plus the column-header height, so no empty area is drawn below the
        // last row. Otherwise the canvas fills its parent.
        if(maxVerScroll <= rowDiff){
            int height = (int) Math.ceil(GridUtilsPreview.multiplyFactor(maxVerScroll,sheet.getZoom())) + viewControl.getGridController().getColLayoutHeight();
            RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
            viewControl.getGridController().getCanvasCellView().setLayoutParams(layoutParams);
        }else{
            RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            viewControl.getGridController().getCanvasCellView().setLayoutParams(layoutParams);
        }
        this.maxHorScroll = sheet.getColumnLeft(255) + sheet.getColumnWidth(255);

        // The top view receives its limits scaled by the zoom, so they stay in screen units while
        // the fields here stay in sheet units.
        viewControl.getGridController().getTopView().setMaxScrollVal((int) GridUtilsPreview.multiplyFactor(maxHorScroll, sheet.getZoom()), (int) GridUtilsPreview.multiplyFactor(maxVerScroll, sheet.getZoom()));
    }

    /**
     * The scroll bar is shown only on the first move after a touch-down; scrollSheet clears this
     * flag.
     */
    @Override
    public void scrollSheetOnDown() {
        showScrollBar = true;
    }


    @Override
    public void scrollSheetOnMove(float x, float y, float distanceX, float distanceY, boolean forceSet) {
        scrollSheetOnMove(x,y,distanceX,distanceY,true, forceSet);
    }

    /**
     * Ignores moves that start on the row or column headers unless forceSet is true. Coordinates
     * are shifted by the header sizes so that scrollSheet works in grid-relative positions.
     */
    public void scrollSheetOnMove(float x,float y,float distanceX,float distanceY, boolean shouldUpdateOLE, boolean forceSet){
        if ((x > viewControl.getGridController().getRowLayoutWidth() && y > viewControl.getGridController().getColLayoutHeight()) || forceSet)
            scrollSheet(x -viewControl.getGridController().getRowLayoutWidth(), y - viewControl.getGridController().getColLayoutHeight(), distanceX, distanceY, false, shouldUpdateOLE);

    }

    /**
     * When the finger lifts, the scroll bars are hidden and embedded objects are told that
     * scrolling has stopped.
     */
    @Override
    public void scrollSheetOnUp() {
        viewControl.getGridController().hideScrollBars();
        viewControl.getOleController().onScrollStopped();
    }

    /**
     * Returns the flag from the scroll just done, so a caller can tell whether a drag moved any
     * pane or hit a limit.
     */
    public boolean scrollSheet(float x, float y, float distanceX, float distanceY, boolean actionDrag) {
        scrollSheet(x, y, distanceX, distanceY, actionDrag, true);
        return scrolled;
    }
    public void setFreezeRowScrolled(boolean freezeRowScrolled) {
        this.scrollfreezever = freezeRowScrolled;
    }
    public void setFreezeColScrolled(boolean freezeColScrolled) {
        this.scrollfreezehor = freezeColScrolled;
    }
    /**
     * Converts the finger delta with divideFactor and the zoom, then routes it to the pane under
     * the touch point. Frozen areas move their own freeze offset through freezeCellObj, while the
     * main area moves through scrollRow and scrollCol. After each move the embedded-object
     * controller is given the zoomed offsets so charts and images stay lined up with cells.
     */
    public void scrollSheet(float x, float y, float distanceX, float distanceY, boolean actionDrag, boolean shouldUpdateOLE) {

        ZSLoggerPreview.LOGD("sheetdetails", "scrollSheet "+x+" "+y+" "+distanceX+" "+distanceY);
        viewControl.getContextMenuController().dismissMenu();
        float distX = GridUtilsPreview.divideFactor(distanceX, sheet.getZoom());
        float distY = GridUtilsPreview.divideFactor(distanceY, sheet.getZoom());
        ViewportBoundariesPreview temp = sheet.getViewportBoundaries();

        // All four flags are cleared first so the scrolled result reflects only this call.
        scrollfreezever = scrollfreezehor = scrollver = scrollhor = false;

        // With no freeze, one offset pair drives the whole grid and the embedded-object layer is
        // told with pane index 0.
        if (freezeCellObj.getFreezedPane() == 0) {
            float vscrollY = temp.getVerticalScroll() + distY, vscrollX = temp.getHorizontalScroll() + distX;

            scrollRow(vscrollY);
            scrollCol(vscrollX);
            viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll(), sheet.getZoom()), 0);
            viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll(), sheet.getZoom()), 0);

        } else if (freezeCellObj.getFreezedPane() == 2) {

            // With frozen rows, horizontal scrolling is shared by both panes. Only the vertical
            // delta is split, depending on whether the touch is inside the frozen band at the top.
            float vscrollX = temp.getHorizontalScroll() + distX;
            scrollCol(vscrollX);
            viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll(), sheet.getZoom()), 0, 1);

            // The main pane's offset passed to the embedded-object layer subtracts minVerScroll,
            // because that pane's content starts below the frozen rows.
            if (y < viewControl.getGridController().getFreezePaneHeight()) {
                float newVerticalYFreeze = temp.getVerticalFreezeScroll() + distY;
                freezeCellObj.scrollFreezeRow(newVerticalYFreeze);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), 0);
            } else {
                float newVerticalYScroll = temp.getVerticalScroll() + distY;
                scrollRow(newVerticalYScroll);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll() - minVerScroll, sheet.getZoom()), 1);
            }
        } else if (freezeCellObj.getFreezedPane() == 3) {
            // With frozen columns, vertical scrolling is shared and the horizontal delta goes
            // either to the frozen band on the left or to the main pane.
            float vscrollY = temp.getVerticalScroll() + distY;
            scrollRow(vscrollY);
            viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll(), sheet.getZoom()), 0, 1);

            if (x < viewControl.getGridController().getFreezePaneWidth()) {

                float newHorizontalXFreeze = temp.getHorizontalFreezeScroll() + distX;
                freezeCellObj.scrollFreezeCol(newHorizontalXFreeze);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), 0);

            } else {

                float newHorizontalXScroll = temp.getHorizontalScroll() + distX;
                scrollCol(newHorizontalXScroll);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll() - minHorScroll, sheet.getZoom()), 1);
            }
        } else if (freezeCellObj.getFreezedPane() == 1) {

            // With rows and columns frozen there are four quadrants, numbered 0 top-left, 1
            // top-right, 2 bottom-left and 3 bottom-right to match the indices given to
            // measureScrollRow and measureScrollCol. The top-left quadrant scrolls only its freeze
            // offsets.
            if (x < viewControl.getGridController().getFreezePaneWidth() && y < viewControl.getGridController().getFreezePaneHeight()) {

                float newVerticalYFreeze = temp.getVerticalFreezeScroll() + distY;
                float newHorizontalXFreeze = temp.getHorizontalFreezeScroll() + distX;
                freezeCellObj.scrollFreezeRow(newVerticalYFreeze);
                freezeCellObj.scrollFreezeCol(newHorizontalXFreeze);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), 0, 2);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), 0, 1);

            } else if (x > viewControl.getGridController().getFreezePaneWidth() && y < viewControl.getGridController().getFreezePaneHeight()) {

                // Top-right quadrant: vertical movement scrolls the frozen rows and horizontal
                // movement scrolls the main columns.
                float newVerticalYFreeze = temp.getVerticalFreezeScroll() + distY;
                float newHorizontalXScroll = temp.getHorizontalScroll() + distX;
                freezeCellObj.scrollFreezeRow(newVerticalYFreeze);
                scrollCol(newHorizontalXScroll);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll() - minHorScroll, sheet.getZoom()), 1, 3);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), 0, 1);

            } else if (x < viewControl.getGridController().getFreezePaneWidth() && y > viewControl.getGridController().getFreezePaneHeight()) {

                // Bottom-left quadrant: vertical movement scrolls the main rows and horizontal
                // movement scrolls the frozen columns.
                float newVerticalYScroll = temp.getVerticalScroll() + distY;
                float newHorizontalXFreeze = temp.getHorizontalFreezeScroll() + distX;
                scrollRow(newVerticalYScroll);
                freezeCellObj.scrollFreezeCol(newHorizontalXFreeze);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), 0, 2);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll() - minVerScroll, sheet.getZoom()), 2, 3);

            } else if (x >= viewControl.getGridController().getFreezePaneWidth() && y >= viewControl.getGridController().getFreezePaneHeight()) {
                // Bottom-right quadrant, which includes points exactly on both edges: it scrolls
                // like a grid with no freeze, but the offsets passed on are measured from the min
                // scroll values.
                float vscrollY = temp.getVerticalScroll() + distY,
                        vscrollX = temp.getHorizontalScroll() + distX;

                scrollRow(vscrollY);
                scrollCol(vscrollX);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor((temp.getHorizontalScroll() - minHorScroll), sheet.getZoom()), 1, 3);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor((temp.getVerticalScroll() - minVerScroll), sheet.getZoom()), 2, 3);
            }
        }


        // The scroll bar shown follows the main direction of the first move. For example, distX 30
        // and distY 10 shows the horizontal bar.
        if(showScrollBar) {
            if(Math.abs(distX) > Math.abs(distY)) {
                viewControl.getGridController().showScrollBar(false);
            } else {
                viewControl.getGridController().showScrollBar(true);
            }

            showScrollBar = false;
        }
        // Every scroll step schedules a fetch for the newly visible cells; getCellData delays it
        // by 100 ms.
        getCellData();
        if(shouldUpdateOLE) {
            viewControl.getOleController().doScroll();
        }
        viewControl.getGridController().updateGridView(false, false);
        scrolled = scrollhor || scrollver || scrollfreezehor || scrollfreezever;

    }

    /**
     * After setting the offset, the first and last visible rows are found from the top edge and
     * from the top edge plus the visible height. These are skipped while the grid has no height
     * yet, so the old boundaries stay.
     */
    private void scrollRow(float y) {

        setVerticalScroll(y);
        if (viewControl.getGridController().getRowHeaderHeight() > 0) {

            int toRow = sheet.getRowHeaderPosition(sheet.getViewportBoundaries().getVerticalScroll() + GridUtilsPreview.divideFactor(viewControl.getGridController().getRowHeaderHeight(), sheet.getZoom()));
            int fromRow = sheet.getRowHeaderPosition(sheet.getViewportBoundaries().getVerticalScroll());

            sheet.getViewportBoundaries().setStartRow(fromRow);
            sheet.getViewportBoundaries().setEndRow(toRow);
        }
    }

    /**
     * Same as scrollRow for columns, but with no check on the header width, so the start and end
     * columns are always recalculated.
     */
    private void scrollCol(float x) {

        setHorizontalScroll(x);
        int toCol = sheet.getColHeaderPosition(sheet.getViewportBoundaries().getHorizontalScroll() + GridUtilsPreview.divideFactor(viewControl.getGridController().getColumnHeaderWidth(), sheet.getZoom()));
        int fromCol = sheet.getColHeaderPosition(sheet.getViewportBoundaries().getHorizontalScroll());
        sheet.getViewportBoundaries().setStartCol(fromCol);
        sheet.getViewportBoundaries().setEndCol(toCol);
    }



    /**
     * Re-applies the stored offsets through the clamping setters, which also refreshes the visible
     * start and end rows and columns, such as after a sheet switch or a change in size. Frozen
     * offsets are re-applied only for the freeze layouts that have them.
     */
    public void updateGridBoundaries(boolean fetchCellData) {
        ViewportBoundariesPreview temp = sheet.getViewportBoundaries();
        scrollRow(temp.getVerticalScroll());
        scrollCol(temp.getHorizontalScroll());
        if (freezeCellObj.getFreezedPane() == 1 || freezeCellObj.getFreezedPane() == 2)
            freezeCellObj.scrollFreezeRow(temp.getVerticalFreezeScroll());
        if (freezeCellObj.getFreezedPane() == 1 || freezeCellObj.getFreezedPane() == 3)
            freezeCellObj.scrollFreezeCol(temp.getHorizontalFreezeScroll());

        // Passing true to updateGridView follows a fresh data fetch; the other branch only
        // repaints.
        if (fetchCellData) {
            getCellData();
            viewControl.getGridController().updateGridView(true, false);
        } else {
            viewControl.getGridController().updateGridView(false, false);
        }
    }


    /**
     * Gives each request the next value of the shared counter and posts a TimerPreview on the main
     * thread 100 ms later. During a fast scroll several timers can be queued, each with a higher
     * number than the one before.
     */
    public void getCellData() {
        int fromCellNo = ++SheetDetailsPreview.fetchDataCounter;

        TimerPreview timerObj = new TimerPreview(context, fromCellNo, workBook.getResourceId(), workBook.getActiveSheet().getAssociatedName(), null, this, workBook, viewControl.getGridController().getCanvasCellView());
        Handler timerEventHandler = new Handler(Looper.getMainLooper());
        timerEventHandler.postDelayed(timerObj, 100);
    }

    /**
     * Stores the offsets and zoom at the start of the pinch; onScale works from these.
     */
    @Override
    public void onScaleStart(ScaleGestureDetector detector) {
        ViewportBoundariesPreview temp = sheet.getViewportBoundaries();
        initialScrollTopZoom = temp.getVerticalScroll();
        initialScrollLeftZoom = temp.getHorizontalScroll();
        if(freezeCellObj.getFreezedPane() != 0){
            initialFreezeScrollTopZoom = temp.getVerticalFreezeScroll();
            initialFreezeScrollLeftZoom = temp.getHorizontalFreezeScroll();
        }
        initialZoom = this.sheet.getZoom();
        showZoomLayout(initialZoom);
        viewControl.getOleController().onScale(sheet,sheet.getZoom());
    }

    /**
     * Works with a zoom that is 1.2 times the shown percentage. The value is divided by 1.2,
     * clamped to 0.5..2.0, multiplied back and rounded to two decimals, so the stored zoom stays
     * between 0.6 and 2.4. For example, zoom 1.2 times scale factor 1.1 gives 1.32, which is 1.1
     * after division, inside the limits, so 1.32 is stored.
     */
    @Override
    public void onScale(ScaleGestureDetector detector, int action, int pointerCount) {
        float zoomFactor = detector.getScaleFactor();
        float scaleFactor = this.sheet.getZoom() * zoomFactor;
        scaleFactor = scaleFactor/1.2f;

        if (scaleFactor >= 2.0){
            scaleFactor = 2.0f;
        }
        else if (scaleFactor <= 0.5){
            scaleFactor = 0.5f;
        }
        scaleFactor = scaleFactor * 1.2f;
        this.sheet.setZoom((float) (Math.round(scaleFactor * 100.0) / 100.0));
        float focusY = detector.getFocusY() - viewControl.getGridController().getColLayoutHeight();
        float focusX = detector.getFocusX() - viewControl.getGridController().getRowLayoutWidth();
        // Keeps the pinch focus over the same cell. With scale = 1 - newZoom/initialZoom, the new
        // offset is the starting offset at the new zoom minus focus times scale. For example,
        // going from 1.2 to 2.4 gives scale -1, so the focus distance in pixels is added to the
        // zoomed starting offset.
        float scale = 1.0f - this.sheet.getZoom() / initialZoom;
        ViewportBoundariesPreview temp = this.sheet.getViewportBoundaries();
        if (freezeCellObj.getFreezedPane() == 0) {
            float toScrollY =  GridUtilsPreview.multiplyFactor(initialScrollTopZoom, sheet.getZoom()) - (focusY * scale),
                    toScrollX =  GridUtilsPreview.multiplyFactor(initialScrollLeftZoom, sheet.getZoom()) - (focusX * scale);
            scrollRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));
            scrollCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));
            viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll(), sheet.getZoom()), 0);
            viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll(), sheet.getZoom()), 0);
        } else {
            // Frozen panes change size with the zoom, so the frozen list views are laid out again
            // before any scroll is applied.
            freezeCellObj.setFreezedListView();
            float zoomedFocusY,zoomedFocusX;
            if (freezeCellObj.getFreezedPane() == 2) {
                // The focus point is mapped into the coordinate range of each pane. A focus below
                // the frozen band is rescaled for the main pane from grid height to pane height,
                // and the focus used for the frozen rows is shrunk to the frozen band's height.
                if(focusY > viewControl.getGridController().getFreezePaneHeight()) {
                    zoomedFocusY = (focusY * viewControl.getGridController().getPaneZeroHeight())/viewControl.getGridController().getGridHeight();
                    focusY = (focusY * viewControl.getGridController().getFreezePaneHeight())/viewControl.getGridController().getGridHeight();
                } else
                    zoomedFocusY = (focusY * viewControl.getGridController().getPaneZeroHeight())/viewControl.getGridController().getFreezePaneHeight();

                // The main rows use the rescaled focus, and the frozen rows then use the plain or
                // shrunk focus with their own starting offset.
                float toScrollY =  GridUtilsPreview.multiplyFactor(initialScrollTopZoom, sheet.getZoom()) - (zoomedFocusY * scale);
                scrollRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));

                toScrollY =  GridUtilsPreview.multiplyFactor(initialFreezeScrollTopZoom, sheet.getZoom()) - (focusY * scale);
                freezeCellObj.scrollFreezeRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));

                float toScrollX =  GridUtilsPreview.multiplyFactor(initialScrollLeftZoom, sheet.getZoom()) - (focusX * scale);
                scrollCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll(), sheet.getZoom()), 0, 1);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), 0);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll() - minVerScroll, sheet.getZoom()), 1);
            } else if (freezeCellObj.getFreezedPane() == 3) {

                // Same mapping as the frozen-rows case, but along x with widths, for layout 3.
                if(focusX > viewControl.getGridController().getFreezePaneWidth()) {
                    zoomedFocusX = (focusX * viewControl.getGridController().getPaneZeroWidth())/viewControl.getGridController().getGridWidth();
                    focusX = (focusX * viewControl.getGridController().getFreezePaneWidth())/viewControl.getGridController().getGridWidth();
                } else {
                    zoomedFocusX = (focusX * viewControl.getGridController().getPaneZeroWidth())/viewControl.getGridController().getFreezePaneWidth();
                }

                float  toScrollY =  GridUtilsPreview.multiplyFactor(initialScrollTopZoom, sheet.getZoom()) - (focusY * scale);
                    scrollRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));

                float toScrollX =  GridUtilsPreview.multiplyFactor(initialScrollLeftZoom, sheet.getZoom()) - (zoomedFocusX * scale);
                    scrollCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));

                toScrollX =  GridUtilsPreview.multiplyFactor(initialFreezeScrollLeftZoom, sheet.getZoom()) - (focusX * scale);
                freezeCellObj.scrollFreezeCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), 0);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll() - minHorScroll, sheet.getZoom()), 1);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll(), sheet.getZoom()), 0, 1);
            } else {
                // Layout 1 applies both the vertical and the horizontal mapping and then updates
                // all four quadrants of the embedded-object layer.
                if(focusY > viewControl.getGridController().getFreezePaneHeight()) {
                    zoomedFocusY = (focusY * viewControl.getGridController().getPaneZeroHeight())/viewControl.getGridController().getGridHeight();
                    focusY = (focusY * viewControl.getGridController().getFreezePaneHeight())/viewControl.getGridController().getGridHeight();
                } else
                    zoomedFocusY = (focusY * viewControl.getGridController().getPaneZeroHeight())/viewControl.getGridController().getFreezePaneHeight();

                if(focusX > viewControl.getGridController().getFreezePaneWidth()) {
                    zoomedFocusX = (focusX * viewControl.getGridController().getPaneZeroWidth())/viewControl.getGridController().getGridWidth();
                    focusX = (focusX * viewControl.getGridController().getFreezePaneWidth())/viewControl.getGridController().getGridWidth();
                } else
                    zoomedFocusX = (focusX * viewControl.getGridController().getPaneZeroWidth())/viewControl.getGridController().getFreezePaneWidth();

                float toScrollY =  GridUtilsPreview.multiplyFactor(initialScrollTopZoom, sheet.getZoom()) - (zoomedFocusY * scale);
                scrollRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));

                toScrollY =  GridUtilsPreview.multiplyFactor(initialFreezeScrollTopZoom, sheet.getZoom()) - (focusY * scale);
                freezeCellObj.scrollFreezeRow( GridUtilsPreview.divideFactor(toScrollY, sheet.getZoom()));

                float toScrollX =  GridUtilsPreview.multiplyFactor(initialScrollLeftZoom, sheet.getZoom()) - (zoomedFocusX * scale);
                scrollCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));

                toScrollX =  GridUtilsPreview.multiplyFactor(initialFreezeScrollLeftZoom, sheet.getZoom()) - (focusX * scale);
                freezeCellObj.scrollFreezeCol( GridUtilsPreview.divideFactor(toScrollX, sheet.getZoom()));
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), 0, 1);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(temp.getVerticalScroll() - minVerScroll, sheet.getZoom()), 2, 3);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), 0, 2);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll() - minHorScroll, sheet.getZoom()) , 1, 3);
            }
        }


        // Headers are refreshed and the canvas is marked as zooming before the grid is redrawn at
        // the new scale.
        viewControl.getGridController().getCanvasCellView().updateHeadersParameter();
        viewControl.getGridController().getCanvasCellView().setZoom(true);
        viewControl.getGridController().updateGridOnZoom();

        // An open cell editor keeps its text in step with the grid by scaling the base text size
        // by the zoom.
        if(viewControl.isInEditMode())
            viewControl.getGridController().getActiveCellEditView().setTextSize(viewControl.getGridController().getCellEditTextSize() * sheet.getZoom());

        viewControl.getOleController().onScale(sheet,sheet.getZoom());
        showZoomLayout(sheet.getZoom());
    }




    /**
     * Clears the zooming state and lays the frozen panes out once more at the final zoom.
     * initialZoom is reset to 1.0 until the next onScaleStart.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        viewControl.getGridController().getCanvasCellView().setZoom(false);
        if(freezeCellObj.getFreezedPane() != 0)
            freezeCellObj.setFreezedListView();
        initialZoom = 1.0f;
        viewControl.getGridController().updateGridOnZoom();

        viewControl.getOleController().onScale(sheet,sheet.getZoom());

        hideZoomText();
    }

    /**
     * Decides what a tap at screen point (x, y) selects. A tap on the row header, or selectionType
     * 1, selects rows; a tap on the column header, or selectionType 2, selects columns; a tap on
     * the corner selects both; anything else is a cell tap passed to onTap with grid-relative
     * coordinates.
     */
    @Override
    public void setTapSelectionRowColValues(float x,float y, boolean getRowColFactor, int selectionType) {

        boolean selectRow = false, selectCol = false;
        if (x < viewControl.getGridController().getRowLayoutWidth() || selectionType == 1) {

            selectRow = true;
        } else
            selectRow = false;

        if (y < viewControl.getGridController().getColLayoutHeight() || selectionType == 2) {
            selectCol = true;
        } else
            selectCol = false;


        // While a formula is being edited, the tap updates the formula's own selection box, which
        // is created and linked back here if the formula view has none yet.
        CustomSelectionBoxPreview selectionBox = null;
        if (viewControl.isInFormulaEditMode()) {

            selectionBox = viewControl.getFormulaBarController().getFormulaView().getActiveSelectionBox();
            if (selectionBox == null) {
                selectionBox = new CustomSelectionBoxPreview(context,"FormulaSelection");
                selectionBox.setSheetDetailsListner(this);
            }
        } else {

            selectionBox = viewControl.getGridController().getSelectionBoxView();
        }

        if (!selectRow && !selectCol) {
            onTap(x - viewControl.getGridController().getRowLayoutWidth(), y - viewControl.getGridController().getColLayoutHeight(),0, selectionBox, getRowColFactor);
        } else {
            setTapHeaderView(selectionBox, x, y, selectRow, selectCol, getRowColFactor);
        }
        // When the app bar is hidden and about to reappear, the vertical offset is moved down by
        // the default app bar height in sheet units so the cells under the finger do not jump once
        // the bar takes its space back. Embedded objects are then resynced for the current freeze
        // layout.
        if (viewControl.getAppbarController().getAppbarHeight() == 0 && !viewControl.isInEditMode() && !viewControl.isFullscreen() && !isDragDrop) {

            sheet.getViewportBoundaries().setVerticalScroll(sheet.getViewportBoundaries().getVerticalScroll() +
                    GridUtilsPreview.divideFactor(viewControl.getAppbarController().getDefaultAppbarHeight(), sheet.getZoom()));
            float vertScroll = sheet.getViewportBoundaries().getVerticalScroll();

            int freezePaneType = freezeCellObj.getFreezedPane();

            ZSLoggerPreview.LOGD("sheetdetails", "setTapSelectionRowColValues scrolling pane for appbarheightchange " + freezePaneType + " " + vertScroll);

            if (freezePaneType == 1)
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(vertScroll - minVerScroll, sheet.getZoom()), 2, 3);
            else if (freezePaneType == 2)
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(vertScroll - minVerScroll, sheet.getZoom()), 1);
            else if (freezePaneType == 3) {
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(vertScroll, sheet.getZoom()), 0, 1);
            } else
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(vertScroll, sheet.getZoom()), 0);

            viewControl.getOleController().doScroll();
            updateGridBoundaries(false);
            viewControl.getAppbarController().refreshAppbarHeight();
        }
    }

    /**
     * Header taps pass onTap a position along the header only: rows keep x, columns keep y, and a
     * corner tap sends -1, -1 with type 4 for the whole sheet. With isUnderOcr set, nothing
     * happens.
     */
    public void setTapHeaderView(CustomSelectionBoxPreview selectionBox, float x, float y, boolean selectRow, boolean selectCol, boolean extendRange) {

        if (isUnderOcr) {
            return;
        }

        if (selectRow && !selectCol) {
            onTap(x, y - viewControl.getGridController().getColLayoutHeight(), 1, selectionBox, extendRange);

        } else if (!selectRow && selectCol) {
            onTap(x - viewControl.getGridController().getRowLayoutWidth(), y, 2, selectionBox, extendRange);
        } else
            onTap(-1, -1, 4, selectionBox, extendRange);
    }

    /**
     * Sets the offsets that onStart, onDrag and onStop subtract from touch points. By default
     * these are the header sizes. For row selections the x offset is chosen so the x given here
     * maps to half the grid width, and for column selections y works the same way.
     */
    public void setRawFactorValues(float x , float y , CustomSelectionBoxPreview selectionBox){
        rawXFactor = viewControl.getGridController().getRowLayoutWidth();
        rawYFactor = viewControl.getGridController().getColLayoutHeight();
        if(selectionBox.getSelectionType() == 1)
            rawXFactor = x - viewControl.getGridController().getGridWidth()/2;
        else if(selectionBox.getSelectionType() == 2)
            rawYFactor = y - viewControl.getGridController().getGridHeight()/2;
    }

    /**
     * Moves the active range to follow a drag-and-drop while keeping the dragged block's size. The
     * end row and column are capped at 65535 and 255; for example, a start row of 65530 with a
     * span of 10 would give 65540, so it becomes 65535.
     */
    @Override
    public void getRowColPositionOnDrag(float x, float y,int selectionType) {
        setTapSelectionRowColValues(x, y, false, selectionType);
        RangePreview<SelectionPropsPreview> activeCellRange = sheet.getActiveInfo().getActiveRange();
        activeCellRange.setEndRow((activeCellRange.getStartRow() + dragAndDropRange.getRowSpan())<65536 ? activeCellRange.getStartRow() + dragAndDropRange.getRowSpan(): 65535);
        activeCellRange.setEndCol((activeCellRange.getStartCol() + dragAndDropRange.getColSpan())<256 ? activeCellRange.getStartCol() + dragAndDropRange.getColSpan(): 255);
        // The selection is registered again only when the range has properties, because its id and
        // type come from them.
        if (activeCellRange.getProperty() != null)
            sheet.getActiveInfo().addSelection(activeCellRange, activeCellRange.getProperty().getId(), activeCellRange.getProperty().getType());
        viewControl.getGridController().getSelectionBoxView().updateSelectionBox(activeCellRange.getStartRow(), activeCellRange.getEndRow(), activeCellRange.getStartCol(), activeCellRange.getEndCol());
        viewControl.getGridController().updateSelectionBoxPaint();
        viewControl.getContextMenuController().dismissMenu();

    }


    /**
     * Ignored while already editing. Otherwise the selection box shrinks back to the active cell
     * and leaves fill-series mode, and cell editing starts only when the workbook allows editing
     * and the checks in validateCellEdit pass.
     */
    public void onDoubleTap() {
        if (viewControl.isInEditMode()) return;
        if (sheet != null) {
            RangePreview activeCellNew = sheet.getActiveInfo().getActiveCellRange();
            viewControl.getGridController().getSelectionBoxView().updateSelectionBox(activeCellNew.getStartRow(), activeCellNew.getEndRow(), activeCellNew.getStartCol(), activeCellNew.getEndCol());
            if (viewControl.getGridController().getSelectionBoxView().getSelectionBoxType().equalsIgnoreCase(
                    "fill_series")) {
                getViewControl().getGridController().getSelectionBoxView().setSelectionBoxType("Selection");
            }
            if(workBook.isEditEnabled() && workBook.isEditable()){
                ZSLoggerPreview.LOGD("onDoubleTap","validating tap");
                validateCellEdit();}
            viewControl.getGridController().sendOurPresence(true);
        }
    }

    /**
     * Opens the cell editor through the formula bar after closing any context menu;
     * validateCellEdit calls this once its checks finish.
     */
    public void showEditTextView() {
        viewControl.getContextMenuController().dismissMenu();
        viewControl.getFormulaBarController().onDoubleTapped();
    }

    /**
     * Focusing the formula bar turns the current selection into an edit: fill-series mode ends, a
     * pending document rename is finished and edit mode is entered.
     */
    @Override
    public void onFormulaBarFocused() {
        ZSLoggerPreview.LOGD("sheetdetails", "onFormulaBarFocused ");
        CustomSelectionBoxPreview selectionBox = viewControl.getGridController().getSelectionBoxView();
        if (!viewControl.isInEditMode()) {
            if(selectionBox.getSelectionBoxType() == "fill_series")
                switchSelectionToRangeSelection();
            viewControl.getContextMenuController().dismissMenu();
            viewControl.getAppbarController().onDocumentRenameDone(false);
            viewControl.setEditMode(sheet, true);
        }
    }

    /**
     * Back acts only while the formula view has focus: the edit is submitted, edit mode ends and
     * the keyboard is hidden, in that order.
     */
    @Override
    public void onFormulabarBackPressed() {
        if ( viewControl.getFormulaBarController().getFormulaView().hasFocus()){
            viewControl.getFormulaBarController().submitAction();
            viewControl.setEditMode(sheet,false);
            viewControl.hideKeyboard(viewControl.getFormulaBarController().getFormulaView().getWindowToken());
        }
    }

    /**
     * After back, returns to the sheet that holds the cell being edited, which can differ from the
     * one shown while a formula picks ranges from another sheet.
     */
    @Override
    public void postBackPress(){
        viewControl.getGridController().updateSelectionBoxArray();
        viewControl.getBottomBarController().getSheetTabs().switchSheet(viewControl.getFormulaBarController().getFormulaView().getActiveCellEditSheetId(), null);

    }

    /**
     * Applies a tap to the selection and then chooses what UI follows. A new selection controller
     * is built for each tap; the range it returns becomes the box's range. After that the open
     * edit is submitted or redirected, a checkbox, hyperlink or context menu is handled, and the
     * filter dialog may open.
     */
    public void onTap(float x , float y, int selectionType,CustomSelectionBoxPreview selectionBox,boolean showMenu) {

        if (viewControl.getBottomBarController().getEditInZohoSheetView()!=null && (viewControl.getBottomBarController().getEditInZohoSheetView().getVisibility() == View.VISIBLE)){
            viewControl.getBottomBarController().hideInstallBanner(true);
        }
        viewControl.getContextMenuController().dismissMenu();

        viewControl.getAppbarController().onDocumentRenameDone(false);
        selectionBox.setState(0);
        viewControl.getAppbarController().getFindAndReplace().hideFindView();

        // Any tap ends fill-series mode and removes the fill range from the sheet.
        if (viewControl.getGridController().getSelectionBoxView().getSelectionBoxType().equalsIgnoreCase("fill_series")) {
            selectionBox.setSelectionBoxType("Selection");
            sheet.getActiveInfo().removeFill();
        }

        selectionBox.setSelectionType(selectionType);

        // The previous range is kept so the code below can tell a tap that changes the selection
        // from a repeat tap on the same range.
        RangePreview prevActRange = sheet.getActiveInfo().getActiveRange();

        sheet.getActiveInfo().getActiveCellRange();

        SelectionPreview selectionContrl;
        boolean isInFormulaEditMode = viewControl.isInFormulaEditMode();
        if (isInFormulaEditMode) {
            selectionContrl = formulaSelectionController = new RangeSelectionImplPreview(workBook.getResourceId(), workBook.getActiveSheetId(), selectionType, true, false, freezeCellObj);
        } else {
            selectionContrl = selectionController = new RangeSelectionImplPreview(workBook.getResourceId(), workBook.getActiveSheetId(), selectionType, false, true, freezeCellObj);
        }

        RangePreview range;
        // Mode 0 is a plain tap and mode 5 is used for a whole-sheet selection; the drag handlers
        // use 1, 2 and 3.
        int rangeMode = 0;
        if (selectionType == 4) {
            rangeMode = 5;
        }
        range = selectionContrl.getRange(sheet, selectionBox, -1, x, y, -1, rangeMode);

        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(), "onTap "+range);
        selectionBox.setRangeId(((SelectionPropsPreview) range.getProperty()).getId());

        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());

        RangePreview actCellRng = sheet.getActiveInfo().getActiveCellRange();

        float tppos = viewControl.getGridController().getSelectionBoxView().getmTop();
        float height = viewControl.getGridController().getSelectionBoxView().getHt();
        float lpos = viewControl.getGridController().getSelectionBoxView().getmLeft();
        float width = viewControl.getGridController().getSelectionBoxView().getWt();


        // In formula mode the formula bar can take the tap as a range reference. Only when it does
        // not is the tap treated as leaving or moving the edit.
        boolean formulabarDispatched=false;
        if(isInFormulaEditMode){
          formulabarDispatched = viewControl.getFormulaBarController().dispatchOnTapToFormulabar(sheet, selectionBox, range, 0);
        }

        // In edit mode the current edit is submitted first. A formula that was started on another
        // sheet returns to that sheet; otherwise the edit moves to the tapped cell unless that
        // cell is in a pivot table, in a protected range or holds a checkbox.
        if(!formulabarDispatched)
           if (viewControl.isInEditMode()) {
                viewControl.getFormulaBarController().submitAction();
                if (viewControl.isInFormulaEditMode()) {
                    if (!sheet.getAssociatedName().equals(viewControl.getFormulaBarController().getFormulaView().getActiveCellEditSheetId())) {
                        ZSLoggerPreview.LOGD("sheetdetails", "onTap switching sheet");
                        viewControl.setEditMode(sheet, false);
                        viewControl.getBottomBarController().getSheetTabs().switchSheet(viewControl.getFormulaBarController().getFormulaView().getActiveCellEditSheetId(), null);
                        viewControl.getGridController().updateSelectionBoxArray();
                    } else {
                        selectionBox = viewControl.getGridController().getSelectionBoxView();
                        selectionBox.setRangeId(((SelectionPropsPreview) range.getProperty()).getId());
                        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
                        selectionController = new RangeSelectionImplPreview(workBook.getResourceId(), workBook.getActiveSheetId(), selectionType, false, true, freezeCellObj);
                        RangePreview cellEditRange = selectionController.getRange(sheet, selectionBox, -1, x, y, -1, rangeMode);
                        viewControl.getFormulaBarController().notifyNewCellEditRange(cellEditRange);
                        viewControl.getFormulaBarController().getFormulaView().setCursorVisible(true);
                        viewControl.getFormulaBarController().setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                        viewControl.getGridController().updateCellEditSelectionBox(sheet, sheet.getActiveInfo().getActiveCellRange());
                    }
                } else if(sheet.getPivotRanges().isIntersects(actCellRng)){
                    ConfirmationDialog confirmationDialog =new ConfirmationDialog();
                    confirmationDialog.setMessage(R.string.Error_Pivot_Table_Part_Change);
                    confirmationDialog.setPositiveActionLabel(R.string.ok);
                    confirmationDialog.show(viewControl.getSupportFragmentManager(), "LOCKED_CELL_ERROR");
                    viewControl.setEditMode(sheet,false);
                }  else if(sheet.getProtectedRanges().isIntersects(actCellRng)){
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                    confirmationDialog.setMessage(R.string.ProtectedRange_alert_ProtectRangeMessage);
                    confirmationDialog.setPositiveActionLabel(R.string.ok);
                    confirmationDialog.show(viewControl.getSupportFragmentManager(), "LOCKED_CELLS_EDIT");
                    viewControl.setEditMode(sheet,false);
                } else if(sheet.isRangeContainsCheckBox(actCellRng)){
                    viewControl.setEditMode(sheet,false);
                }  else{
                    // Full rows, full columns and the whole sheet cannot become an edit target. A
                    // span of 255 columns or 65535 rows means the range covers every column or
                    // every row.
                    boolean isFullRowOrCol = (range.getEndCol() - range.getStartCol()) == 255 || (range.getEndRow() - range.getStartRow()) == 65535;
                    if(isFullRowOrCol && (selectionBox.getSelectionType() == 1 || selectionBox.getSelectionType() == 2 || range.isSheet())) {
                        viewControl.setEditMode(sheet,false);
                    } else {
                        selectionBox = viewControl.getGridController().getSelectionBoxView();
                        selectionBox.setRangeId(((SelectionPropsPreview) range.getProperty()).getId());
                        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
                        selectionController = new RangeSelectionImplPreview(workBook.getResourceId(), workBook.getActiveSheetId(), selectionType, false, true, freezeCellObj);
                        RangePreview cellEditRange = selectionController.getRange(sheet, selectionBox, -1, x, y, -1, rangeMode);
                        viewControl.getFormulaBarController().notifyNewCellEditRange(cellEditRange);
                        viewControl.getFormulaBarController().getFormulaView().setCursorVisible(true);
                        viewControl.getFormulaBarController().setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                        viewControl.getGridController().updateCellEditSelectionBox(sheet, sheet.getActiveInfo().getActiveCellRange());
                        viewControl.getAssistorObj().checkForCellType(sheet);
                    }
                }
            }

        // Outside edit mode, a cell with a non-empty hyperlink shows the link menu. isTelLink is
        // true for any hyperlink that does not contain "tel:".
        if (!viewControl.isInEditMode() && showMenu) {
            boolean showHyperLink = false;
            boolean isTelLink = false;
            CellContentPreview cellContentObj = sheet.getCellContent(actCellRng.getStartRow(), actCellRng.getStartCol());
            if (cellContentObj != null && cellContentObj.getHyperLink() != null && !cellContentObj.getHyperLink().isEmpty()) {

                showHyperLink = true;
            } if(cellContentObj != null && cellContentObj.getHyperLink() != null && !cellContentObj.getHyperLink().contains("tel:")){
                isTelLink = true;
            }
            // Tolerance for the checkbox hit test: 20 scaled by zoom and device density. For
            // example, zoom 1.2 and density 2 give 48 pixels. The tap point is shifted by the same
            // amount before it is compared with the box centre.
            float del = 20;
            del *= sheet.getZoom();
            del *= SpreadsheetHolderPreview.getInstance().getDeviceDensity();
            x += del;
            y += del;
            ZSLoggerPreview.LOGD("sheetdetails", "x="+x + "  y=" +y + "  centerX="+ ((int)lpos+((int)width/2)) + "  centerY="+((int)tppos+((int)height/2)) + "  touchFactor="+ del +" zoom="+sheet.getZoom()+"  "+SpreadsheetHolderPreview.getInstance().getDeviceDensity());

            // The checkbox toggles only when there is no hyperlink, the sheet is not locked, the
            // cell holds a checkbox and the shifted tap lies within the tolerance of the selection
            // box centre.
            if(!showHyperLink && !workBook.isLocked(sheet.getAssociatedName()) && sheet.isRangeContainsCheckBox(actCellRng) && x> ((int)lpos+((int)width/2)-del) && x<((int)lpos+((int)width/2)+del) && y<((int)tppos+(int)height/2+del) && y>((int)tppos+(int)height/2-del)){

                editCheckBox(sheet);

            }
            else if ((!prevActRange.isEquals(range)) || selectionType != 0) {

                // Header and whole-sheet taps always show the context menu. Cell taps reset the
                // tap count and show either the hyperlink menu or start a new count.
                if (selectionType == 1 || selectionType == 2 || selectionType == 4) {
                    if (!isUnderOcr) viewControl.getContextMenuController().show(range, actCellRng, selectionBox);
                } else {

                    viewControl.getContextMenuController().resetTapCount();
                    if (showHyperLink) {
                        viewControl.getContextMenuController().showHyperlink(range, actCellRng, x, y, viewControl.getGridController().getSelectionBoxView(), isTelLink);
                    } else {
                        if (!isUnderOcr) {
                            viewControl.getContextMenuController().setTapCount();
                            viewControl.getContextMenuController().onTap(getCurrentSheet(), range, selectionBox);
                        }
                    }
                }
            } else if (prevActRange.isEquals(range) && selectionType == 0) {

                // A repeat tap on the same cell alternates by tap count: an even count shows the
                // hyperlink menu or counts the tap, and an odd count opens the context menu.
                if (viewControl.getTapCount() % 2 == 0) {
                    if (showHyperLink) {
                        if (!isUnderOcr)
                            viewControl.getContextMenuController().showHyperlink(range, actCellRng, x, y, viewControl.getGridController().getSelectionBoxView(), isTelLink);
                    } else {
                        if (!isUnderOcr) viewControl.getContextMenuController().setTapCount();
                    }
                } else {
                    if (!isUnderOcr) viewControl.getContextMenuController().show(range, actCellRng, selectionBox);
                }
            }
            AppbarControllerPreview appbarController = viewControl.getAppbarController();
            appbarController.updateStatusBar(workBook, workBook.getActiveSheetId(), range, actCellRng, false);
        }

        // When a tap selects a new filter-header cell while editing is possible, the filter
        // options screen opens, but only if the shifted tap lands near the bottom-right corner of
        // the selection box. A read-only workbook gets a snackbar instead.
        if((!prevActRange.isEquals(range)) && !viewControl.isInEditMode() && sheet.getDataFilter() != null && sheet.getDataFilter().isFilterHeader(actCellRng.getStartRow(), actCellRng.getStartCol()) && workBook.isEditEnabled() && !workBook.isLocked(sheet.getAssociatedName()) && !isDragDrop){
            boolean isEditable = workBook.isEditable();
            if(isEditable) {
                int itempos = (int) tppos + (int) height;
                float del = 100;
                del *= sheet.getZoom();

                // The tolerance here is 100 scaled by zoom only, with no density factor, and it is
                // applied around the point given by the box's right edge and bottom edge.
                float startX = x + del, startY = y + del;
                float width1 = (int)lpos + (int)width;
                if(startX>(width1-del) && startX<(width1+del) && startY<(((float)itempos)+del) && startY>(((float)itempos)-del)){

                Intent intent = new Intent(openDocActivity,DisplayFilterOptionsPreview.class);
                intent.putExtra("rid",workBook.getResourceId());
                openDocActivity.startActivityForResult(intent,1);

                }
            }else {

                final Snackbar readOnlySnackBar = ZSFactoryPreview.getSnackbar(viewControl.getGridController().getSheetLayout(), R.string.access_filter_in_read_only_mode, BaseTransientBottomBar.LENGTH_LONG,null,0);
                readOnlySnackBar.setAction(R.string.dismiss_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readOnlySnackBar.dismiss();
                    }
                });
                readOnlySnackBar.show();
            }
        }

        workBook.isEditable();
        workBook.isLocked(sheet.getAssociatedName());
        sheet.getProtectedRanges().isIntersects(actCellRng);
        if (viewControl.getGridController().getSelectionBoxView().getSelectionType() != 1) {
            viewControl.getGridController().getSelectionBoxView().getSelectionType();
        }

        // Whatever the outcome, the new selection is shared as presence and the selection box is
        // repainted.
        viewControl.getGridController().sendOurPresence(false);

        viewControl.getGridController().updateSelectionBoxPaint();
    }


    /**
     * Starts a drag of the selection box. The touch point is shifted by the offsets from
     * setRawFactorValues, and the controller matching the current mode is used; in formula mode
     * one is created if none exists yet.
     */
    public void onStart(float x, float y, int mode, CustomSelectionBoxPreview selectionBox) {
        viewControl.getContextMenuController().dismissMenu();
        x = x - rawXFactor;
        y = y - rawYFactor;

        SelectionPreview selectionContrl;
        ZSLoggerPreview.LOGD("sheetdetails", "onStart: rangeId "+selectionBox.getRangeId());
        if (viewControl.isInFormulaEditMode()) {
            selectionContrl = formulaSelectionController;
            if (selectionContrl == null)
                selectionContrl = new RangeSelectionImplPreview(workBook.getResourceId(), sheet.getAssociatedName(), selectionBox.getSelectionType(), true, false, freezeCellObj);
            formulaSelectionController = selectionContrl;
        } else if (viewControl.getGridController().getSelectionBoxView().getSelectionBoxType().equalsIgnoreCase("fill_series")) {
            selectionContrl = fillSeriescontroller;
        } else {
            selectionContrl = selectionController;
        }

        // Start, drag and stop pass range modes 1, 2 and 3, each replaced by 5 for whole-sheet
        // selections.
        int rangeMode = 1;
        if (selectionBox.getSelectionType() == 4) {
            rangeMode = 5;
        }
        RangePreview range = selectionContrl.getRange(sheet, selectionBox, selectionBox.getRangeId(), x, y, mode,rangeMode);

        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
        if (viewControl.isInFormulaEditMode()) {
            viewControl.getFormulaBarController().onSelectionBoxDragged(sheet, selectionBox, range, 1);
        } else {
            viewControl.getFormulaBarController().setDummyFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
        }

        viewControl.isInFormulaEditMode();
        viewControl.getGridController().updateSelectionBoxPaint();

    }

    /**
     * Extends the selection during a drag with the controller chosen in onStart. OCR drags update
     * only the box; the formula bar preview and the repaint are skipped.
     */
    public void onDrag(float x, float y, CustomSelectionBoxPreview selectionBox, float dx, float dy, boolean isOcr) {
        x = x - rawXFactor;
        y = y - rawYFactor;
        boolean isFillMode = viewControl.getGridController().getSelectionBoxView().getSelectionBoxType().equalsIgnoreCase("fill_series");

        SelectionPreview selectionContrl;
        ZSLoggerPreview.LOGD("sheetdetails", "onDrag "+ viewControl.isInFormulaEditMode());
        // Unlike onStart, no formula controller is created here, so in formula mode onStart must
        // have run for this drag.
        if (viewControl.isInFormulaEditMode()) {
            selectionContrl = formulaSelectionController;
        } else if (isFillMode) {
            selectionContrl = fillSeriescontroller;
        } else {
            selectionContrl = selectionController;
        }
        int rangeMode = 2;
        if (selectionBox.getSelectionType() == 4) {
            rangeMode = 5;
        }
        RangePreview range = selectionContrl.getRange(sheet, selectionBox, selectionBox.getRangeId(), x, y, -1,rangeMode);
        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());


        if (!isOcr) {
            if (viewControl.isInFormulaEditMode()) {
                viewControl.getFormulaBarController().onSelectionBoxDragged(sheet, selectionBox, range, 2);


            } else {
                viewControl.getFormulaBarController().setDummyFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
            }

            viewControl.isInFormulaEditMode();
            viewControl.getGridController().updateSelectionBoxPaint();
        }
    }


    /**
     * Ends a drag: the final range is fixed, the formula bar is told or previewed, and for normal
     * selections a checkbox may toggle or the context menu opens.
     */
    public void onStop(float x, float y, int mode, CustomSelectionBoxPreview selectionBox) {
        ZSLoggerPreview.LOGD("sheetdetails", "onStop ");
        x = x - rawXFactor;
        y = y - rawYFactor;
        boolean isFillMode = viewControl.getGridController().getSelectionBoxView().getSelectionBoxType().equalsIgnoreCase("fill_series");

        SelectionPreview selectionContrl;
        if (viewControl.isInFormulaEditMode()) {
            selectionContrl = formulaSelectionController;
        } else if (isFillMode) {
            selectionContrl = fillSeriescontroller;
        } else {
            selectionContrl = selectionController;
        }
        int rangeMode = 3;
        if (selectionBox.getSelectionType() == 4) {
            rangeMode = 5;
        }
        RangePreview range = selectionContrl.getRange(sheet, selectionBox, selectionBox.getRangeId(), x, y, mode,rangeMode);
        selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());

        float tppos = viewControl.getGridController().getSelectionBoxView().getmTop();
        float height = viewControl.getGridController().getSelectionBoxView().getHt();
        float lpos = viewControl.getGridController().getSelectionBoxView().getmLeft();
        float width = viewControl.getGridController().getSelectionBoxView().getWt();

        // In formula mode the range is sent to the formula; otherwise the preview is refreshed,
        // unless an edit is active so its text is kept.
        if (viewControl.isInFormulaEditMode()) {
            viewControl.getFormulaBarController().onSelectionBoxDragged(sheet, selectionBox, range, 3);
        } else if (!viewControl.isInEditMode()) {

            viewControl.getFormulaBarController().setDummyFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
        }

        // Same checkbox hit test as in onTap, measured from the selection box centre with a
        // tolerance of 20 scaled by zoom and density.
        if(!viewControl.isInFormulaEditMode()&& !isFillMode) {
            float del = 20;
            del *= sheet.getZoom();
            del *= SpreadsheetHolderPreview.getInstance().getDeviceDensity();
            x += del;
            y += del;
            int centerX = (int)lpos + (int)width/2, itempos = (int)tppos+(int)height/2;
            RangePreview actcell = sheet.getActiveInfo().getActiveCellRange();
            boolean showHyperLink = false;
            CellContentPreview cellContentObj = sheet.getCellContent(actcell.getStartRow(), actcell.getStartCol());
            if(cellContentObj != null && cellContentObj.getHyperLink() != null && !cellContentObj.getHyperLink().isEmpty())
                showHyperLink = true;

            if(!showHyperLink && !workBook.isLocked(sheet.getAssociatedName()) && sheet.isRangeContainsCheckBox(sheet.getActiveInfo().getActiveCellRange()) && x> ((float)centerX-del) && x<((float)centerX+del) && y<((float)itempos+del) && y>((float)itempos-del)){
                editCheckBox(sheet);
            }else if(!isUnderOcr) viewControl.getContextMenuController().show(sheet.getActiveInfo().getActiveRange(),sheet.getActiveInfo().getActiveCellRange(),selectionBox);

        }

        AppbarControllerPreview appbarController = viewControl.getAppbarController();

        RangePreview actCellRng = sheet.getActiveInfo().getActiveCellRange();
        appbarController.updateStatusBar(workBook, workBook.getActiveSheetId(), range, actCellRng, true);

        viewControl.getGridController().sendOurPresence(false);
        viewControl.getGridController().updateSelectionBoxPaint();
    }



    /**
     * Moves to a find result. Row and column both -1 mean no match and show an alert; any other
     * pair selects that cell, and a toast marks a wrap past the active cell on the active sheet.
     * All UI work is posted to the UI thread.
     */
    public void changeSelection(final String sheetName, final int row,final int col, final boolean isNext){
        final EditText findAndReplaceEditText = viewControl.getAppbarController().getFindAndReplace().getFocusedTextField();

        if(row!=-1 && col !=-1) {
            final String sheetID = workBook.getSheetId(sheetName);
            final WRangePreview range = new WRangeImplPreview(sheetID, row, col, row, col);
            RangePreview actCell = sheet.getActiveInfo().getActiveCellRange();
            // The active position is read before posting so the wrap check compares with the cell
            // that was active when the search ran.
            final int actRow = actCell.getStartRow();
            final int actCol = actCell.getEndCol();
            openDocActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     if(isEndOfSearch(isNext, actRow, actCol, row, col) && sheetID.equals(workBook.getActiveSheetId())) {
                         displayAnimation();
                        Toast.makeText(openDocActivity,R.string.search_reached_end_of_sheet,Toast.LENGTH_SHORT).show();

                    }

                    goToRng(sheetID, range);
                    if(findAndReplaceEditText!=null)
                    viewControl.hideKeyboard(findAndReplaceEditText.getWindowToken());
                }
            });
        }else if(row ==-1 && col == -1){
            openDocActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The alert is skipped if the activity is closing, since a dialog cannot be
                    // shown on a finishing or destroyed activity.
                    if(!openDocActivity.isDestroyed() && !openDocActivity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(openDocActivity);
                        builder.setMessage(R.string.cannot_find_search);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        PopupWindowUtilPreview.setAlertWidth(dialog, context);
                        if(findAndReplaceEditText!=null)
                            viewControl.hideKeyboard(findAndReplaceEditText.getWindowToken());
                    }
                }
            });
        }
    }
    /**
     * Shows the end-of-search marker and starts a fade. The listener hides the marker again when
     * the fade ends.
     */
    private void displayAnimation(){
        openDocActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewControl.getGridController().getSheetLayout().findViewById(R.id.endofsearch).setVisibility(View.VISIBLE);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewControl.getGridController().getSheetLayout().findViewById(R.id.endofsearch).setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                viewControl.getGridController().getSheetLayout().findViewById(R.id.endofsearch).startAnimation(fadeOut);
                viewControl.getGridController().getSheetLayout().findViewById(R.id.endofsearch).setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Runs only once the main pane has a height. A change in width lays the frozen panes out
     * again; in every case the scroll bars are reset and the selection is brought back into view.
     */
    public void gridSizeChanged(int w, int h, int oldw, int oldh) {
        ZSLoggerPreview.LOGD("sheetdetails","gridSizeChanged "+"oldddddw "+oldw +" oldh "+oldh+" w "+w+" h "+h+" zero "+viewControl.getGridController().getPaneZeroHeight());
        if(viewControl.getGridController().getPaneZeroHeight() > 0) {
            if(oldw != w && freezeCellObj!=null) {
                freezeCellObj.setFreezedListView();
            }
            viewControl.getGridController().resetScrollBars();
            scrollToSelectionBox(viewControl.getGridController().getSelectionBoxView(), true);
        }
    }

    /**
     * Scrolls just enough to bring the active cell of the selection box into view, separately for
     * the main and frozen panes. Row or whole-sheet selections in the grid's own box skip the
     * horizontal step, and column or whole-sheet selections skip the vertical one.
     */
    public void scrollToSelectionBox(CustomSelectionBoxPreview sb, boolean updateScroll) {
        ZSLoggerPreview.LOGD(SheetDetailsPreview.class.getSimpleName(),"scrollToSelectionBox "+viewControl.isInEditMode());
        if (sb == null) return;

        float vertScroll = 0, horScroll = 0;
         ViewportBoundariesPreview temp = sheet.getViewportBoundaries();

        float freezePaneXScroll = 0,freezePaneYScroll = 0 ;
        RangePreview activeRangeNew = sheet.getActiveInfo().getActiveCellRange();
        //SCROLLING LOGIC FOR COLUMN SELECTED AND BOTH COL AND ROW SELECTED
        if (!(sb == viewControl.getGridController().getSelectionBoxView() && (sb.getSelectionType() == 2 || sb.getSelectionType() == 4))) {
            // For example, if the cell's top is 780 pixels below the pane top, the row is 40
            // pixels tall and the pane is 800 pixels high, the bottom overflows by 20 pixels, and
            // that amount (in sheet units) is added to the vertical offset.
            float height = GridUtilsPreview.multiplyFactor(sheet.getRowHeight(activeRangeNew.getStartRow()), sheet.getZoom());
            if (activeRangeNew.getStartRow() < freezeCellObj.getFreezedRows()) {
                float verticalFreezeMovedYFactor = GridUtilsPreview.multiplyFactor(sb.getSelectionRowTop(),sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(),sheet.getZoom());
                // A cell in the frozen rows adjusts the frozen offset against the frozen band's
                // height. A cell above the visible top moves back by its distance above it.
                if (viewControl.getGridController().getFreezePaneHeight() < (verticalFreezeMovedYFactor + height)) {

                    freezePaneYScroll = GridUtilsPreview.divideFactor(verticalFreezeMovedYFactor + height - (float)viewControl.getGridController().getFreezePaneHeight(), sheet.getZoom());
                } else if ((verticalFreezeMovedYFactor + height) < 0)
                    freezePaneYScroll = GridUtilsPreview.divideFactor(GridUtilsPreview.multiplyFactor(sb.getSelectionRowTop(), sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getVerticalFreezeScroll(), sheet.getZoom()), sheet.getZoom());
            } else {
                float verticalFrec = GridUtilsPreview.multiplyFactor(sb.getSelectionRowTop(), sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getVerticalScroll(), sheet.getZoom());
                if (viewControl.getGridController().getPaneZeroHeight() < (verticalFrec + height)) {
                    vertScroll = GridUtilsPreview.divideFactor(verticalFrec + height - (float)viewControl.getGridController().getPaneZeroHeight(), sheet.getZoom());
                } else if ((verticalFrec + height) < 0)
                    vertScroll = GridUtilsPreview.divideFactor(verticalFrec, sheet.getZoom());
            }
        }

        // Applied even when the amount is 0, so the viewport rows are recalculated.
        scrollRow(temp.getVerticalScroll() + vertScroll);
        ZSLoggerPreview.LOGD(SheetDetailsPreview.class.getSimpleName(),"scrollToSelectionBox "+vertScroll+" "+temp.getVerticalScroll());
        if (freezeCellObj.getFreezedPane() == 2 || freezeCellObj.getFreezedPane() == 1)
            freezeCellObj.scrollFreezeRow(temp.getVerticalFreezeScroll() + freezePaneYScroll);

        //SCROLLING LOGIC FOR ROW SELECTED AND BOTH COL AND ROW SELECTED
        if (!(sb == viewControl.getGridController().getSelectionBoxView() && (sb.getSelectionType() == 1 || sb.getSelectionType() == 4))) {
            float width = GridUtilsPreview.multiplyFactor(sheet.getColumnWidth(activeRangeNew.getStartCol()), sheet.getZoom());
            if (activeRangeNew.getStartCol() < freezeCellObj.getFreezedColumns()) {
                float HorWidth = GridUtilsPreview.multiplyFactor(sb.getSelectionColLeft(), sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom());
                if (viewControl.getGridController().getFreezePaneWidth() < (HorWidth + width)) {

                    freezePaneXScroll = GridUtilsPreview.divideFactor(HorWidth + width - (float)viewControl.getGridController().getFreezePaneWidth(), sheet.getZoom());
                } else if ((HorWidth + width) < 0)
                    freezePaneXScroll = GridUtilsPreview.divideFactor(GridUtilsPreview.multiplyFactor(sb.getSelectionColLeft(), sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getHorizontalFreezeScroll(), sheet.getZoom()), sheet.getZoom());
            } else {
                float horWidth = GridUtilsPreview.multiplyFactor(sb.getSelectionColLeft(), sheet.getZoom()) - GridUtilsPreview.multiplyFactor(temp.getHorizontalScroll(), sheet.getZoom());
                if (viewControl.getGridController().getPaneZeroWidth() < (horWidth + width)) {
                    horScroll = GridUtilsPreview.divideFactor(horWidth + width - viewControl.getGridController().getPaneZeroWidth(), sheet.getZoom());
                } else if ((horWidth + width) < 0)
                    horScroll = GridUtilsPreview.divideFactor(horWidth, sheet.getZoom());
            }
        }
        scrollCol(temp.getHorizontalScroll() + horScroll);
        if (freezeCellObj.getFreezedPane() == 3 || freezeCellObj.getFreezedPane() == 1)
            freezeCellObj.scrollFreezeCol(temp.getHorizontalFreezeScroll() + freezePaneXScroll);

        // With nothing to scroll and no forced update, a repaint is enough. Otherwise data is
        // fetched and the boundaries are re-applied.
        if(!updateScroll && horScroll==0 && freezePaneXScroll==0 && vertScroll==0 && freezePaneYScroll==0){
            viewControl.getGridController().updateGridPaint();
        }
        else {
            getCellData();
            updateGridBoundaries(false);
            }
        syncOleScroll(temp);
    }

    /**
     * Puts the top-left of the given cell at the top-left of its pane, using the frozen offsets
     * for frozen rows or columns. With showActiveCell, a tap one pixel inside the grid corner
     * selects the first visible cell.
     */
    public void scrollToCell(int row, int col,boolean showActiveCell) {

        if (row < freezeCellObj.getFreezedRows()) {
            freezeCellObj.scrollFreezeRow(sheet.getRowTop(row));
        } else {
            scrollRow(sheet.getRowTop(row));
        }
        if (col < freezeCellObj.getFreezedColumns()) {
            freezeCellObj.scrollFreezeCol(sheet.getColumnLeft(col));
        } else {
            scrollCol(sheet.getColumnLeft(col));
        }

        getCellData();
        viewControl.getGridController().updateGridView(false, false);
        if(showActiveCell){
            setTapSelectionRowColValues(viewControl.getGridController().getRowLayoutWidth()+1,viewControl.getGridController().getColLayoutHeight()+1,false,0);
        }

        syncOleScroll(sheet.getViewportBoundaries());
    }

    /**
     * The sheet parameter is a sheet id and hides the field, so the current sheet is reached
     * through this.sheet. A range outside the visible rows or columns is scrolled to first; a
     * range on another sheet is handled the same way once the sheet switch finishes.
     */
    public void goToRng(String sheet, final RangePreview rng){
        if(sheet!=null && sheet.equals(workBook.getActiveSheetId())){
            if(rng.isRow() && (rng.getStartRow() < this.sheet.getViewportBoundaries().getStartRow() || rng.getEndRow() > this.sheet.getViewportBoundaries().getEndRow())){
                scrollToCell(rng.getStartRow(),this.sheet.getViewportBoundaries().getStartCol(),false);
            }else if(rng.isCol() && (rng.getStartCol() < this.sheet.getViewportBoundaries().getStartCol() || rng.getEndCol() > this.sheet.getViewportBoundaries().getEndCol())){
                scrollToCell(this.sheet.getViewportBoundaries().getStartRow(),rng.getStartCol(),false);
            }else if(!rng.isCol() && !rng.isRow() && ( rng.getStartRow() < this.sheet.getViewportBoundaries().getStartRow() || rng.getEndRow() > this.sheet.getViewportBoundaries().getEndRow() || rng.getStartCol() < this.sheet.getViewportBoundaries().getStartCol() || rng.getEndCol() > this.sheet.getViewportBoundaries().getEndCol())){
                scrollToCell(rng.getStartRow(),rng.getStartCol(),false);
            }
            updateSelectionRange(rng);
        }else{
            viewControl.getBottomBarController().getSheetTabs().switchSheet(sheet, new SwitchSheetActionPreview.SheetSwitchListener(){
                @Override
                public void onSheetSwitched(boolean switched) {
                    if(rng.isRow() && (rng.getStartRow() < SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartRow() || rng.getEndRow() > SheetDetailsPreview.this.sheet.getViewportBoundaries().getEndRow())){
                        scrollToCell(rng.getStartRow(),SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartCol(),false);
                    }else if(rng.isCol() && (rng.getStartCol() < SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartCol() || rng.getEndCol() > SheetDetailsPreview.this.sheet.getViewportBoundaries().getEndCol())){
                        scrollToCell(SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartRow(),rng.getStartCol(),false);
                    }else if(!rng.isCol() && !rng.isRow() && ( rng.getStartRow() < SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartRow() || rng.getEndRow() > SheetDetailsPreview.this.sheet.getViewportBoundaries().getEndRow() || rng.getStartCol() < SheetDetailsPreview.this.sheet.getViewportBoundaries().getStartCol() || rng.getEndCol() > SheetDetailsPreview.this.sheet.getViewportBoundaries().getEndCol())){
                        scrollToCell(rng.getStartRow(),rng.getStartCol(),false);
                    }
                    updateSelectionRange(rng);
                }
            });
        }
    }



    /**
     * The range is widened with getExtendedRange before use, and the active cell becomes the
     * top-left cell of that widened range.
     */
    public void updateSelectionRange(RangePreview rng){
        rng = sheet.getExtendedRange(rng.getStartRow(),rng.getStartCol(),rng.getEndRow(),rng.getEndCol());
        CustomSelectionBoxPreview selectionBox = viewControl.getGridController().getSelectionBoxView();
        final int type = GridUtilsPreview.getSelectionType(rng);
        selectionController = new RangeSelectionImplPreview(workBook.getResourceId(), sheet.getAssociatedName(), type, false, true, freezeCellObj);
        // The range is stored under the selection box's current range id with an empty type.
        sheet.getActiveInfo().addSelection(rng, selectionBox.getRangeId(), "");
        sheet.setActiveCell(sheet.getExtendedRange(rng.getStartRow(),rng.getStartCol(),rng.getStartRow(),rng.getStartCol()));
        // Called after addSelection so the box type is checked against the widened range.
        updateSelectionType(rng, selectionBox.getSelectionType());
        ZSLoggerPreview.LOGD("sheetdetails", "goToRng: "+rng+" selectiontype "+selectionBox.getSelectionType());
        selectionBox.updateSelectionBox(rng.getStartRow(), rng.getEndRow(), rng.getStartCol(), rng.getEndCol());
        RangePreview actRng = sheet.getActiveInfo().getActiveRange();
        RangePreview actCell = sheet.getActiveInfo().getActiveCellRange();
        viewControl.getFormulaBarController().setDummyFormulabarContent(sheet, actCell);
        ZSLoggerPreview.LOGD("sheetdetails", "goToRng: actRng "+actRng+" actCell "+actCell);
        viewControl.getAppbarController().updateStatusBar(workBook, sheet.getAssociatedName(), actRng, actCell, false);
        viewControl.getGridController().updateGridPaint();
        viewControl.getGridController().sendOurPresence(false);
        syncOleScroll(sheet.getViewportBoundaries());

    }

    /**
     * Updates the box's selection type only when the range no longer fits it, such as a box still
     * marked whole-sheet for a range that is not the whole sheet. Otherwise the type set by the
     * caller is kept.
     */
    private void updateSelectionType(RangePreview rng, int type) {
        boolean changeSheetType = false;
        boolean changeColType = false;
        boolean changeRowType = false;

        if (!rng.isSheet() && (type == 4)) {
            changeSheetType = true;
        }
        if (!rng.isCol() && (type == 2)) {
            changeColType = true;
        }
        if (!rng.isRow() && (type == 1)) {
            changeRowType = true;
        }

        if (changeSheetType || changeColType || changeRowType) {
            viewControl.getGridController().getSelectionBoxView().setSelectionType(GridUtilsPreview.getSelectionType(rng));
        }
    }
    /**
     * Builds the fill controller from the current freeze state and selection type. The first
     * getRange call with id -1 and position 0, 0 prepares the fill range before the box switches
     * to "fill_series".
     */
    public void switchSelectionToFillSeries() {
        fillSeriescontroller = new FillSeriesImplPreview(freezeCellObj, viewControl.getGridController().getSelectionBoxView().getSelectionType());
        fillSeriescontroller.getRange(sheet, viewControl.getGridController().getSelectionBoxView(), -1, 0, 0, viewControl.getGridController().getSelectionBoxView().getSelectionType(), 0);
        viewControl.getGridController().getSelectionBoxView().setSelectionBoxType("fill_series");
        viewControl.getGridController().getSelectionBoxView().updateSelectionView();
        viewControl.getGridController().updateGridPaint();

    }

    /**
     * Only the box type and its drawing are reset; the fill range stored on the sheet is left for
     * onTap to remove.
     */
    public void switchSelectionToRangeSelection() {
        viewControl.getGridController().getSelectionBoxView().setSelectionBoxType("Selection");
        viewControl.getGridController().getSelectionBoxView().updateSelectionView();
        viewControl.getGridController().updateGridPaint();
    }



     public EditorActivityPreview getDocumentActivity(){
            return openDocActivity;
    }

    /**
     * Runs the edit checks for the active cell before opening the editor. Cells with a checkbox
     * never open the editor. If a check interrupts, its message key is shown; only a completed
     * chain opens the editor.
     */
    private void validateCellEdit() {

        SubmitPreview submit = new SubmitPreview(
                workBook.getResourceId(), sheet.getAssociatedName(),
                sheet.getActiveInfo().getActiveRow(), sheet.getActiveInfo().getActiveCol(),
                "", "", null
        );



        if(sheet.hasCheckbox(sheet.getActiveInfo().getActiveRow(), sheet.getActiveInfo().getActiveCol()))
            return;

        TestRunnerPreview cellTest = new TestRunnerPreview(
                submit,
                new ChainExecutionListenerPreview() {
                    @Override
                    public boolean onInterrupt(boolean displayError, final int msgKey) {

                        ErrorHandlerPreview.showMessage(true, openDocActivity, msgKey, new ErrorHandlerPreview.ErrorListener() {
                            @Override
                            public void onCancel() {
                                ZSLoggerPreview.LOGD("onCancel", "ErrorMessage "+msgKey);
                            }

                            @Override
                            public void onConfirm() {
                                ZSLoggerPreview.LOGD("onConfirm", "ErrorMessage "+msgKey);
                            }
                        });

                        // Returning false reports the interruption as handled after the message is
                        // shown.
                        return false;
                    }

                    @Override
                    public void onChainCompleted() {
                        SheetDetailsPreview.this.showEditTextView();
                    }
                });

        cellTest.doFilter();
    }

    /**
     * Adds the label to the decor view centred and above other views the first time. The label
     * shows zoom divided by 1.2, so a stored 1.2 reads "100%"; at the limits the maximum or
     * minimum string is shown instead.
     */
    public void showZoomLayout(float zoom){

        if(zoomLayout.getParent()==null) {
            zoomLayout.setZ(1001F);
            ((ViewGroup) openDocActivity.getWindow().getDecorView()).addView(zoomLayout);
            zoomLayout.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
            zoomLayout.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
            ((FrameLayout.LayoutParams) zoomLayout.getLayoutParams()).gravity = Gravity.CENTER;
        }
        zoom/=1.2f;
        String zoomText = (int)(zoom*100)+"%";
        if(zoom >= 2.0) zoomText = context.getResources().getString(R.string.maximum);
        else if(zoom <= .5){
            zoomText = context.getResources().getString(R.string.minimum);
        }
        zoomLayout.setText(zoomText);
    }
    /**
     * Detaches the zoom label from the decor view; showZoomLayout attaches it again on the next
     * pinch.
     */
    public void hideZoomText(){

        ((ViewGroup)openDocActivity.getWindow().getDecorView()).removeView(zoomLayout);

    }

    /**
     * Returns the zoomed x and y offsets of one pane for the given side index. Main-pane offsets
     * subtract the min scroll so they start at 0 where the frozen area ends. For layout 1 the side
     * order is top-left, top-right, bottom-left, bottom-right; for layouts 2 and 3, side 0 is the
     * frozen pane and any other side the main one.
     */
    public float[] getScrolledValuesOfQuadrant(int side){
        ViewportBoundariesPreview boundaries = sheet.getViewportBoundaries();
        float freezeScrollXFactor = boundaries.getHorizontalFreezeScroll(), freezeScrollYFactor = boundaries.getVerticalFreezeScroll(), scrollXFactor = boundaries.getHorizontalScroll(), scrollYFactor = boundaries.getVerticalScroll();
        int freezePaneType = freezeCellObj.getFreezedPane();
        switch (freezePaneType) {
            case 2:
                if (side == 0)
                    return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(freezeScrollYFactor, sheet.getZoom())};
                else
                    return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor - minVerScroll, sheet.getZoom())};
            case 3:
                if (side == 0)
                    return new float[]{GridUtilsPreview.multiplyFactor(freezeScrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor, sheet.getZoom())};
                else
                    return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor - minHorScroll, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor, sheet.getZoom())};
            case 1:
                if (side == 0)
                    return new float[]{GridUtilsPreview.multiplyFactor(freezeScrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(freezeScrollYFactor, sheet.getZoom())};
                else if (side == 1)
                    return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor - minHorScroll, sheet.getZoom()), GridUtilsPreview.multiplyFactor(freezeScrollYFactor, sheet.getZoom())};
                else if (side == 2)
                    return new float[]{GridUtilsPreview.multiplyFactor(freezeScrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor - minVerScroll, sheet.getZoom())};
                else
                    return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor - minHorScroll, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor - minVerScroll, sheet.getZoom())};
            default:
                return new float[]{GridUtilsPreview.multiplyFactor(scrollXFactor, sheet.getZoom()), GridUtilsPreview.multiplyFactor(scrollYFactor, sheet.getZoom())};
        }
    }

    /**
     * Gives the embedded-object controller the current offsets for every pane of the freeze
     * layout, then applies them with doScroll. It is used after jumps that bypass scrollSheet.
     */
    void syncOleScroll(ViewportBoundariesPreview boundaries) {

        ZSLoggerPreview.LOGD("sheetdetails","syncOleScroll olescroll synced ");
        int freezePaneType = freezeCellObj.getFreezedPane();
        switch (freezePaneType) {
            case 2:
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalFreezeScroll(), sheet.getZoom()), 0);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalScroll() - minVerScroll, sheet.getZoom()), 1);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalScroll(), sheet.getZoom()), 0, 1);
                break;
            case 3:
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalFreezeScroll(), sheet.getZoom()), 0);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalScroll() - minHorScroll, sheet.getZoom()), 1);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalScroll(), sheet.getZoom()), 0, 1);
                break;
            case 1:
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalFreezeScroll(), sheet.getZoom()), 0, 1);
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalScroll() - minVerScroll, sheet.getZoom()), 2, 3);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalFreezeScroll(), sheet.getZoom()), 0, 2);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalScroll() - minHorScroll, sheet.getZoom()), 1, 3);
                break;
            default:
                viewControl.getOleController().measureScrollRow(GridUtilsPreview.multiplyFactor(boundaries.getVerticalScroll(), sheet.getZoom()), 0);
                viewControl.getOleController().measureScrollCol(GridUtilsPreview.multiplyFactor(boundaries.getHorizontalScroll(), sheet.getZoom()), 0);
                break;
        }
        viewControl.getOleController().doScroll();
    }

    public WorkbookPreview getWorkBook(){
        return this.workBook;
    }

    /**
     * Jumps forward by one visible page: the new top row is one past the current last row. For
     * example, visible rows 100..130 go to 131, capped at 65535.
     */
    public void scrollPageDown() {

        int fromRow = sheet.getViewportBoundaries().getStartRow();
        int fromCol = sheet.getViewportBoundaries().getStartCol();
        int endRow = sheet.getViewportBoundaries().getEndRow();

        int rowDiff = endRow - fromRow;
        int toRow = fromRow + rowDiff + 1;

        if (toRow > 65535)
            toRow = 65535;

        scrollToCell(toRow, fromCol,false);
    }

    /**
     * Jumps back by the same number of rows. For example, rows 100..130 give 100 - 30 = 70,
     * floored at 0.
     */
    public void scrollPageUp() {

        int fromRow = sheet.getViewportBoundaries().getStartRow();
        int fromCol = sheet.getViewportBoundaries().getStartCol();

        int rowDiff = sheet.getViewportBoundaries().getEndRow() - fromRow;
        int toRow = fromRow - rowDiff;

        if (toRow < 0)
            toRow = 0;

        scrollToCell(toRow, fromCol,false);
    }

    /**
     * Toggles the checkbox in the active range's top-left cell: a display value of exactly "TRUE"
     * sends 0 and anything else sends 1. A missing range or display value does nothing.
     */
    public void editCheckBox(SheetPreview sheet) {
        RangePreview range = workBook.getActiveSheet().getActiveInfo().getActiveRange();
        if(range!=null){
            CellContentPreview cellContent = sheet.getCellContent(range.getStartRow(),range.getStartCol());
            if(cellContent!=null && cellContent.getDisplayValue()!=null){
                boolean isChecked = cellContent.getDisplayValue().equals("TRUE")?false:true;

                GridActionPreview.checkbox(viewControl,workBook.getActiveSheetId(),range.getStartRow(),range.getStartCol(),range.getEndRow(),range.getEndCol(), 322,isChecked ? 1 : 0,workBook.getResourceId(),workBook.getActiveSheet().getName());
            }
        }
    }

    /**
     * After cells are merged or unmerged, the fill, active and active-cell ranges are widened with
     * getExtendedRange in place, so any code holding these objects sees the new bounds. They are
     * then registered again. A range clipboard on the same sheet is widened in the same way.
     */
    public void extendSelectionOnMergeCellsStatusChange(String mergeSheetId) {
        RangePreview<SelectionPropsPreview> fill = sheet.getActiveInfo().getFillRange();
        RangePreview<SelectionPropsPreview> active = sheet.getActiveInfo().getActiveRange();
        RangePreview<SelectionPropsPreview> actCell = sheet.getActiveInfo().getActiveCellRange();
        ServerClipPreview serverClip =  SpreadsheetHolderPreview.getInstance().getClipObject();

        //EXTEND FILL RANGE
        if(fill !=null) {
            // The fill range is optional, but when it exists its properties must be present
            // because its id and type are read.
            RangePreview fillExtended = sheet.getExtendedRange(fill);
            fill.copyValues(fillExtended);
            sheet.getActiveInfo().addFill(fill,fill.getProperty().getId(), fill.getProperty().getType(),-1);
        }

        //EXTEND ACTIVE RANGE
        RangePreview activeExtended = sheet.getExtendedRange(active);
        active.copyValues(activeExtended);

        //EXTEND ACTIVE CELL RANGE
        RangePreview actCellExtended = sheet.getExtendedRange(actCell);
        actCell.copyValues(actCellExtended);

        sheet.getActiveInfo().addSelection(active,active.getProperty().getId(), active.getProperty().getType());
        sheet.getActiveInfo().setActiveCellRange(actCell,actCell.getStartRow(),actCell.getStartCol());

        //EXTEND SERVER CLIP IF ITS RANGECLIP
        if(serverClip!=null && serverClip.getSheetId().equals(mergeSheetId) && serverClip instanceof RangeServerClipPreview){
            RangePreview mergeCpyRng = ((RangeServerClipPreview) serverClip).getCombinedRange();
            if(mergeCpyRng!=null) {
                mergeCpyRng.copyValues(sheet.getExtendedRange(mergeCpyRng));
            }
        }
    }

    /**
     * Requests validation on the UI side and repaints the grid without fetching data.
     */
    public void invalidateOnUi() {
        viewControl.getGridController().setValidateOnUI(true);
        viewControl.getGridController().updateGridView(false, false);
    }

    /**
     * Tells whether a find result has wrapped past the active cell. When searching forward it is
     * true if the result lies above and to the left, or in the same column above, or in the same
     * row to the left; backward mirrors this. For example, active (10,5) and result (3,2) going
     * forward returns true.
     */
    private boolean isEndOfSearch(boolean isNext ,int actRow ,int actCol ,int row ,int col) {
        boolean c2 = isNext && ((actRow>row && actCol>col) || (actRow>row && col==actCol) || (actCol>col && row==actRow)) ;
        boolean c1 = !isNext && ((actRow<row && actCol<col) || (actRow<row && col==actCol) || (actCol<col && row==actRow)) ;
        return  c2 || c1;
    }

}
