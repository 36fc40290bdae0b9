package com.adventnet.zoho.websheet.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the values of every cell of a range, row by row, one value per cell: a repeated cell
 * gives its value once for each cell it covers, and an empty cell gives null.
 */
public class RangeValueIterator implements Iterator<Object> {

    private final RangeIterator cells;
    private ReadOnlyCell current;
    private int remaining = 0;

    public RangeValueIterator(Range range, RangeIterator.IterationStartPositionEnum startPosition, boolean skipHiddenRows, boolean isReverse, boolean isCellWise) {
        this.cells = new RangeIterator(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(),
                startPosition, skipHiddenRows, isReverse, isCellWise, false, false);
    }

    @Override
    public boolean hasNext() {
        return remaining > 0 || cells.hasNext();
    }

    @Override
    public Object next() {
        if (remaining == 0) {
            current = cells.next();
            if (current == null) {
                throw new NoSuchElementException();
            }
            remaining = current.getRowsRepeated() * current.getColsRepeated();
        }
        remaining--;
        Cell cell = current.getCell();
        return cell == null ? null : cell.getValue();
    }
}
