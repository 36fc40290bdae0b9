package com.adventnet.zoho.websheet.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the cells of a range of a sheet as ReadOnlyCells, row by row.
 * <p>A stored cell repeated over several columns is returned once, with its repeat count cut to
 * the range. Rows beyond the used area of the sheet hold no cells and are returned as one block
 * (or skipped when empty cells are skipped). When the range is one column wide, a repeated row
 * is returned once with its repeat count cut to the range.</p>
 * <p>{@link #next()} returns null once the range is exhausted.</p>
 */
public class RangeIterator implements Iterator<ReadOnlyCell> {

    /**
     * The corner the iteration starts from. Both go row by row from the top, each row from its
     * first column to its last.
     */
    public enum IterationStartPositionEnum {
        TOP_LEFT,
        TOP_RIGHT
    }

    private final Sheet sheet;
    private final int startRow, startCol, endRow, endCol;
    private final boolean skipHiddenRows;
    private final boolean skipEmptyCells;
    private final boolean skipCoveredCells;

    private int row, col;
    private ReadOnlyCell nextCell;

    public RangeIterator(Range range, IterationStartPositionEnum startPosition, boolean skipHiddenRows, boolean isReverse, boolean isCellWise, boolean skipEmptyCells, boolean skipCoveredCells) {
        this(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(),
                startPosition, skipHiddenRows, isReverse, isCellWise, skipEmptyCells, skipCoveredCells);
    }

    public RangeIterator(Sheet sheet, int startRow, int startCol, int endRow, int endCol, IterationStartPositionEnum startPosition, boolean skipHiddenRows, boolean isReverse, boolean isCellWise, boolean skipEmptyCells, boolean skipCoveredCells) {
        this.sheet = sheet;
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.skipHiddenRows = skipHiddenRows;
        this.skipEmptyCells = skipEmptyCells;
        this.skipCoveredCells = skipCoveredCells;
        this.row = startRow;
        this.col = startCol;
        this.nextCell = advance();
    }

    /**
     * The row at the index as stored in the sheet, with the number of rows from it that share it.
     */
    public static ReadOnlyRow getReadOnlyRowAtSheet(Sheet sheet, int rowIndex) {
        return sheet.getReadOnlyRow(rowIndex);
    }

    private ReadOnlyCell advance() {
        while (row <= endRow) {
            if (row > sheet.getUsedRowIndex()) {
                // nothing is stored below the used area
                if (skipEmptyCells) {
                    row = endRow + 1;
                    return null;
                }
                ReadOnlyCell block = new ReadOnlyCell(sheet, null, row, startCol, endRow - row + 1, endCol - startCol + 1);
                row = endRow + 1;
                return block;
            }
            ReadOnlyRow roRow = sheet.getReadOnlyRow(row);
            int rowSpan = 1;
            if (startCol == endCol) {
                rowSpan = Math.max(1, Math.min(roRow.getRowsRepeated(), endRow - row + 1));
            }
            Row stored = roRow.getRow();
            if (skipHiddenRows && stored != null && stored.getVisibility() != null && !"visible".equals(stored.getVisibility())) {
                row += Math.max(1, Math.min(roRow.getRowsRepeated(), endRow - row + 1));
                col = startCol;
                continue;
            }
            while (col <= endCol) {
                ReadOnlyCell roCell = sheet.getReadOnlyCell(row, col);
                int colSpan = Math.max(1, Math.min(roCell.getColsRepeated(), endCol - col + 1));
                int c = col;
                col += colSpan;
                Cell cell = roCell.getCell();
                if (skipEmptyCells && (cell == null || cell.getValue() == null || cell.getValue().getValue() == null)) {
                    continue;
                }
                if (skipCoveredCells && sheet.isCoveredUnderMerge(row, c)) {
                    continue;
                }
                ReadOnlyCell result = new ReadOnlyCell(sheet, cell, row, c, rowSpan, colSpan);
                if (col > endCol) {
                    row += rowSpan;
                    col = startCol;
                }
                return result;
            }
            row += rowSpan;
            col = startCol;
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        return nextCell != null;
    }

    /**
     * @return the next cell, or null when there is none
     */
    @Override
    public ReadOnlyCell next() {
        ReadOnlyCell current = nextCell;
        if (current != null) {
            nextCell = advance();
        }
        return current;
    }
}
