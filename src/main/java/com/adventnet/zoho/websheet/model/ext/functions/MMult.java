/*
 * Computes the matrix product of two arguments. evaluate evaluates each argument and wraps a
 * non-array value as a 1x1 matrix, taking the first as the left operand and the second as the
 * right. mMult then forms the row-by-column sums. Cells go through validate, so an error cell
 * raises its error and an empty or text cell raises a VALUE error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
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

public class MMult extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {

    public MMult() {
        this.numberOfParameters = 2;
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        throw new EvaluationException("MMULT: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        int chSize = node.jjtGetNumChildren();
        ZArrayI leftArr = null, rightArr = null, arrayI;
        Object arr;
        // If more than two children are present, each later one replaces rightArr, so the last one
        // is used.
        for (int i = 0; i < chSize; i++) {
            Node child = node.jjtGetChild(i);
            arr = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, false, false);
            if (arr instanceof ZArrayI) {
                arrayI = (ZArrayI) arr;
            } else {
                List list = new ArrayList();
                list.add(arr);
                arrayI = new ZArray(list, 1, 1);
            }
            if (i == 0) {
                leftArr = arrayI;
            } else {
                rightArr = arrayI;
            }
        }
        return mMult(leftArr, rightArr);
    }

    public static ZArray mMult(ZArrayI leftArr, ZArrayI rightArr) throws EvaluationException {
        // The inner dimensions must match: an m x n left matrix needs an n x p right one, and the
        // product is m x p.
        if (leftArr.getColSize() != rightArr.getRowSize()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        long now = System.currentTimeMillis();
        final int rowSize = leftArr.getRowSize();
        final int colSize = rightArr.getColSize();
        final int size = leftArr.getColSize();
        List list = new ArrayList();
        double result;
        for (int i = 0; i < rowSize; i++) {
            // The time limit is checked once per output row and compared against a single start
            // time for the whole product.
            if (System.currentTimeMillis() - now > 2000) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
            }
            for (int j = 0; j < colSize; j++) {
                result = 0;
                for (int k = 0; k < size; k++) {
                    // Cell (i,j) is the sum over k of left(i,k) * right(k,j). For [[1,2]] times
                    // [[3],[4]], that is 1*3 + 2*4 = 11, a 1x1 result.
                    result = result + ((validate(leftArr.getValue(i, k))) * (validate(rightArr.getValue(k, j))));
                }
                // Results are appended row by row.
                list.add(result);
            }
        }
        return new ZArray(list, leftArr.getRowSize(), rightArr.getColSize());
    }

    /**
     * Uses the same conversion rules as MDeterm.validate: a Value is unwrapped, an error is raised
     * with its message, null or text gives VALUE, and anything else becomes a double.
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
