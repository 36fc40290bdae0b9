/*
 * Renders a spreadsheet grid as an Android View by handing its canvas to a clip-layout helper on
 * each draw, while a data controller holds the pane and cell state. Callers pass in a workbook and
 * sheet through invalidateView or setSheetInfo. Those calls refresh the controller's pane info and
 * schedule a redraw, and onDraw then paints with the last workbook passed. Header sizes scale with
 * screen density at construction and with sheet zoom afterwards. getContentBitmap separately
 * paints a block of rows and columns into an off-screen bitmap.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.ClipGridLayoutPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.GridDataControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.TileInfoPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

@SuppressLint("DrawAllocation")
public class CanvasCellViewPreview extends View {

    private WorkbookPreview workbook;
    private int freezeRowHt;
    private int freezeColWt;
    private SheetDetailsPreview sheetDetails;
    ClipGridLayoutPreview clipGridLayout;
    GridDataControllerPreview gridDataController;
    private Context context;
    private int rowHeaderWidth = 0;
    private int colHeaderHeight = 0;
    private SheetPreview activeSheet;
    private boolean hideHeaders = false;
    private boolean skipGridSizeChange = false;


    public CanvasCellViewPreview(Context context, SheetDetailsPreview sheetDetails) {
        super(context);
        this.sheetDetails = sheetDetails;
        initialize(context);
    }

    private void initialize(Context context) {
        // Backs the view with a hardware layer, so it is drawn into an off-screen texture that the
        // system composites.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        this.context = context;
        // Both helpers get this view and the same sheetDetails, so they share one source of sheet,
        // freeze and boundary data.
        gridDataController = new GridDataControllerPreview(this, sheetDetails);
        clipGridLayout = new ClipGridLayoutPreview(context, this, sheetDetails);
        // Starting header sizes are 30 and 26 scaled by density, so density 2 gives 60 and 52 px.
        // Once a sheet is known, updateHeadersParameter replaces them with zoom-based values.
        rowHeaderWidth = (int) (30 * SpreadsheetHolderPreview.getInstance().getDeviceDensity());
        colHeaderHeight = (int) (26 * SpreadsheetHolderPreview.getInstance().getDeviceDensity());
    }

    public void setFreezeRowHt(int freezeRowHt) {
        this.freezeRowHt = freezeRowHt;
    }

    public int getFreezedRowHeadersHeight() {
        return freezeRowHt;
    }

    public void setFreezeColWt(int freezeColWt) {
        this.freezeColWt = freezeColWt;
    }

    public int getFreezedColHeadersWidth() {
        return freezeColWt;
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    public int getColHeaderHeight() {
        return colHeaderHeight;
    }

    public int getColumnHeaderWidth() {
        // Space left for column headers after the row header and frozen columns: width 1000,
        // header 60 and freeze 200 give 740.
        return getWidth() - rowHeaderWidth - freezeColWt;
    }

    public int getRowHeaderHeight() {
        return getHeight() - colHeaderHeight - freezeRowHt;
    }

    public int getFreezePaneHeight() {
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        if (freezeCellObj != null) {
            // Only pane codes 2 and 1 report the stored frozen row height. Any other code, or a
            // missing freeze object, gives 0.
            return freezeCellObj.getFreezedPane() == 2 || freezeCellObj.getFreezedPane() == 1 ? freezeRowHt : 0;
        }
        return 0;
    }

    public int getFreezePaneWidth() {
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        if (freezeCellObj != null) {
            // Only pane codes 3 and 1 report the stored frozen column width. Otherwise the result
            // is 0.
            return freezeCellObj.getFreezedPane() == 3 || freezeCellObj.getFreezedPane() == 1 ? freezeColWt : 0;
        }
        return 0;
    }

    public void resetFreezeValues() {
        freezeColWt = freezeRowHt = 0;
        // Clears the controller's freeze values too, so both copies stay in step.
        gridDataController.resetFreezeValues();
    }

    public void setSheetInfo(SheetPreview activeSheet) {
        this.activeSheet = activeSheet;
        // A new sheet turns size-change forwarding back on after a skipGridSizeChange(true) call.
        skipGridSizeChange = false;
        updateHeadersParameter();
    }

    public void updateHeadersParameter() {
        if (activeSheet != null) {
            // Hidden headers collapse to 0. With no active sheet this does nothing, and the
            // density-based sizes from initialize remain.
            rowHeaderWidth = hideHeaders ? 0 : (int) GridUtilsPreview.multiplyFactor(30, activeSheet.getZoom());
            colHeaderHeight = hideHeaders ? 0 : (int) GridUtilsPreview.multiplyFactor(26, activeSheet.getZoom());
        }
    }

    public void updateHeaderPaint() {
        gridDataController.updateHeaderPaint();
    }

    public void hideHeaders(boolean hideHeaders, boolean update) {
        this.hideHeaders = hideHeaders;
        updateHeadersParameter();
        if (update) {
            // Grid boundaries are recomputed only when update is true. Otherwise the new header
            // sizes take effect when the boundaries are next updated.
            sheetDetails.updateGridBoundaries(true);
        }
    }

    public boolean isHeadersHidden() {
        return hideHeaders;
    }

    public void skipGridSizeChange(boolean status){
        skipGridSizeChange = status;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes reach sheetDetails only while forwarding has not been switched off through
        // skipGridSizeChange.
        if (sheetDetails != null && !skipGridSizeChange) {
            sheetDetails.gridSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Paints with the workbook stored by the last invalidateView call, which is null before
        // the first call.
        clipGridLayout.clipRectLayout(canvas, workbook, gridDataController);
    }

    public void invalidateView(WorkbookPreview workbook, boolean isResetGrid) {
        this.workbook = workbook;
        // The active sheet is reread from sheetDetails on every call and replaces whatever
        // setSheetInfo stored.
        this.activeSheet = sheetDetails.getCurrentSheet();


        mainThread(isResetGrid);
    }

    private void mainThread(boolean isResetGrid) {
        // A reset clears the controller's grid properties before pane info is rebuilt, so the
        // rebuild starts from cleared state. invalidate then schedules onDraw.
        if (isResetGrid) {
            gridDataController.resetGridProperties();
        }

        gridDataController.updatePaneInfo(workbook, activeSheet);
        invalidate();
    }

    public void updateGridInfo() {
        // Refreshes cell data without rebuilding pane info, then asks for a redraw.
        gridDataController.updateGridCell();
        invalidate();
    }

    public void setZoom(boolean isPinPoint) {
    }

    public void updateBitmapCacheRange(RangePreview rangeAdapter) {
        gridDataController.updateBitmapCacheRange(rangeAdapter);
    }

    public Bitmap getContentBitmap(int topRow, int bottomRow, int leftCol, int rightCol) {
        Bitmap cacheBitmap;
        // Draws with a fixed pane name and a fresh TileInfoPreview, using the workbook and active
        // sheet stored by earlier calls. Both must be set before calling.
        ComputeGridDataPreview computeGridData = new ComputeGridDataPreview(context, topRow, bottomRow, leftCol, rightCol, 0, 0, "pane0", gridDataController, workbook, new TileInfoPreview(), false);

        if (gridDataController.getCoLeftPoint() > 0 && gridDataController.getCoRightPoint() > 0) {
            // Both controller points are positive, so the width is the span between them. The
            // height is the top of the bottom row minus the top of the top row, plus the bottom
            // row's height. Rows starting at 100 and 160, with a bottom-row height of 20, give 80.
            cacheBitmap = Bitmap.createBitmap((int) GridUtilsPreview.multiplyFactor(((int) GridUtilsPreview.divideFactor(gridDataController.getCoRightPoint(), 1) - (int) GridUtilsPreview.divideFactor(gridDataController.getCoLeftPoint(), 1)), 1), (int) GridUtilsPreview.multiplyFactor((activeSheet.getRowTop(bottomRow) - activeSheet.getRowTop(topRow) + activeSheet.getRowHeight(bottomRow)), 1), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            // Fills the bitmap with white first, so areas left unpainted by the cell drawing are
            // not transparent.
            cacheCanvas.drawColor(Color.WHITE);
            computeGridData.setCanvas(cacheCanvas);
            computeGridData.calcCellsRect(topRow, bottomRow, leftCol, rightCol, GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(topRow), 1), GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(leftCol), 1), false);
        } else if (gridDataController.getCoLeftPoint() > 0) {
            float coLeftPoint = (int) GridUtilsPreview.divideFactor(gridDataController.getCoLeftPoint(), 1);
            // Only the left point is set, so the width runs from it to the right edge of rightCol,
            // taken as the left edge of the next column.
            cacheBitmap = Bitmap.createBitmap(((int) (float) (int) GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(rightCol + 1), 1)) - (int) GridUtilsPreview.multiplyFactor(coLeftPoint, 1), (int) GridUtilsPreview.multiplyFactor((activeSheet.getRowTop(bottomRow) - activeSheet.getRowTop(topRow) + activeSheet.getRowHeight(bottomRow)), 1), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            // Column used only for the horizontal start offset of the drawn cells
            int startCol = 0;
            // Finds the last column whose left edge is at or before coLeftPoint, capped at
            // rightCol. With column lefts 0, 50 and 120 and a point at 80, startCol ends at 1.
            while (startCol < rightCol && activeSheet.getColumnLeft(startCol + 1) <= coLeftPoint) {
                startCol++;
            }
            computeGridData.setCanvas(cacheCanvas);
            computeGridData.calcCellsRect(topRow, bottomRow, leftCol, rightCol, GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(topRow), 1), GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(startCol), 1), false);
        } else {
            // Neither point is set, so the width is the left edge of rightCol minus the left edge
            // of leftCol, plus rightCol's own width.
            cacheBitmap = Bitmap.createBitmap((int) GridUtilsPreview.multiplyFactor((activeSheet.getColumnLeft(rightCol) - activeSheet.getColumnLeft(leftCol)) + activeSheet.getColumnWidth(rightCol), 1), (int) GridUtilsPreview.multiplyFactor((activeSheet.getRowTop(bottomRow) - activeSheet.getRowTop(topRow) + activeSheet.getRowHeight(bottomRow)), 1), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            computeGridData.setCanvas(cacheCanvas);
            computeGridData.calcCellsRect(topRow, bottomRow, leftCol, rightCol, GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(topRow), 1), GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(leftCol), 1), false);
        }

        return cacheBitmap;
    }


    public void setValidateOnUi(boolean checkValidateOnUi) {
        // Passes the flag to the controller, which keeps it.
        gridDataController.setValidateOnUi(checkValidateOnUi);
    }
}
