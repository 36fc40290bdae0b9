/*
 * Computes the determinant of a square matrix by cofactor expansion along the first row, recursing
 * on minors down to single cells. evaluate passes an array argument to mDeterm(ZArrayI), which
 * checks that it is square and copies a Range's values into a ZArray before the recursive
 * mDeterm(ZArray) runs. A single value is returned as its own determinant. Each cell becomes a
 * double through validate. MInverse also calls the static mDeterm methods.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.RangeValueIterator;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class MDeterm extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {
    private static final Logger LOG = Logger.getLogger(MDeterm.class.getName());

    public MDeterm() {
        this.numberOfParameters = 1;
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        // Only the callback path through evaluate is used, so the stack-based path is refused.
        throw new EvaluationException("MDETERM: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException("MDeterm function must have 1 arguments.");
        }
        Node child = node.jjtGetChild(0);
        Object arr = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, false, false);
        if (arr instanceof ZArrayI) {
            return Value.getInstance(Cell.Type.FLOAT, mDeterm((ZArrayI) arr));
        }
        // A non-array argument is a 1x1 matrix, so its determinant is the value itself, after the
        // same checks applied to matrix cells.
        return Value.getInstance(Cell.Type.FLOAT, validate(arr));
    }

    public static double mDeterm(ZArrayI arr) throws EvaluationException {
        if (arr.getRowSize() != arr.getColSize()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Range cells are read once and validated up front, so the recursion works on plain
        // numbers laid out with the range's row and column counts.
        if (arr instanceof Range) {
            Range range = (Range) arr;
            List list = new ArrayList();
            RangeValueIterator rvi = new RangeValueIterator(range, RangeIterator.IterationStartPositionEnum.TOP_RIGHT, false, false,
                    true);
            while (rvi.hasNext()) {
                list.add(validate(rvi.next()));
            }
            return mDeterm(new ZArray(list, range.getRowSize(), range.getColSize()));
        }
        // Any other array goes to the ZArray overload unchanged, and its cells are validated as
        // they are read.
        return mDeterm((ZArray) arr);
    }

    public static double mDeterm(ZArray arr) throws EvaluationException {
        // start is local to each call, so each level of the recursion gets its own 2000 ms budget,
        // checked after each term.
        long start = System.currentTimeMillis();
        final int rowSize = arr.getRowSize();
        final int colSize = arr.getColSize();
        double result = 0d;
        // An empty matrix is rejected here, as is a non-square one.
        if (rowSize <= 0 || rowSize != colSize) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (rowSize == 1) {
            return validate(arr.getValue(0, 0));
        }
        double val;
        for (int i = 0; i < colSize; i++) {
            val = validate(arr.getValue(0, i));
            ZArray subMatrix = getSubMatrix(arr, i);
            // (-1)^i alternates the sign of the terms. For [[1,2],[3,4]], i=0 adds 1*det([4]) = 4
            // and i=1 adds -1*2*det([3]) = -6, giving -2. Each term recurses on an (n-1)x(n-1)
            // minor, so the work grows with n!.
            result = result + (Math.pow(-1, i) * val * mDeterm(subMatrix));
            if (System.currentTimeMillis() - start > 2000) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
            }
        }
        return result;
    }

    // Minor of the first row and the given column
    private static ZArray getSubMatrix(ZArray arr, int index) {
        int rowSize = arr.getRowSize();
        int offset = 0;
        List list = new ArrayList();
        // Row 0 is dropped by starting at 1. offset becomes 1 once j reaches the removed column:
        // for a 3x3 matrix and index 1, j=0 reads column 0 and j=1 reads column 2.
        for (int i = 1; i < rowSize; i++) {
            offset = 0;
            for (int j = 0; j < rowSize - 1; j++) {
                if (j == index) {
                    offset = 1;
                }
                list.add(arr.getValue(i, j + offset));
            }
        }
        return new ZArray(list, rowSize - 1, rowSize - 1);
    }

    /**
     * Unwraps a Value and raises a contained error with its own message. Null or text gives a
     * VALUE error, and anything else is converted with FunctionUtil.objectToNumber.
     */
    private static double validate(Object arr) throws EvaluationException {
        if (arr instanceof Value) {
            arr = ((Value) arr).getValue();
        }
        if (arr instanceof Throwable) {
            throw new EvaluationException(((Throwable) (arr)).getMessage());
        }
        if ((arr == null) || (arr instanceof String)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return FunctionUtil.objectToNumber(arr).doubleValue();
    }
}
