/*
 * Presents several ZArrayI arrays as one array, stacked either vertically (one under another) or
 * horizontally (side by side). Sizes are recomputed from the parts on every call: along the
 * stacking direction they add up, and across it the largest part wins. getValue walks the parts,
 * subtracting each part's extent until the index falls inside one. Cells beyond a shorter part
 * read as the empty value, and out-of-bounds cells return an error value. isMember recurses into
 * nested stacks.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class StackedRange implements ZArrayI {

    public static enum StackDirection {
        VERTICAL,
        HORIZONTAL;
    }

    protected final List<ZArrayI> ranges;
    private final StackDirection stackDirection;

    public StackedRange(List<ZArrayI> ranges, StackDirection stackDirection) {
        this.ranges = ranges;
        this.stackDirection = stackDirection;
    }

    @Override
    public int getRowSize() {
        switch (stackDirection) {
            case VERTICAL:
                // For example, vertical parts of 2x3 and 4x1 give 6 rows and 3 columns. An empty
                // part list gives 0 here, but max().getAsInt() on an empty list throws
                // NoSuchElementException.
                return ranges.stream().mapToInt(i -> i.getRowSize()).sum();
            case HORIZONTAL:
                return ranges.stream().mapToInt(i -> i.getRowSize()).max().getAsInt();
        }
        return 0;
    }

    @Override
    public int getColSize() {
        switch (stackDirection) {
            case VERTICAL:
                return ranges.stream().mapToInt(i -> i.getColSize()).max().getAsInt();
            case HORIZONTAL:
                return ranges.stream().mapToInt(i -> i.getColSize()).sum();
        }
        return 0;
    }

    @Override
    public int getSize() {
        return getRowSize() * getColSize();
    }

    @Override
    public boolean isBound(int row, int col) {
        // Only upper bounds are checked; negative indices are not rejected here.
        return (getRowSize() > row) && (getColSize() > col);
    }

    @Override
    public Object getValue(int row, int col) {
        if (isBound(row, col)) {
            switch (stackDirection) {
                case VERTICAL:
                    // For example, with vertical parts of 2x3 and 4x1, (3,0) skips the first part
                    // (row becomes 1) and reads the second part at (1,0). (3,2) lands in the
                    // second part past its one column, so it yields the empty value.
                    for (int i = 0; i < ranges.size(); i++) {
                        ZArrayI range = ranges.get(i);
                        int rowSize = range.getRowSize();
                        if (row < rowSize) {
                            if (col < range.getColSize()) {
                                return range.getValue(row, col);
                            } else {
                                return Value.EMPTY_VALUE;
                            }
                        }
                        row -= rowSize;
                        if (row < 0) {
                            break;
                        }
                    }
                    break;
                case HORIZONTAL:
                    // Same walk, but on columns; for parts of 3x2 and 1x4 side by side, (2,3)
                    // becomes column 1 of the second part, which has only one row, so it gives the
                    // empty value.
                    for (ZArrayI range : ranges) {
                        int colSize = range.getColSize();
                        if (col < colSize) {
                            if (row < range.getRowSize()) {
                                return range.getValue(row, col);
                            } else {
                                return Value.EMPTY_VALUE;
                            }
                        }
                        col -= colSize;
                        if (col < 0) {
                            break;
                        }
                    }
                    break;
            }
        }
        // Reached for out-of-bounds coordinates; the result is an ERROR value built from the error
        // string for Cell.Error.VALUE.
        return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
    }

    /**
     * Only parts that are Range or StackedRange are checked; any other ZArrayI part never matches.
     */
    public boolean isMember(Sheet sheet, int row, int column) {
        for (ZArrayI i : ranges) {
            if (i instanceof Range) {
                if (((Range) i).isMember(sheet, row, column)) {
                    return true;
                }
            } else if ((i instanceof StackedRange)) {
                if (((StackedRange) i).isMember(sheet, row, column)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<ZArrayI> getRanges() {
        // Returns a Guava immutable copy, so callers cannot change the stack; Guava's copyOf
        // rejects null elements.
        return ImmutableList.copyOf(ranges);
    }

    public StackDirection getStackDirection() {
        return stackDirection;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Summing the parts makes the hash independent of their order. equals compares the lists
        // in order, so equal stacks still hash alike.
        for (ZArrayI range : ranges) {
            result += range.hashCode();
        }
        result = (31 * result) + ((stackDirection == null) ? 0 : stackDirection.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (StackedRange.class != obj.getClass()) {
            return false;
        }
        StackedRange other = (StackedRange) obj;
        if (ranges == null) {
            if (other.ranges != null) {
                return false;
            }
        } else if (!ranges.equals(other.ranges)) {
            return false;
        }
        return stackDirection == other.stackDirection;
    }

    @Override
    public String toString() {
        return ranges.toString() +" " +stackDirection;
    }

}
