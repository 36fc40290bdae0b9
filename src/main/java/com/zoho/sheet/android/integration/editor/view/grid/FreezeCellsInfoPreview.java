/*
 * Tracks how many rows and columns a sheet keeps frozen, sizes the frozen header strips through
 * the grid controller, and clamps and stores the frozen-pane scroll offsets in the sheet's
 * viewport boundaries. The constructor reads the counts from the sheet. It takes the positions of
 * row freezedRows and column freezedColumns as the largest freeze scroll, then calls
 * setFreezedListView, which picks a pane mode or hides the freeze layout. scrollFreezeRow and
 * scrollFreezeCol clamp the requested offset through the setters. They then turn the visible span
 * into start and end header indexes, capped at the last frozen index, and tell SheetDetails
 * whether the offset moved. Pixel sizes and sheet positions are converted with the sheet zoom
 * through GridUtilsPreview.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

/**
 * Holds the frozen row and column counts of a sheet and keeps the freeze
 * pane headers and freeze scroll positions in sync with them.
 */
public class FreezeCellsInfoPreview {

    SheetPreview sheet;
    ViewControllerPreview viewControl;
    /**
     * Pane mode as set by setFreezedListView: 1 means rows and columns are frozen, 2 rows only, 3
     * columns only, and 0 nothing frozen.
     */
    private int freezedPane;
    private int freezedColumns;
    private int freezedRows;
    /**
     * Set once in the constructor from the sheet's row top and column left; later calls to
     * setFreezedRows or setFreezedColumns do not recompute them.
     */
    float maxVerFreezeScroll,maxHorFreezeScroll;

    /*
     * reads the freeze counts from the sheet and shows the freeze headers
     */
    public FreezeCellsInfoPreview(ViewControllerPreview viewController, SheetPreview sheet) {
        freezedPane = 0;
        freezedColumns = 0;
        freezedRows = 0;

        // With a null sheet the counts stay zero, no fields are assigned and no headers are shown.
        if (sheet != null) {
            this.sheet = sheet;
            this.viewControl = viewController;
            setFreezedRows(sheet.getFreezeRows());
            setFreezedColumns(sheet.getFreezeColumns());
            maxVerFreezeScroll = sheet.getRowTop(freezedRows);
            maxHorFreezeScroll = sheet.getColumnLeft(freezedColumns);
            // Runs after both counts and both maximums are set, because the show methods size the
            // strips from maxVerFreezeScroll and maxHorFreezeScroll.
            setFreezedListView();
        }
    }

    public int getFreezedListRowHt() {
        return viewControl.getGridController().getFreezedRowHeadersHeight();
    }

    public int getFreezedListColumnsWt() {
        return viewControl.getGridController().getFreezedColHeadersWidth();
    }

    /*
     * set freeze row count
     */
    public void setFreezedRows(int freezedRows) {
        this.freezedRows = freezedRows;
    }

    /*
     * get freeze row count
     */
    public int getFreezedRows() {
        return this.freezedRows;
    }

    /*
     * set freeze column count
     */
    public void setFreezedColumns(int freezedColumns) {
        this.freezedColumns = freezedColumns;
    }

    /*
     * get freeze column
     */
    public int getFreezedColumns() {
        return this.freezedColumns;
    }

    /*
     * set freeze pane active pane
     */
    public void setFreezedPane(int pane) {
        this.freezedPane = pane;
    }

    /*
     * get freeze pane
     */
    public int getFreezedPane() {
        return this.freezedPane;
    }

    public void setVerFreezedScroll(float scrollY) {
        // The upper limit is the frozen block height minus the strip height in sheet units, so the
        // strip's bottom never passes the frozen block; e.g. max 300 and strip 120 turn a request
        // of 250 into 180.
        if(scrollY > maxVerFreezeScroll - GridUtilsPreview.divideFactor(getFreezedListRowHt(),sheet.getZoom())) {
            ZSLoggerPreview.LOGD("freezecellinfo ", " verfreezescroll "+scrollY+" max "+maxVerFreezeScroll+" freht "+GridUtilsPreview.divideFactor(getFreezedListRowHt(),sheet.getZoom())+" ht "+getFreezedListRowHt()+" zoom "+sheet.getZoom());
            scrollY = maxVerFreezeScroll-GridUtilsPreview.divideFactor(getFreezedListRowHt(),sheet.getZoom());
        }
        // The zero floor comes after the upper clamp, so when the strip is taller than the frozen
        // block the negative limit ends as 0.
        if(scrollY < 0) {
            scrollY = 0;
        }
        sheet.getViewportBoundaries().setVerticalFreezeScroll(scrollY);

    }


    /**
     * Same clamping as the vertical case, using the frozen column strip width and
     * maxHorFreezeScroll.
     */
    public void setHorFreezedScroll(float scrollX) {
        if(scrollX > maxHorFreezeScroll - GridUtilsPreview.divideFactor(getFreezedListColumnsWt(),sheet.getZoom())) {
            scrollX = maxHorFreezeScroll-GridUtilsPreview.divideFactor(getFreezedListColumnsWt(),sheet.getZoom());
        }
        if(scrollX < 0) {
            scrollX = 0;
        }
        sheet.getViewportBoundaries().setHorizontalFreezeScroll(scrollX);
    }


    /*
     * This will make freeze row pane visible and show row headers
     */
    private void showFreezedRowListView() {
        // Strip height is the frozen block scaled to pixels by zoom, capped at 40% of the row
        // layout height; e.g. a 1000 px layout caps a 500 px block at 400 px.
        float freezedListRowHt = GridUtilsPreview.multiplyFactor(maxVerFreezeScroll,sheet.getZoom());
        float listViewHt = (float) (viewControl.getGridController().getRowLayoutHeight() * 0.4);

        ZSLoggerPreview.LOGD("freeze ", "freezedListRowHt "+freezedListRowHt+" listViewHt "+listViewHt+" maxVerFreezeScroll "+maxVerFreezeScroll+" zoom "+sheet.getZoom());
        if (freezedListRowHt > listViewHt) {
            freezedListRowHt = listViewHt;
        }
        // The cast drops fractional pixels.
        viewControl.getGridController().showFreezeRowHeader((int) freezedListRowHt);
    }

    /**
     * @param bottomPosition
     * Method used to scroll freeze row headers based on bottomPosition
     */
    public void scrollFreezeRow(float bottomPosition) {
        // The offset is kept from before clamping so the end of the method can report whether the
        // scroll actually changed it.
        float verScrollInitialpos = sheet.getViewportBoundaries().getVerticalFreezeScroll();
        setVerFreezedScroll(bottomPosition);
        // bpos is the row header at the strip's bottom edge and curppos the one at its top, both
        // found from the clamped offset.
        int bpos = sheet.getRowHeaderPosition(sheet.getViewportBoundaries().getVerticalFreezeScroll() + GridUtilsPreview.divideFactor(getFreezedListRowHt(),sheet.getZoom()));
        int curppos = sheet.getRowHeaderPosition(sheet.getViewportBoundaries().getVerticalFreezeScroll());

        sheet.getViewportBoundaries().setFreezeStartRow(curppos);
        // The end row is capped at the last frozen index; with 5 frozen rows it is at most 4.
        if(bpos > freezedRows-1) {
            bpos = freezedRows-1;
        }
        sheet.getViewportBoundaries().setFreezeEndRow(bpos);

        ZSLoggerPreview.LOGD(" freeze row ", " curppos " + curppos + " bpos " + bpos + " scrollToValue " + bottomPosition + " ver " + sheet.getViewportBoundaries().getVerticalFreezeScroll() + " ver " + sheet.getViewportBoundaries().getHorizontalFreezeScroll() + " rowht " + sheet.getRowHeight(curppos)+" listht "+GridUtilsPreview.divideFactor(getFreezedListRowHt(),sheet.getZoom()));
        // The flag is true only when the clamped offset differs from the earlier one, so a request
        // clamped back to the same value reports false.
        viewControl.getGridController().getSheetDetails().setFreezeRowScrolled(sheet.getViewportBoundaries().getVerticalFreezeScroll() == verScrollInitialpos ? false : true);
    }

    /*
     * this will make freeze column pane visible and show column headers
     */
    private void showFreezedColumnListView() {
        // Same 40% cap as the row strip, applied to the column layout width.
        float freezedListColumnsWt = GridUtilsPreview.multiplyFactor(maxHorFreezeScroll,sheet.getZoom());
        float horlistViewWt = (float) (viewControl.getGridController().getColLayoutWidth() * 0.4);
        ZSLoggerPreview.LOGD("freeze col ","freezedListColumnsWt "+freezedListColumnsWt+" horlistViewWt "+horlistViewWt);

        if (freezedListColumnsWt > horlistViewWt) {
            freezedListColumnsWt = horlistViewWt;
        }
        viewControl.getGridController().showFreezeColHeader((int) freezedListColumnsWt);
    }


    /**
     * @param rightPosition Method used to scroll column Headers based on rightPosition
     */
    public void scrollFreezeCol(float rightPosition) {
        // Mirrors scrollFreezeRow for columns: it clamps the offset, finds the start and end
        // column headers and caps the end at freezedColumns-1.
        float horScrollInitialpos = sheet.getViewportBoundaries().getHorizontalFreezeScroll();
        setHorFreezedScroll(rightPosition);
        int rpos = sheet.getColHeaderPosition(sheet.getViewportBoundaries().getHorizontalFreezeScroll() + GridUtilsPreview.divideFactor(getFreezedListColumnsWt(),sheet.getZoom()));
        int curppos =  sheet.getColHeaderPosition(sheet.getViewportBoundaries().getHorizontalFreezeScroll());
        sheet.getViewportBoundaries().setFreezeStartCol(curppos);
        if(rpos > freezedColumns-1) {
            rpos = freezedColumns-1;
        }
        sheet.getViewportBoundaries().setFreezeEndCol(rpos);
        ZSLoggerPreview.LOGD("curpossss "," curpossss "+curppos+" bpos "+rpos+" scrollToValue "+rightPosition+" ver "+sheet.getViewportBoundaries().getHorizontalFreezeScroll());
        viewControl.getGridController().getSheetDetails().setFreezeColScrolled(horScrollInitialpos == sheet.getViewportBoundaries().getHorizontalFreezeScroll() ? false : true);
    }


    /**
     * This will hide the freeze headers
     */
    public void noFreezedListView() {
        // The pane mode is reset to 0 before the controller clears its freeze values.
        setFreezedPane(0);
        viewControl.getGridController().hideFreezeViewLayout();
    }

    /**
     * This will show the freeze headers for the different modes
     * (rows and columns frozen, only rows frozen, only columns frozen,
     * nothing frozen)
     */
    public void setFreezedListView() {

        // The case with both counts set is checked first; each single-axis case passes 0 to the
        // other header, so only one strip is shown.
        if (freezedColumns != 0 && freezedRows != 0) {
            showFreezedRowListView();
            showFreezedColumnListView();
            setFreezedPane(1);
        } else if (freezedRows != 0) {
            showFreezedRowListView();
            viewControl.getGridController().showFreezeColHeader(0);
            setFreezedPane(2);
        } else if (freezedColumns != 0) {
            showFreezedColumnListView();
            viewControl.getGridController().showFreezeRowHeader(0);
            setFreezedPane(3);
        } else {
            noFreezedListView();
        }
    }
}
