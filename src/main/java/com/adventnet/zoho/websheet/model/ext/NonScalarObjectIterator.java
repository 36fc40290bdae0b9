/*
 * Walks a Range, a ZArray, a Stack or any other single object as one flat sequence of values. The
 * constructor picks the kind and fixes the row and column counts once. After that, next reads the
 * element at the current position and moves along the row, then to the next row. A Range is turned
 * into a list up front and read as one column. A Stack is also read as one column, and anything
 * else counts as a single element.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

public class NonScalarObjectIterator {

    private int rowIndex = 0;
    private int colIndex = 0;
    private final Object object;
    private final ObjectType objectType;
    private final int rowSize;
    private final int colSize;

    public NonScalarObjectIterator(Object obj) {
        if (obj instanceof Range) {
            // The Range is converted here once, and iteration reads this list rather than the
            // Range itself.
            final List<?> list = ZSEvaluator.toArrayList((Range) obj);
            this.object = list;
            this.objectType = ObjectType.RANGE;
            this.rowSize = list.size();
            this.colSize = 1;
        }
        else if (obj instanceof ZArray) {
            this.object = obj;
            this.objectType = ObjectType.ZARRAY;
            final ZArrayI array = ((ZArrayI) obj);
            this.rowSize = array.getRowSize();
            this.colSize = array.getColSize();
        }
        else if (obj instanceof Stack) {
            // The stack is read by index from the bottom (index 0) to the top without popping, so
            // it is left unchanged.
            this.object = obj;
            this.objectType = ObjectType.STACK;
            this.rowSize = ((Stack<?>) obj).size();
            this.colSize = 1;
        }
        else {
            // Null also falls here, giving one element whose value is null.
            this.object = obj;
            this.objectType = ObjectType.OBJECT;
            this.rowSize = 1;
            this.colSize = 1;
        }
    }

    /**
     * Total element count; for example a ZArray with 3 rows and 4 columns gives 12.
     */
    public int size() {
        return this.rowSize * this.colSize;
    }

    /**
     * Checking only the row is enough because next resets the column to 0 each time the row
     * advances.
     */
    public boolean hasNext() {
        return this.rowIndex < this.rowSize;
    }

    public Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = null;
        switch (this.objectType) {
            case RANGE:
                value = ((List<?>) (this.object)).get(this.rowIndex);
                break;
            case ZARRAY:
                value = ((ZArray) (this.object)).getValue(this.rowIndex, this.colIndex);
                break;
            case STACK:
                value = ((Stack<?>) (this.object)).get(this.rowIndex);
                break;
            case OBJECT:
                value = this.object;
                break;
        }
        // Row-major advance: a 2x2 array yields (0,0), (0,1), (1,0), (1,1), after which rowIndex
        // is 2 and hasNext is false.
        this.colIndex++;
        if (this.colIndex == this.colSize) {
            this.rowIndex++;
            this.colIndex = 0;
        }
        return value;
    }

    /**
     * Chosen once in the constructor so that next can cast the stored object to the right type.
     */
    private static enum ObjectType {

        RANGE, ZARRAY, STACK, OBJECT;
    }
}
