/*
 * Builds an n x n identity matrix, with n taken from the one argument. Both the callback path
 * (evaluate) and the stack path (run) unwrap the argument, raise a contained error and treat empty
 * or text as size 0 before calling mUnit. The IllegalArgumentException from mUnit is turned into
 * an EvaluationException with the same VALUE error text. MInverse also calls mUnit(1) directly.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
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

public class MUnit extends PostfixMathCommand implements ScalarFunctionI, NonExclusiveFunctionI, CallbackEvaluationI  {

    public MUnit() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        // A wrong argument count gives a NAME error rather than VALUE.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object arr;
        Node child = node.jjtGetChild(0);
        arr = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, true, false);
        if (arr instanceof Value) {
            arr = ((Value) arr).getValue();
        }
        if (arr instanceof Throwable) {
            throw new EvaluationException(((Throwable) (arr)).getMessage());
        }
        // size stays 0 for null or text, which mUnit then rejects. intValue drops any fraction, so
        // 2.9 gives a 2x2 matrix.
        int size = 0;
        if ((arr != null) && !(arr instanceof String)) {
            size = FunctionUtil.objectToNumber(arr).intValue();
        }
        try {
            return mUnit(size);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        // checkStack, inherited from PostfixMathCommand, checks the stack before the argument is
        // popped.
        checkStack(s);
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object arr;
        arr = s.pop();
        if (arr instanceof Value) {
            arr = ((Value) arr).getValue();
        }
        if (arr instanceof Throwable) {
            throw new EvaluationException(((Throwable) (arr)).getMessage());
        }
        int size = 0;
        if ((arr != null) && !(arr instanceof String)) {
            size = FunctionUtil.objectToNumber(arr).intValue();
        }
        try {
            // On the stack path, the matrix is pushed back as the result.
            s.push(mUnit(size));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    public static ZArray mUnit(int n) throws IllegalArgumentException {
        // Sizes outside 1 to 100 are refused, which caps the result at 10,000 cells.
        if (n <= 0 || n > 100) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        List ls = new ArrayList();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                // Filled row by row, so n=2 gives 1, 0, 0, 1.
                if (i == j) {
                    ls.add(1);
                } else {
                    ls.add(0);
                }
            }
        }
        return new ZArray(ls, n, n);
    }

}
