/*
 * Computes the inverse of a square matrix as the transposed matrix of cofactors divided by the
 * determinant, with the determinant and each minor taken from MDeterm. evaluate treats a non-array
 * argument as a 1x1 matrix. A non-square matrix, a zero determinant or a non-numeric cell gives a
 * VALUE error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MInverse extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {

    public MInverse() {
        this.numberOfParameters = 1;
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        throw new EvaluationException("MINVERSE: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        Object arr;
        ZArrayI arrayI;
        Node child = node.jjtGetChild(0);
        ZSEvaluator evaluator1 = (ZSEvaluator) evaluator;
        Cell c = (Cell) context;
        arr = evaluator1.evaluate(child, c, false, false);
        if (arr instanceof ZArrayI) {
            arrayI = (ZArrayI) arr;
        } else {
            List list = new ArrayList();
            list.add(arr);
            arrayI = new ZArray(list, 1, 1);
        }
        return mInverse(arrayI, c.getFunctionLocale());
    }

    // Inverse via the transposed matrix of cofactors divided by the determinant
    public static ZArray mInverse(ZArrayI arr, Locale locale) throws EvaluationException {
        int rowSize = arr.getRowSize();
        if (rowSize != arr.getColSize()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Non-numeric cells raise their errors here through MDeterm's checks, and a zero
        // determinant has no inverse.
        double det = MDeterm.mDeterm(arr);
        if (det == 0d) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Multiply mul = new Multiply();
        Divide div = new Divide();
        List list = new ArrayList();
        for (int i = 0; i < rowSize; i++) {
            for (int j = 0; j < rowSize; j++) {
                // Entry (i,j) is (-1)^(i+j) * minor(i,j) / det. For [[1,2],[3,4]] with det = -2,
                // the entries are -2, 1.5, 1 and -0.5, and transposing gives [[-2,1],[1.5,-0.5]].
                list.add(mul.mul(Math.pow(-1, i + j), div.div(MDeterm.mDeterm(getSubMatrix(arr, i, j)), det)));
            }
        }
        return Transpose.transpose(new ZArray(list, rowSize, rowSize));
    }

    private static ZArrayI getSubMatrix(ZArrayI arr, int row, int col) {
        int rowSize = arr.getRowSize();
        // A 1x1 matrix has no real minor. The [[1]] from MUnit gives a cofactor of 1, so the
        // result is [[1/det]].
        if (rowSize == 1) {
            return MUnit.mUnit(1);
        }
        List list = new ArrayList();
        // Copies every cell outside the given row and column, row by row, without converting them;
        // MDeterm validates them later.
        for (int i = 0; i < rowSize; i++) {
            if (i == row) {
                continue;
            }
            for (int j = 0; j < rowSize; j++) {
                if (j != col) {
                    list.add(arr.getValue(i, j));
                }
            }
        }
        return new ZArray(list, rowSize - 1, rowSize - 1);
    }

}
