/*
 * Renders the spreadsheet grid preview onto a Canvas. clipRectLayout is the entry point: it paints
 * the header background and its edge lines, then picks a layout from the freeze state of the
 * current sheet. For that layout it clips and draws the row and column header strips and one to
 * four cell panes. Each cell pane is drawn from cached bitmap tiles, 256 units square, scaled by
 * the sheet zoom. Selection highlights, resize handles, cut/copy marks and the lock overlay are
 * drawn afterwards, on top. The stroke paint and the matrix are shared between steps, so each step
 * sets or resets them before use.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.view.grid.CanvasCellViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one set of paints and one drawing delegate for the whole life of the view.
 * gridDataController is refreshed on every clipRectLayout call, and drawBitmap reads its tile
 * cache from that reference, so tiles can only be drawn after clipRectLayout has stored a
 * controller.
 */
public class ClipGridLayoutPreview {

    /**
     * Receives every primitive drawing call (text, selection boxes, the select-all image, the lock
     * overlay). It is created once in the constructor.
     */
    private DrawGridComponentPreview drawGridComponent;
    private CanvasCellViewPreview canvasCellView;
    private Paint paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Assigned at the start of each clipRectLayout call and read by drawBitmap for the tile memory
     * cache.
     */
    GridDataControllerPreview gridDataController;
    private int header_bg_color;
    private int header_divider_color;
    private Paint gridLinePaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used both as the stroke width and as the inset for divider lines, so each line sits just
     * inside the header or pane edge instead of on it.
     */
    private float dividerStroke=1.5f;
    private SheetDetailsPreview sheetDetails;
    /**
     * Reused for every tile in drawBitmap. It is reset after each drawBitmap call, so every tile
     * starts from the identity transform.
     */
    Matrix matrix= new Matrix();
    private Context context;


    /**
     * Resolves the header colours from resources once, and sets up the two paints: a filled one
     * for the header background and a stroked one for the divider lines.
     */
    public ClipGridLayoutPreview(Context c, CanvasCellViewPreview canvasCellView, SheetDetailsPreview sheetDetails){
        this.context = c;
        this.sheetDetails=sheetDetails;
        this.canvasCellView = canvasCellView;
        header_bg_color = ContextCompat.getColor(context, com.zoho.sheet.android.integration.R.color.header_bg_color);
        header_divider_color=ContextCompat.getColor(context, com.zoho.sheet.android.integration.R.color.header_divider);
        gridLinePaintStroke.setColor(header_divider_color);
        gridLinePaintStroke.setStrokeWidth(dividerStroke);
        gridLinePaintStroke.setStyle(Paint.Style.STROKE);
        gridLinePaintStroke.setAntiAlias(true);
        paintRect.setStyle(Paint.Style.FILL);
        paintRect.setColor(header_bg_color);
        paintRect.setAntiAlias(true);
        drawGridComponent= new DrawGridComponentImplPreview(context);
    }

    /**
     * Does nothing when the sheet details have no current sheet. The drawing order matters. Header
     * highlights are drawn before header labels so the labels stay visible. Cell panes are drawn
     * before the selection boxes so the boxes show on top. The lock overlay is drawn last and
     * covers everything.
     */
    public void clipRectLayout(Canvas canvas, WorkbookPreview workbook, GridDataControllerPreview gridDataController){
        SheetPreview currentSheet=sheetDetails.getCurrentSheet();
        this.gridDataController=gridDataController;
        if(currentSheet!=null) {
            int rowHeaderWidth = canvasCellView.getRowHeaderWidth();
            int colHeaderHeight = canvasCellView.getColHeaderHeight();
            int freezedColHeadersWidth = canvasCellView.getFreezedColHeadersWidth();
            int freezedRowHeadersHeight = canvasCellView.getFreezedRowHeadersHeight();
            float vScroll;
            float hScroll;
            int startRow;
            int endRow;
            int endCol;
            int startCol;
            int width = canvasCellView.getWidth();
            int height = canvasCellView.getHeight();
            canvas.drawRect(0, 0, width, height, paintRect);
            // clipFreezeDivider leaves the shared stroke paint in the freeze-divider colour after
            // the previous frame, so the header colour is restored before the header edges are
            // drawn.
            gridLinePaintStroke.setColor(header_divider_color);
            canvas.save();
            // Draws the bottom edge of the column header one stroke width above its boundary. For
            // example, colHeaderHeight 40 puts the line at y = 38.5.
            canvas.drawLine(0, colHeaderHeight - dividerStroke, canvasCellView.getWidth(), colHeaderHeight - dividerStroke, gridLinePaintStroke);
            canvas.restore();
            canvas.save();
            canvas.drawLine(rowHeaderWidth - dividerStroke, 0, rowHeaderWidth - dividerStroke, canvasCellView.getHeight(), gridLinePaintStroke);
            canvas.restore();
            ViewportBoundariesPreview viewportBoundaries = currentSheet.getViewportBoundaries();
            // Both scroll offsets are scaled by the zoom because drawBitmap places tiles at zoomed
            // positions (j*256*zoom). Unscaled offsets would let the tiles drift at any zoom other
            // than 1.
            vScroll = GridUtilsPreview.multiplyFactor(viewportBoundaries.getVerticalScroll(),currentSheet.getZoom());
            hScroll = GridUtilsPreview.multiplyFactor(viewportBoundaries.getHorizontalScroll(),currentSheet.getZoom());
            FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
            startRow = viewportBoundaries.getStartRow();
            endRow = viewportBoundaries.getEndRow();
            startCol = viewportBoundaries.getStartCol();
            endCol = viewportBoundaries.getEndCol();
            //pane 0 drawing
            if(freezeCellObj.getFreezedPane()==0){
                // Layout where getFreezedPane() is 0: one scrolling pane. The row header clip
                // starts below the column header plus the frozen-row strip height, and the column
                // header clip starts right of the row header plus the frozen-column strip width.
                drawSelectedHeaderPaint(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
                if(!canvasCellView.isHeadersHidden()){
                    clipAllSheetImgRect(canvas, rowHeaderWidth, colHeaderHeight, currentSheet.getZoom());
                    clipRowHeader(canvas,0,colHeaderHeight+freezedRowHeadersHeight,rowHeaderWidth,canvasCellView.getHeight(),vScroll,hScroll,gridDataController.getPaneRowHeaderInfo(),startRow,endRow,startCol,endCol);
                    clipColHeader(canvas,rowHeaderWidth+freezedColHeadersWidth,0,canvasCellView.getWidth(),colHeaderHeight,vScroll,hScroll,gridDataController.getPaneColHeaderInfo(),startRow,endRow,startCol,endCol);
                }
                // The single cell pane fills everything right of and below the headers. It uses
                // the main scroll offsets and the main visible row and column range.
                clipGridPane(canvas,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight+freezedRowHeadersHeight,canvasCellView.getWidth(),canvasCellView.getHeight(),vScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,startCol,endCol,"pane0");
                showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight, workbook, currentSheet);
                drawUpSelectionBox(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
            }
            //freeze row pane drawing
            else if(freezeCellObj.getFreezedPane()==2){
                // The frozen rows keep their own row range and their own vertical scroll, but
                // share hScroll with the main pane, so they still move sideways with it.
                int freezeStartRow = viewportBoundaries.getFreezeStartRow();
                int freezeEndRow = viewportBoundaries.getFreezeEndRow();
                float freezeVScroll= GridUtilsPreview.multiplyFactor(currentSheet.getViewportBoundaries().getVerticalFreezeScroll(),currentSheet.getZoom());

                drawSelectedHeaderPaint(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
                if(!canvasCellView.isHeadersHidden()){
                    clipAllSheetImgRect(canvas, rowHeaderWidth, colHeaderHeight, currentSheet.getZoom());
                    // Two row header strips are drawn. The frozen strip spans from colHeaderHeight
                    // to colHeaderHeight plus freezedRowHeadersHeight, and the scrolling strip
                    // starts below it.
                    clipRowHeader(canvas,0,colHeaderHeight,rowHeaderWidth,colHeaderHeight+freezedRowHeadersHeight,freezeVScroll,hScroll,gridDataController.getPaneFreezeRowHeaderInfo(),freezeStartRow,freezeEndRow,startCol,endCol);
                    clipRowHeader(canvas,0,colHeaderHeight+freezedRowHeadersHeight,rowHeaderWidth,canvasCellView.getHeight(),vScroll,hScroll,gridDataController.getPaneRowHeaderInfo(),startRow,endRow,startCol,endCol);
                    clipColHeader(canvas,rowHeaderWidth+freezedColHeadersWidth,0,canvasCellView.getWidth(),colHeaderHeight,vScroll,hScroll,gridDataController.getPaneColHeaderInfo(),startRow,endRow,startCol,endCol);
                }
                // The "pane1" strip covers the frozen rows across the full width. "pane0" below it
                // holds the scrolling rows. Each pane has its own tile cache keys.
                clipGridPane(canvas,rowHeaderWidth,colHeaderHeight,canvasCellView.getWidth(),colHeaderHeight+freezedRowHeadersHeight,freezeVScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),freezeStartRow,freezeEndRow,startCol,endCol,"pane1");
                clipGridPane(canvas,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight+freezedRowHeadersHeight,canvasCellView.getWidth(),canvasCellView.getHeight(),vScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,startCol,endCol,"pane0");
                // The horizontal divider is drawn after both panes so neither pane's tiles paint
                // over it.
                clipFreezeDivider(canvas,0,colHeaderHeight+freezedRowHeadersHeight-dividerStroke,canvasCellView.getWidth(),colHeaderHeight+freezedRowHeadersHeight-dividerStroke);
                showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight, workbook, currentSheet);
                drawUpSelectionBox(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
            }
            //freeze column pane drawing
            else if(freezeCellObj.getFreezedPane()==3){
                // In this layout the frozen columns have their own column range and horizontal
                // scroll, and share vScroll with the main pane, so they still move vertically.
                int freezeStartCol = viewportBoundaries.getFreezeStartCol();
                int freezeEndCol = viewportBoundaries.getFreezeEndCol();
                float freeze_hScroll=GridUtilsPreview.multiplyFactor( currentSheet.getViewportBoundaries().getHorizontalFreezeScroll(),currentSheet.getZoom());

                drawSelectedHeaderPaint(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
                if(!canvasCellView.isHeadersHidden()){
                    clipAllSheetImgRect(canvas, rowHeaderWidth, colHeaderHeight, currentSheet.getZoom());
                    // The column header splits in the same way. The frozen strip runs from
                    // rowHeaderWidth to rowHeaderWidth plus freezedColHeadersWidth, and the
                    // scrolling strip starts at its right edge.
                    clipColHeader(canvas,rowHeaderWidth,0,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight,vScroll,freeze_hScroll,gridDataController.getPaneFreezeColHeaderInfo(),startRow,endRow,freezeStartCol,freezeEndCol);
                    clipColHeader(canvas,rowHeaderWidth+freezedColHeadersWidth,0,canvasCellView.getWidth(),colHeaderHeight,vScroll,hScroll,gridDataController.getPaneColHeaderInfo(),startRow,endRow,startCol,endCol);
                    clipRowHeader(canvas,0,colHeaderHeight+freezedRowHeadersHeight,rowHeaderWidth,canvasCellView.getHeight(),vScroll,hScroll,gridDataController.getPaneRowHeaderInfo(),startRow,endRow,startCol,endCol);
                }
                // The "pane1" strip covers the frozen columns down the full height, beside the
                // scrolling "pane0".
                clipGridPane(canvas,rowHeaderWidth,colHeaderHeight,rowHeaderWidth+freezedColHeadersWidth,canvasCellView.getHeight(),vScroll,freeze_hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,freezeStartCol,freezeEndCol,"pane1");
                clipGridPane(canvas,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight+freezedRowHeadersHeight,canvasCellView.getWidth(),canvasCellView.getHeight(),vScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,startCol,endCol,"pane0");
                clipFreezeDivider(canvas,rowHeaderWidth+freezedColHeadersWidth-dividerStroke,0,rowHeaderWidth+freezedColHeadersWidth-dividerStroke,canvasCellView.getHeight());
                showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight, workbook, currentSheet);
                drawUpSelectionBox(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
            }
            //freeze pane 1(both)
            else if(freezeCellObj.getFreezedPane()==1){
                // Both frozen ranges and both freeze scroll offsets are read here, because the
                // four panes mix them in every combination.
                int freezeStartCol = viewportBoundaries.getFreezeStartCol();
                int freezeEndCol = viewportBoundaries.getFreezeEndCol();
                int freezeStartRow =  viewportBoundaries.getFreezeStartRow();
                int freezeEndRow =  viewportBoundaries.getFreezeEndRow();
                float freeze_hScroll=GridUtilsPreview.multiplyFactor( currentSheet.getViewportBoundaries().getHorizontalFreezeScroll(),currentSheet.getZoom());
                float freezeVScroll=GridUtilsPreview.multiplyFactor( currentSheet.getViewportBoundaries().getVerticalFreezeScroll(),currentSheet.getZoom());

                drawSelectedHeaderPaint(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
                if(!canvasCellView.isHeadersHidden()){
                    clipAllSheetImgRect(canvas, rowHeaderWidth, colHeaderHeight, currentSheet.getZoom());
                    clipRowHeader(canvas,0,colHeaderHeight,rowHeaderWidth,colHeaderHeight+freezedRowHeadersHeight,freezeVScroll,hScroll,gridDataController.getPaneFreezeRowHeaderInfo(),freezeStartRow,freezeEndRow,freezeStartCol,freezeEndCol);
                    clipRowHeader(canvas,0,colHeaderHeight+freezedRowHeadersHeight,rowHeaderWidth,canvasCellView.getHeight(),vScroll,hScroll,gridDataController.getPaneRowHeaderInfo(),startRow,endRow,startCol,endCol);
                    clipColHeader(canvas,rowHeaderWidth,0,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight,vScroll,freeze_hScroll,gridDataController.getPaneFreezeColHeaderInfo(),freezeStartRow,freezeEndRow,freezeStartCol,freezeEndCol);
                    clipColHeader(canvas,rowHeaderWidth+freezedColHeadersWidth,0,canvasCellView.getWidth(),colHeaderHeight,vScroll,hScroll,gridDataController.getPaneColHeaderInfo(),startRow,endRow,startCol,endCol);
                }

                // Top-left "pane1" holds the frozen rows and frozen columns. It uses both freeze
                // offsets, so it does not move with either main scroll.
                clipGridPane(canvas,rowHeaderWidth,colHeaderHeight,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight+freezedRowHeadersHeight,freezeVScroll,freeze_hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),freezeStartRow,freezeEndRow,freezeStartCol,freezeEndCol,"pane1");
                // Top-right "pane2" holds the frozen rows with the scrolling columns. It uses
                // freezeVScroll vertically and hScroll horizontally.
                clipGridPane(canvas,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight,canvasCellView.getWidth(),colHeaderHeight+freezedRowHeadersHeight,freezeVScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),freezeStartRow,freezeEndRow,startCol,endCol,"pane2");
                // Bottom-left "pane3" holds the scrolling rows with the frozen columns. It uses
                // vScroll vertically and freeze_hScroll horizontally.
                clipGridPane(canvas,rowHeaderWidth,colHeaderHeight+freezedRowHeadersHeight,rowHeaderWidth+freezedColHeadersWidth,canvasCellView.getHeight(),vScroll,freeze_hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,freezeStartCol,freezeEndCol,"pane3");
                // The main pane is drawn last among the cell panes. It uses the main scroll
                // offsets and ranges.
                clipGridPane(canvas,rowHeaderWidth+freezedColHeadersWidth,colHeaderHeight+freezedRowHeadersHeight,canvasCellView.getWidth(),canvasCellView.getHeight(),vScroll,hScroll,currentSheet.getZoom(),currentSheet.isGridlineVisible(),startRow,endRow,startCol,endCol,"pane0");
                clipFreezeDivider(canvas,rowHeaderWidth+freezedColHeadersWidth-dividerStroke,0,rowHeaderWidth+freezedColHeadersWidth-dividerStroke,canvasCellView.getHeight());
                // Both dividers are drawn after all four panes so they stay visible across the
                // split.
                clipFreezeDivider(canvas,0,colHeaderHeight+freezedRowHeadersHeight-dividerStroke,canvasCellView.getWidth(),colHeaderHeight+freezedRowHeadersHeight-dividerStroke);

                showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight, workbook, currentSheet);
                drawUpSelectionBox(canvas,rowHeaderWidth,colHeaderHeight,workbook,currentSheet);
            }
            // The lock overlay is chosen by the sheet's associated name and is drawn after
            // everything else for this sheet.
            if(workbook.isLocked(currentSheet.getAssociatedName())){
                drawGridComponent.drawLockSheet(canvas, width, height);
            }
        }
    }

    public void drawUpSelectionBox(Canvas canvas,float rowHeaderWidth,float colHeaderHeight, WorkbookPreview workbook,SheetPreview currentSheet){

    }

    /**
     * Highlights the header bands of each visible selection box and adds resize handles where
     * editing is allowed. Boxes of any other type are skipped.
     */
    private void drawSelectedHeaderPaint(Canvas canvas, float rowHeaderWidth, float colHeaderHeight,WorkbookPreview workbook,SheetPreview sheet) {
        for(int i=0;i<sheetDetails.getViewControl().getGridController().getSelectionBoxArray().size();i++){
            CustomSelectionBoxPreview selBox = (CustomSelectionBoxPreview) sheetDetails.getViewControl().getGridController().getSelectionBoxArray().get(i);
            if(selBox.getVisibility()==View.VISIBLE) {
                // selection type 1 is a row selection, 2 a column selection
                boolean isSheetFrozen = selBox.getSelectionType()==1 ? sheet.getActiveInfo().getActiveRange().getStartRow()<sheet.getFreezeRows() :selBox.getSelectionType()==2 ? sheet.getActiveInfo().getActiveRange().getStartCol()<sheet.getFreezeColumns() : false;
                // Handles are only offered when the workbook allows editing, this sheet is not
                // locked, and the selection is outside the frozen area.
                boolean isEditable = workbook.isEditable() && !workbook.isLocked(sheet.getAssociatedName()) && !isSheetFrozen;
                float zoomScale = sheet.getZoom();
                // "Selection" boxes highlight both headers at once. "FormulaSelection" boxes
                // highlight only the header that matches their row or column type, and use the
                // circle paint.
                if (selBox.getSelectionBoxType().equalsIgnoreCase("Selection") || selBox.getSelectionBoxType().equalsIgnoreCase("FormulaSelection")) {
                    if (selBox.getSelectionBoxType().equalsIgnoreCase("Selection")) {
                        canvas.drawRect(0, selBox.getmTop(), rowHeaderWidth, selBox.getmTop() + selBox.getHt(), selBox.getSelectedRowHeaderPaint());
                        canvas.drawRect(selBox.getmLeft(), 0, selBox.getmLeft() + selBox.getWt(), colHeaderHeight, selBox.getSelectedColumnHeaderPaint());
                    } else if(selBox.getSelectionBoxType().equalsIgnoreCase("FormulaSelection")){
                        if(selBox.getSelectionType()==1){
                            canvas.drawRect(0, selBox.getmTop(), rowHeaderWidth, selBox.getmTop() + selBox.getHt(), selBox.getCirclePaint());
                        }
                        else if(selBox.getSelectionType()==2){
                            canvas.drawRect(selBox.getmLeft(), 0, selBox.getmLeft() + selBox.getWt(), colHeaderHeight, selBox.getCirclePaint());
                        }
                    }
                    // Handles need a box taller and wider than the zoom-scaled unit from
                    // multiplyFactor(1.0f, zoom), handles not hidden, an editable sheet, and a box
                    // that is not a formula selection.
                    if (selBox.getHt() > GridUtilsPreview.multiplyFactor(1.0f, zoomScale) && selBox.getWt() > GridUtilsPreview.multiplyFactor(1.0f, zoomScale) && !selBox.isHideHandles() && isEditable && !selBox.getSelectionBoxType().equalsIgnoreCase("FormulaSelection")) {
                        drawResizeCircle(selBox,canvas,rowHeaderWidth,colHeaderHeight);
                    }
                }
            }
        }
    }

    /**
     * Places the single resize handle in the header. Row selections get it centred across the row
     * header at the box's bottom point y. Column selections get it centred down the column header
     * at the box's bottom point x. The radius is 6 times the device density, so a density of 2
     * gives a 12 px circle. Other selection types draw nothing.
     */
    private void drawResizeCircle(CustomSelectionBoxPreview selBox,Canvas canvas,float rowHeaderWidth,float colHeaderHeight){
        if(selBox.getSelectionType() == 1) {
            canvas.drawCircle(rowHeaderWidth/2,selBox.getCircleBottomPoint().y, 6 * SpreadsheetHolderPreview.getInstance().getDeviceDensity(), selBox.getCirclePaint());
        } else if(selBox.getSelectionType() == 2) {
            canvas.drawCircle(selBox.getCircleBottomPoint().x,colHeaderHeight/2,6 * SpreadsheetHolderPreview.getInstance().getDeviceDensity(), selBox.getCirclePaint());

        }
    }

    /**
     * Passes every selection box to the drawing delegate with its own editability, whatever its
     * visibility. It then draws the cut/copy mark and, in edit mode, the cell-edit box.
     */
    private void showSelectionBox(Canvas canvas, float rowHeaderWidth, float colHeaderHeight, WorkbookPreview workbook,SheetPreview sheet) {
        for (int i=0;i<sheetDetails.getViewControl().getGridController().getSelectionBoxArray().size();i++){
            CustomSelectionBoxPreview selBox = (CustomSelectionBoxPreview) sheetDetails.getViewControl().getGridController().getSelectionBoxArray().get(i);
            // Same frozen-start rule as in drawSelectedHeaderPaint, so the header handles and the
            // box drawn here agree on editability.
            boolean isSheetFrozen = selBox.getSelectionType()==1 ? sheet.getActiveInfo().getActiveRange().getStartRow()<sheet.getFreezeRows() :selBox.getSelectionType()==2 ? sheet.getActiveInfo().getActiveRange().getStartCol()<sheet.getFreezeColumns() : false;
            boolean isEditable = workbook.isEditable() && !workbook.isLocked(sheet.getAssociatedName()) && !isSheetFrozen;
            drawGridComponent.drawSelectionBox(selBox,canvas,sheet.getZoom(),rowHeaderWidth,colHeaderHeight,isEditable);
        }
        // The cut/copy mark is drawn after the selection boxes, so it lies on top of them.
        showCopyPasteSelection(canvas,sheetDetails, sheet);
        // The cell-edit box is drawn only in edit mode and only when it exists and is visible.
        if (sheetDetails.getViewControl().isInEditMode()){
            CustomSelectionBoxPreview cellEditBox=sheetDetails.getViewControl().getGridController().getCellEditSelectionBox();
            if(cellEditBox!=null&&cellEditBox.getVisibility()==View.VISIBLE) {
                drawGridComponent.drawSelectionRect(sheetDetails.getViewControl().getGridController().getCellEditSelectionBox(), canvas, sheet.getZoom());
                // updateCellEditView is called after the edit box rectangle has been drawn in this
                // frame.
                sheetDetails.getViewControl().getGridController().updateCellEditView();
            }
        }
    }

    /**
     * A cut/copy box is drawn only when its tag matches the current sheet's associated name. A box
     * copied on another sheet is not drawn on this one.
     */
    private void showCopyPasteSelection(Canvas canvas,SheetDetailsPreview sheetDetails, SheetPreview sheet) {
        CustomSelectionBoxPreview cutCopySelBox = sheetDetails.getViewControl().getGridController().getCopyPasteBox();
        if(cutCopySelBox!=null && cutCopySelBox.getTag().equals(sheet.getAssociatedName())){
            drawGridComponent.drawCopyPasteSelection(cutCopySelBox, canvas, sheet.getZoom());
        }
    }

    private void clipAllSheetImgRect(Canvas canvas, int rowHeaderWidth, int colHeaderHeight, float currentZoomFactor){
        drawGridComponent.drawSelectAllImg(canvas,rowHeaderWidth,colHeaderHeight,currentZoomFactor);
    }

    /**
     * save and restore keep each pane's clip from limiting the next pane. Tiles are drawn relative
     * to the pane's top-left corner (left, top).
     */
    private void clipGridPane(Canvas canvas,float left, float top, float right, float bottom,float vScroll,float hScroll,float currentZoomFactor,boolean gridlineVisibility,int scrollStartRow,int scrollEndRow,int scrollStartCol,int scrollEndCol,String pane) {
            canvas.save();
            canvas.clipRect( left, top, right, bottom);
            drawBitmap(canvas,left,top,scrollStartRow,scrollEndRow,scrollStartCol,scrollEndCol,vScroll,hScroll,pane);
            canvas.restore();
    }

/**
 * Clips to the row header strip and draws its labels and lines with the given vertical scroll. The
 * state is restored afterwards so later strips are not clipped by this one.
 */
private void clipRowHeader(Canvas canvas,float left, float top, float right, float bottom,float vScroll,float hScroll,PaneInfoPreview rowHeader,int scrollStartRow,int scrollEndRow,int scrollStartCol,int scrollEndCol){
    canvas.save();
    canvas.clipRect(left,top,canvasCellView.getWidth(),bottom);
    drawRowHeaders(rowHeader, canvas, vScroll, hScroll,scrollStartRow,scrollEndRow,scrollStartCol,scrollEndCol);
    canvas.restore();
}
    /**
     * Clips to the column header strip and draws its labels and lines with the given horizontal
     * scroll, restoring the canvas state afterwards.
     */
    private void clipColHeader(Canvas canvas,float left, float top, float right, float bottom,float vScroll,float hScroll,PaneInfoPreview colHeader,int scrollStartRow,int scrollEndRow,int scrollStartCol,int scrollEndCol){
        canvas.save();
        canvas.clipRect(left,top,right,canvasCellView.getHeight());
        drawColHeaders(colHeader, canvas, vScroll, hScroll,scrollStartRow,scrollEndRow,scrollStartCol,scrollEndCol);
        canvas.restore();
    }

    private void clipFreezeDivider(Canvas canvas, float startX,float startY, float stopX,float stopY) {
        // Switches the shared stroke paint to the freeze-divider colour and leaves it that way.
        // Header and edge drawing reset the colour before they use the paint again.
        gridLinePaintStroke.setColor(ContextCompat.getColor(context, com.zoho.sheet.android.integration.R.color.freeze_pane_divider));
        canvas.save();
        canvas.drawLine(startX,startY, stopX,stopY, gridLinePaintStroke);
        canvas.restore();

    }
    /**
     * Turns a flat list of line points (x, y pairs as used by Canvas.drawLines) into screen
     * positions. Even indices are shifted by hScroll and odd indices by vScroll. For example, [10,
     * 20, 10, 50] with hScroll 4 and vScroll 5 becomes [6, 15, 6, 45].
     */
    private float[] convertArrayListToArray(float vScroll,float hScroll,ArrayList<Float> floatArray) {
        float[] arrayBuffer =  new float[floatArray.size()];
        Iterator<Float> iterator = floatArray.iterator();
        int i = 0;
        /*Points alternate x, y: x values are shifted by hScroll,
          y values by vScroll*/
        float parallelScroll = hScroll;
        while (iterator.hasNext()) {
            Float current = iterator.next();
            // A null entry becomes NaN instead of failing the unboxing, so the array keeps its
            // length and its x/y alternation.
            arrayBuffer[i++] = current != null ? current - parallelScroll : Float.NaN;
            // After writing index i-1, an odd i means the next slot is a y value and gets vScroll.
            // An even i means an x value and gets hScroll.
            parallelScroll = i % 2 != 0 ? vScroll : hScroll;
        }

        return arrayBuffer;
    }

    /**
     * The label and line positions come from the pane info and are shifted by the scroll offsets
     * before drawing. The startRow to endCol parameters are not used here.
     */
    private void drawRowHeaders(PaneInfoPreview rowHeader, Canvas canvas, float vScroll, float hScroll,int startRow,int endRow,int startCol,int endCol){
        gridLinePaintStroke.setColor(header_divider_color);

        paintText(rowHeader.getTextRowLabelArray(), canvas,rowHeader,vScroll,hScroll);
        // The horizontal shift is 0, so row header lines only move vertically. The row header
        // stays fixed at the left edge while the pane scrolls sideways.
        canvas.drawLines(convertArrayListToArray(vScroll,0,rowHeader.getRowHeaderLineArray()),gridLinePaintStroke);
    }
    private void drawColHeaders(PaneInfoPreview colHeader, Canvas canvas,float vScroll,float hScroll,int startRow,int endRow,int startCol,int endCol){
        gridLinePaintStroke.setColor(header_divider_color);
        paintText(colHeader.getTextColLabelArray(), canvas,colHeader,vScroll,hScroll);
        // The vertical shift is 0, so column header lines only move sideways and stay in the fixed
        // top strip.
        canvas.drawLines(convertArrayListToArray(0,hScroll,colHeader.getColHeaderLineArray()),gridLinePaintStroke);
    }

    /**
     * The axis to scroll is chosen by reference identity. When the list is the same object the
     * pane returns for row labels, only y positions shift. When it is the column label list, only
     * x positions shift. Any other list shifts both axes.
     */
    private void paintText(ArrayList labelArray,Canvas canvas,PaneInfoPreview pane,float vScroll,float hScroll){
        CellInfoPreview currentCell;
        float startX,startY,bottomPoint,topPoint,leftPoint,rightPoint;
        Iterator<CellInfoPreview> cellIterator = labelArray.iterator();
        while(cellIterator.hasNext()){
            currentCell=cellIterator.next();
            startX=currentCell.getStartX();
            startY=currentCell.getStartY();
            bottomPoint=currentCell.getBottomPoint();
            topPoint=currentCell.getTopPoint();
            leftPoint=currentCell.getLeftPoint();
            rightPoint=currentCell.getRightPoint();
            if(labelArray==pane.getTextRowLabelArray()){
                startY=currentCell.getStartY()-vScroll;
                bottomPoint=currentCell.getBottomPoint()-vScroll;
                topPoint=currentCell.getTopPoint()-vScroll;
            }
            else if(labelArray==pane.getTextColLabelArray()){
                startX=currentCell.getStartX()-hScroll;
                leftPoint=currentCell.getLeftPoint()-hScroll;
                rightPoint=currentCell.getRightPoint()-hScroll;
            }
            else{
                startY=currentCell.getStartY()-vScroll;
                startX=currentCell.getStartX()-hScroll;
                bottomPoint=currentCell.getBottomPoint()-vScroll;
                topPoint=currentCell.getTopPoint()-vScroll;
                leftPoint=currentCell.getLeftPoint()-hScroll;
                rightPoint=currentCell.getRightPoint()-hScroll;
            }

            drawGridComponent.drawText(canvas,currentCell.isClipRect(),currentCell.getText(),currentCell.getPaint(),startX,startY,leftPoint,topPoint,rightPoint,bottomPoint);
        }
    }

    /**
     * Maps the visible row and column range to pixel extents in the unscaled tile space, then
     * converts those extents to tile indices. Each cached tile is drawn scaled by the zoom and
     * offset by the scroll and the pane's corner. Tiles missing from the cache are skipped, so
     * that area keeps whatever was drawn under it.
     */
    private void drawBitmap(Canvas canvas,float left, float top ,int startRow, int endRow,int startCol, int endCol, float vScroll, float hScroll,String pane) {
        float rowTile;
        SheetPreview currentSheet = sheetDetails.getCurrentSheet();
        // rowTile and horizontalEndTile give the top of the first visible row and the bottom of
        // the last. verticalStartTile and verticalEndTile give the left of the first visible
        // column and the right of the last.
        rowTile=GridUtilsPreview.multiplyFactor(currentSheet.getRowTop(startRow),1);              //absolute top of startRow (for freeze, corresponding scrollPosition will be subtracted at the end)
        float horizontalEndTile=GridUtilsPreview.multiplyFactor(currentSheet.getRowTop(endRow)+currentSheet.getRowHeight(endRow),1);
        float verticalStartTile=GridUtilsPreview.multiplyFactor(currentSheet.getColumnLeft(startCol),1);
        float verticalEndTile=GridUtilsPreview.multiplyFactor(currentSheet.getColumnLeft(endCol)+currentSheet.getColumnWidth(endCol),1);
        // Truncating division by 256 gives the index of the tile that contains each edge. Rows
        // spanning 300 to 900 need tile rows 1 to 3 inclusive.
        int verticalLeftEdgeTile=(int)(verticalStartTile/256);
        int verticalRightEdgeTile=(int)(verticalEndTile/256);
        int tileRowStartId=(int)(rowTile/256);
        int horizontalBottomEdgeTile=(int)(horizontalEndTile/256);
        String tileId;
        // Tile bitmaps are in unscaled units, so the zoom alone is the scale applied to each one.
        float finalScale=currentSheet.getZoom()/1;
        TileInfoPreview currentTile;
        // tiles are 256 units square, cached under "row:col:pane"
        for(int i=tileRowStartId;i<=horizontalBottomEdgeTile;i++){
            for(int j=verticalLeftEdgeTile;j<=verticalRightEdgeTile;j++){
                tileId=String.valueOf(i)+":"+String.valueOf(j)+":"+pane;
                // The cache key is "row:col:pane". The same tile position in different panes, for
                // example "pane0" and "pane1", is cached as separate entries.
                currentTile=gridDataController.getmMemoryCache().get(tileId);
                if(currentTile!=null){
                    Bitmap imageBitmap=currentTile.getBitmap();
                    // Scale is applied first and translation second. The translation is then in
                    // screen pixels: at zoom 1.5, tile column 2, hScroll 600 and left 40, x = 768
                    // - 600 + 40 = 208.
                    matrix.postScale(finalScale,finalScale);
                    matrix.postTranslate(j*256.0f*finalScale-hScroll+left,i*256.0f*finalScale-vScroll+top);
                    // FILTER_BITMAP_FLAG smooths the tile when it is scaled for zoom.
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    canvas.drawBitmap(imageBitmap,matrix,p);
                    // Resetting here stops the next tile from stacking its scale and translation
                    // onto this tile's transform.
                    matrix.reset();
                }
            }
        }
    }

}
