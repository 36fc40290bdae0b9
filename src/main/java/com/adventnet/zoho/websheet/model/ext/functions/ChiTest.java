/*
 * Implements a chi-square test over two same-shaped ranges or arrays of observed and expected
 * counts. evaluate evaluates each child node as an array. chiTest(ZArrayI, ZArrayI) checks that
 * the shapes match and converts both inputs to double grids through a value stack. The double[][]
 * overload sums the Pearson statistic and turns it into a probability with the chi distribution,
 * using degrees of freedom derived from the grid shape. Shape mismatches give #N/A.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class ChiTest extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {

    public ChiTest() {
        numberOfParameters = 2;
    }

    @Override
    public void run(Stack<Object> s, Locale lcl) throws EvaluationException {
    }
    
    /**
     * Pushes the values of a range or array onto a stack, then rebuilds a row-by-column grid by
     * popping from the last row and column backwards, so the last value pushed lands in the
     * bottom-right cell. Blank, empty and text cells are rejected rather than skipped, and an
     * embedded error is rethrown.
     */
    private static double[][] arrayOrRangeToDoubleArray(ZArrayI array) throws EvaluationException {
        Stack<Object> stack = new Stack<Object>();
        if (array instanceof Range) {
            ((Range) array).addRangeValues(stack);
        } else {
            ((ZArray) array).addArrayValues(stack);
        }
        // Fewer than two values gives #VALUE!, so a single-cell argument cannot be tested.
        if (stack.size() < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        int col = array.getColSize();
        int row = array.getRowSize();
        double[][] returnAry = new double[row][col];
        Object obj = null;
        for (int i = row; i > 0; i--) {
            for (int j = col; j > 0; j--) {
                obj = stack.pop();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }

                if (obj == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                } else if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                } else if (obj instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                } else if (obj instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
                returnAry[i - 1][j - 1] = FunctionUtil.objectToNumber(obj).doubleValue();
            }
        }
        return returnAry;
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evltr) throws EvaluationException {
        Cell thisCell = (Cell) object;
        ZArrayI arr1 = null;
        ZArrayI arr2 = null;
        Object obj1;
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            Node currNode = node.jjtGetChild(i);
            // Every child must evaluate to a ZArrayI, and a plain scalar gives #VALUE!. The first
            // child becomes the observed counts and any later child overwrites the expected
            // counts.
            obj1 = ((ZSEvaluator) evltr).evaluate(currNode, thisCell, false, true);
            if (!(obj1 instanceof ZArrayI)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            ZArrayI arr = (ZArrayI) obj1;
            if (i == 0) {
                arr1 = arr;
            } else {
                arr2 = arr;
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, chiTest(arr1, arr2));

    }

    public static double chiTest(ZArrayI array1, ZArrayI array2) throws EvaluationException {
        int c1 = array1.getColSize();
        int r1 = array1.getRowSize();

        int c2 = array2.getColSize();
        int r2 = array2.getRowSize();
        if (r2 == r1 && c2 == c1) {
            double[][] strArray1 = arrayOrRangeToDoubleArray(array1);
            double[][] strArray2 = arrayOrRangeToDoubleArray(array2);
            return chiTest(strArray1, strArray2);
        }
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
    }

    public static double chiTest(double[][] actual, double[][] expected) throws EvaluationException {
        // Only the first row's length is compared for the column count, so both grids are taken to
        // be rectangular.
        if (actual.length != expected.length || actual[0].length != expected[0].length) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        double res = 0.0;
        int r = actual.length;
        int c = actual[0].length;

        for (int i = 0; i < r; i++) {
            for (int j = 0; j < c; j++) {
                // An expected value of 0 would divide by zero, so it gives #DIV/0!.
                if (expected[i][j] == 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
                }
                // Each cell adds (actual - expected)^2 / expected. For example, actual 10 and
                // expected 8 add 4 / 8 = 0.5.
                res = res + (Math.pow(actual[i][j] - expected[i][j], 2) / expected[i][j]);
            }
        }

        // Degrees of freedom follow the shape. A 2 x 3 grid gives (2 - 1) * (3 - 1) = 2, a single
        // row of 4 gives 3 and a single column of 5 gives 4. A 1 x 1 grid leaves k at 0.
        int k = 0;
        if (r > 1 && c > 1) {
            k = (r - 1) * (c - 1);
        } else if (r == 1 && c > 1) {
            k = c - 1;
        } else if (r > 1 && c == 1) {
            k = r - 1;
        }
        return Distribution.getChiDist(res, k);
    }
}
