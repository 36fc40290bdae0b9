/*
 * Converts XLSX drawing anchors into pixel positions and cell anchors on a Sheet.
 * getDrawingProperties is the entry point: it turns EMU values into pixels, uses getTop and
 * getLeft to sum row heights and column widths up to a marker cell, and uses getRowAnchorInfo and
 * getColAnchorInfo for the reverse walk from a pixel position to a cell index and in-cell offset.
 * rePositionDrawing then pulls any drawing that runs past the summed sheet extent back inside,
 * finding its new cell with getColIndexFromLast and getRowIndexFromLast. Every method reads only
 * the sheet's rows and column headers; the class keeps no state.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.List;

/**
 * util class for XLSXImageObject.
 */
class XLSXImageUtility {

    // EMUs per pixel
    private static final long PIXEL_TO_EMU_RATIO = 9525L;

    /**
     * getLeft stops looking up headers at this column index and counts every remaining column at
     * the workbook's default column width.
     */
    private static final int MAX_COLUMN_COUNT_EXCEL = 256;

    /**
     * getTop likewise stops looking up rows at this index and counts the rest at the workbook's
     * default row height.
     */
    private static final int MAX_ROW_COUNT_EXCEL = 65536;

    /**
     * Returns the pixel x of a point given as a column index plus pixel offset, by summing the
     * widths of columns 0 to to_cel - 1 and adding to_colOff. Each header found is taken to cover
     * getColsRepeated columns from index on. Example: one header of width 64 repeated 3 times,
     * with to_cel 2 and to_colOff 10, gives 64 * 2 + 10 = 138; to_cel 0 returns just the offset.
     */
    static long getLeft(Sheet sheet, int to_cel, long to_colOff) {
        long left = 0;
        int index = 0;

        while (index < (to_cel)) {
            if (index >= MAX_COLUMN_COUNT_EXCEL) {
                // to_cel - index is the count of columns not yet summed; for example, to_cel 300
                // reached at index 256 adds 44 default widths before the offset.
                left = left + (((to_cel) - index) * sheet.getWorkbook().getDefaultColumnWidth()) + to_colOff;
                return left;
            }
            ColumnHeader header = sheet.getColumnHeader(index);
            if (header != null) {
                int repeat = header.getColsRepeated();
                // Clamps the run so columns at or after to_cel are not summed; without it a long
                // run would push left past the target column.
                if ((repeat + index) >= to_cel) {
                    repeat = (to_cel) - index;
                }
                left = left + header.getColumnWidth() * repeat;
                index = index + repeat;
            } else {
                // A column with no header adds no width.
                index++;
            }
        }
        left = left + (to_colOff);
        return left;
    }

    /**
     * Finds the column where a block of the given pixel width must start so that it ends at the
     * last column, walking header runs from the end of the list and treating that end as column
     * 255. Each run too narrow to hold the remaining width is subtracted from both width and the
     * column index; the first run wide enough gives the result. Example: a last run of width 64
     * repeated 10 times and width 150 gives 640 >= 150, so 255 - 150 / 64 = 253. Returns -1 when
     * all runs together are narrower than width.
     */
    static long getColIndexFromLast(Sheet sheet, long width) {
        List<ColumnHeader> columnHeaders = sheet.getColumnHeaders();
        long res = -1;
        int indexFromLast = 255;
        for (int index = columnHeaders.size() - 1; index >= 0; index--) {
            ColumnHeader header = columnHeaders.get(index);
            if (header != null) {
                long curWidth = header.getColumnWidth() * header.getColsRepeated();
                if (curWidth >= width) {
                    res = (indexFromLast) - (int) (width / header.getColumnWidth());
                    break;
                } else {
                    indexFromLast = indexFromLast - header.getColsRepeated();
                    res = -1;
                    width = width - curWidth;
                }
            }
        }
        return res;
    }

    /**
     * Row counterpart of getColIndexFromLast: walks rows from the end of the list, treats that end
     * as row 65535 and returns the row where a block of the given pixel height must start to end
     * there, or -1 when all rows together are shorter.
     */
    static long getRowIndexFromLast(Sheet sheet, long height) {
        List<Row> rows = sheet.getRows();
        long res = -1;
        int indexFromLast = 65535;
        for (int index = rows.size() - 1; index >= 0; index--) {
            Row row = rows.get(index);
            if (row != null) {
                long curHeight = row.getRowHeight() * row.getRowsRepeated();
                if (curHeight >= height) {
                    res = (indexFromLast) - (int) (height / row.getRowHeight());
                    break;
                } else {
                    indexFromLast = indexFromLast - row.getRowsRepeated();
                    res = -1;
                    height = height - curHeight;
                }
            }
        }
        return res;
    }

    /**
     * Row counterpart of getLeft: sums the heights of rows 0 to to_record - 1, clamping each
     * repeated run at to_record, counts rows from 65536 on at the workbook's default height, then
     * adds to_rowOff.
     */
    static long getTop(Sheet sheet, int to_record, long to_rowOff) {
        long top = 0;
        int index = 0;
        while (index < (to_record)) {
            if (index >= (MAX_ROW_COUNT_EXCEL)) {
                top = top + (((to_record) - index) * (sheet.getWorkbook().getDefaultRowHeight())) + to_rowOff;
                return top;
            }
            Row row = sheet.getRow(index);
            if (row != null) {
                int repeat = (row.getRowsRepeated());
                if ((repeat + index) >= to_record) {
                    repeat = (to_record) - index;
                }
                top = top + row.getRowHeight() * repeat;
                index = index + repeat;
            } else {
                index++;
            }
        }
        top = top + (to_rowOff);
        return top;
    }

    /**
     * Maps a pixel x back to {column index, pixel offset within that column}, the reverse of
     * getLeft. It walks header runs until it reaches the run whose right edge reaches left, then
     * divides the leftover pixels by that run's column width. Example: a run of width 64 repeated
     * 5 times from column 0 and left 150: 320 >= 150 stops the walk, col = 150 / 64 = 2, offset =
     * 150 - 128 = 22, giving {2, 22}.
     */
    static long[] getColAnchorInfo(Sheet sheet, long left) {
        List<ColumnHeader> columnHeaders = sheet.getColumnHeaders();
        long col = 0;
        long offset = 0;
        long pixs = 0;
        ColumnHeader header = null;
        long i = 0;
        for (i = 0; i < columnHeaders.size(); i++) {
            header = columnHeaders.get((int) i);
            if (header != null) {
                long curWidth = header.getColumnWidth() * header.getColsRepeated();
                if ((pixs + curWidth) >= left) {
                    break;
                }
                // Skips the list slots covered by this run so that i becomes the column index of
                // the next run's first column; the loop's own i++ supplies the last step.
                i = i + header.getColsRepeated() - 1;
                pixs = pixs + curWidth;
            }
        }
        // An empty list leaves header null and returns {0, 0}. If left lies past every run, the
        // last header read extrapolates with its own width beyond the list's end.
        if (header != null) {
            col = (left - pixs) / header.getColumnWidth();
            i = i + col;
            offset = left - (pixs + header.getColumnWidth() * col);
        }
        return new long[]{i, offset};
    }

    /**
     * Builds the row, column, in-cell offsets, size and pixel position of a drawing. Offsets and
     * sizes from the XLSX data are in EMUs and are divided by PIXEL_TO_EMU_RATIO; both branches
     * return through rePositionDrawing.
     */
    static XLSXDrawingProperties getDrawingProperties(XLSXDrawingObject xLSXDrawingObject) {
        // Reference comparison: when the parent is a different object from the anchor, the
        // drawing's own a_off and a_ext give its place and size, and its cell is derived from that
        // pixel position.
        if (xLSXDrawingObject.getParent() != xLSXDrawingObject.getAnchor()) {
            // position taken from the object's own offset and extent
            long rowIndex = 0;
            long rowOffset = 0;
            long colIndex = 0;
            long colOffset = 0;
            // Integer division drops fractions of a pixel; for example, 952500 EMUs give 100
            // pixels and 9524 give 0.
            long top = xLSXDrawingObject.getA_off().getY() / PIXEL_TO_EMU_RATIO;
            long left = xLSXDrawingObject.getA_off().getX() / PIXEL_TO_EMU_RATIO;
            long width = xLSXDrawingObject.getA_ext().getX() / PIXEL_TO_EMU_RATIO;
            long height = xLSXDrawingObject.getA_ext().getY() / PIXEL_TO_EMU_RATIO;

            long[] rowAnchorInfo = getRowAnchorInfo(xLSXDrawingObject.getSheet(), xLSXDrawingObject.getA_off().getY() / PIXEL_TO_EMU_RATIO);
            rowIndex = rowAnchorInfo[0];
            rowOffset = rowAnchorInfo[1];
            long[] colAnchorInfo = getColAnchorInfo(xLSXDrawingObject.getSheet(), xLSXDrawingObject.getA_off().getX() / PIXEL_TO_EMU_RATIO);
            colIndex = colAnchorInfo[0];
            colOffset = colAnchorInfo[1];
            return rePositionDrawing(xLSXDrawingObject.getSheet(), rowIndex, colIndex, width, height, rowOffset, colOffset, left, top);
        } else {
            // position taken from the anchor
            long rowIndex = 0;
            long rowOffset = 0;
            long colIndex = 0;
            long colOffset = 0;
            long top = 0;
            long left = 0;
            long width = 0;
            long height = 0;

            // Every read in this branch casts the anchor to XLSXAnchor, so it must be one; an
            // anchor type other than the three handled leaves position and size at 0.
            if (((XLSXAnchor) xLSXDrawingObject.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.TWOCELLANCHOR || ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ONECELLACNCHOR) {
                long from_cel = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getFrom().getRow();
                long from_rowOff = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getFrom().getRowOff() / PIXEL_TO_EMU_RATIO;
                top = getTop(xLSXDrawingObject.getSheet(), (int) from_cel, from_rowOff);
                long col_from_cel = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getFrom().getCol();
                long from_colOff = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getFrom().getColOff() / PIXEL_TO_EMU_RATIO;
                left = getLeft(xLSXDrawingObject.getSheet(), (int) col_from_cel, from_colOff);
                // Cell indices come straight from the from marker, while top and left are pixel
                // positions summed through getTop and getLeft.
                rowIndex = from_cel;
                rowOffset = from_rowOff;
                colIndex = col_from_cel;
                colOffset = from_colOff;

                if (((XLSXAnchor) xLSXDrawingObject.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.TWOCELLANCHOR) {
                    long to_cel = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getTo().getRow();
                    long to_rowOff = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getTo().getRowOff() / PIXEL_TO_EMU_RATIO;
                    long col_to_cel = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getTo().getCol();
                    long to_colOff = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getTo().getColOff() / PIXEL_TO_EMU_RATIO;
                    long to_top = getTop(xLSXDrawingObject.getSheet(), (int) to_cel, to_rowOff);
                    long to_left = getLeft(xLSXDrawingObject.getSheet(), (int) col_to_cel, to_colOff);
                    // A two-cell anchor's size is the pixel distance between its from and to
                    // points, so both points go through the same summing.
                    width = to_left - left;
                    height = to_top - top;
                }
            }
            // One-cell anchors take their size from the extent instead, since they carry no to
            // marker.
            if (((XLSXAnchor) xLSXDrawingObject.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ONECELLACNCHOR) {
                width = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_ext().getX() / PIXEL_TO_EMU_RATIO;
                height = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_ext().getY() / PIXEL_TO_EMU_RATIO;
            } else if (((XLSXAnchor) xLSXDrawingObject.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ABSOLUTEANCHOR) {
                width = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_ext().getX() / PIXEL_TO_EMU_RATIO;
                height = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_ext().getY() / PIXEL_TO_EMU_RATIO;

                // Absolute anchors have no cell markers, so the cell and in-cell offsets are
                // derived from the pixel position.
                top = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_pos().getY() / PIXEL_TO_EMU_RATIO;
                left = ((XLSXAnchor) xLSXDrawingObject.getAnchor()).getXdr_pos().getX() / PIXEL_TO_EMU_RATIO;

                long[] rowAnchorInfo = getRowAnchorInfo(xLSXDrawingObject.getSheet(), top);
                rowIndex = rowAnchorInfo[0];
                rowOffset = rowAnchorInfo[1];
                long[] colAnchorInfo = getColAnchorInfo(xLSXDrawingObject.getSheet(), left);
                colIndex = colAnchorInfo[0];
                colOffset = colAnchorInfo[1];
            }

            return rePositionDrawing(xLSXDrawingObject.getSheet(), rowIndex, colIndex, width, height, rowOffset, colOffset, left, top);
        }
    }

    //re-position the drawing if it exceeds the sheet width or height.
    private static XLSXDrawingProperties rePositionDrawing(Sheet sheet, long rowIndex, long colIndex, long width, long height, long rowOffset, long colOffset, long left, long top) {
        // Keeps the drawing inside the sheet extent summed from rows and headers. A drawing
        // crossing the right edge is moved so its right side meets that edge and its column is
        // recomputed from the end; the bottom edge is handled the same way. Offsets within the
        // cell pass through unchanged. Example: sheet width 1000, left 950 and width 100 give left
        // 900.
        long sheetWidth = getSheetWidth(sheet);
        if (left + width > sheetWidth) {
            colIndex = getColIndexFromLast(sheet, width);
            left = sheetWidth - width;
        }
        long sheetHeight = getSheetHeight(sheet);
        if (top + height > sheetHeight) {
            rowIndex = getRowIndexFromLast(sheet, height);
            top = sheetHeight - height;
        }
        // The from-last searches return -1 when the sheet is narrower or shorter than the drawing;
        // a negative index pins the drawing to the first cell at pixel 0.
        if (colIndex < 0) {
            left = 0;
            colIndex = 0;
        }
        if (rowIndex < 0) {
            top = 0;
            rowIndex = 0;
        }
        XLSXDrawingProperties drawingProperties = new XLSXDrawingProperties();
        drawingProperties.setRow(rowIndex);
        drawingProperties.setColumn(colIndex);
        drawingProperties.setWidth(width);
        drawingProperties.setHeight(height);
        drawingProperties.setRowDiff(rowOffset);
        drawingProperties.setColumnDiff(colOffset);
        drawingProperties.setX(left);
        drawingProperties.setY(top);
        return drawingProperties;
    }

    //Gives sheet width in pixel
    private static long getSheetWidth(Sheet sheet) {
        long width = 0;
        List<ColumnHeader> columnHeaders = sheet.getColumnHeaders();
        for (int i = 0; i < columnHeaders.size(); i++) {
            ColumnHeader header = columnHeaders.get(i);
            if (header != null) {
                // Each header contributes its width times its repeat count; null slots add
                // nothing.
                width = width + (header.getColumnWidth() * header.getColsRepeated());
            }
        }
        return width;
    }

    //Gives sheet height in pixel
    private static long getSheetHeight(Sheet sheet) {
        long height = 0;
        List<Row> rows = sheet.getRows();
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row != null) {
                height = height + (row.getRowHeight() * row.getRowsRepeated());
            }
        }
        return height;
    }

    /**
     * Row counterpart of getColAnchorInfo: maps a pixel y to {row index, pixel offset within that
     * row} by walking row runs until one reaches top, then dividing the leftover by that row's
     * height.
     */
    static long[] getRowAnchorInfo(Sheet sheet, long top) {
        List<Row> rows = sheet.getRows();
        long row = 0;
        long offset = 0;
        long pixs = 0;
        Row rows_Element = null;
        long i = 0;
        for (i = 0; i < rows.size(); i++) {
            rows_Element = rows.get((int) i);
            if (rows_Element != null) {
                long curHeight = rows_Element.getRowHeight() * rows_Element.getRowsRepeated();
                if ((pixs + curHeight) >= top) {
                    break;
                }
                i = i + rows_Element.getRowsRepeated() - 1;
                pixs = pixs + curHeight;
            }
        }
        if (rows_Element != null) {
            row = (top - pixs) / rows_Element.getRowHeight();
            i = i + row;
            offset = top - (pixs + rows_Element.getRowHeight() * row);
        }
        return new long[]{i, offset};
    }

}
