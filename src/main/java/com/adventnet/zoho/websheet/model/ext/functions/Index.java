/*
 * INDEX function over a cell range, an inline array or a list of ranges. The first argument is
 * evaluated as a reference, and the remaining arguments, up to three, are evaluated as scalar row,
 * column and area numbers. The getIndex overloads then narrow the chosen area to one cell, one
 * row, one column or the whole area. The overloads chain from fewer to more arguments, filling in
 * row 0, column 0 and area 1. Bound failures throw IllegalArgumentException carrying the REF error
 * string, which evaluate turns into an EvaluationException. Ranges yield new Range objects on the
 * same sheet; inline arrays yield sub-arrays.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Index extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(Index.class.getName());

    public Index() {
        // -1 marks a variable count; the one-to-four limit is checked at the start of evaluate.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();
        if (childCount < 1 || childCount > 4) {
            // wrong number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        ArrayList<ZArrayI> rangeList = new ArrayList<>();
        Node child;
        child = node.jjtGetChild(0);
        Cell cell = (Cell) data;
        Sheet sheet = cell.getRow().getSheet();
        // Row and column 0 mean "whole", and area 1 is the first area; these defaults survive when
        // an argument is blank.
        int i = 0, row = 0, column = 0, areaNumber = 1;
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        // The reference argument is evaluated with the scalar flag false, since
        // isScalarArgument(0) is false. A single range or array becomes one area. A List of ranges
        // becomes one area per range, in list order.
        Object result = zsEvaluator.evaluate(child, (Cell) data, isScalarArgument(0), true);
        if (result instanceof ZArrayI) {
            rangeList.add((ZArrayI) result);
        } else if (result instanceof List) {
            List<Range> ranges = (List<Range>) result;
            for (Range range : ranges) {
                rangeList.add(range);
            }
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        i = 1;
        while (i < childCount) {
            child = node.jjtGetChild(i);
            ((SimpleNode)child).setIsScalar(true);
            // Each index argument node is marked scalar before it is evaluated as a scalar.
            result = zsEvaluator.evaluate(child, (Cell) data, isScalarArgument(i), false);
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            // A blank index keeps its default, so INDEX(A1:C3,,2) keeps row 0 and sets column 2.
            if (result == null || result instanceof ASTEmptyNode) {
                i++;
                continue;
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            if (result instanceof String) {
                /*
                 * If String, try to parse as numeric value
                 */
                Value value = Value.getInstance((String) result, cell.getFunctionLocale());
                result = value.getValue();
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // An array-valued index is skipped like a blank, so the default stays.
            if (result instanceof ZArray) {
                i++;
                continue;
            } else {
                // intValue truncates fractions, so 2.9 becomes 2. Negatives give VALUE. Zero is
                // allowed and means a whole row or column; for the area number it later gives REF.
                int temp = FunctionUtil.objectToNumber(result).intValue();
                if (temp < 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if (i == 1) {
                    row = temp;
                } else if (i == 2) {
                    column = temp;
                } else {
                    areaNumber = temp;
                }
            }
            i++;
        }

        try {
            // The overload is chosen by argument count, not by which values were supplied. With
            // two arguments, the single index may therefore act as a column.
            switch (childCount) {
                case 1:
                    return getIndex(rangeList);
                case 2:
                    return getIndex(rangeList, row);
                case 3:
                    return getIndex(rangeList, row, column);
                case 4:
                    return getIndex(rangeList, row, column, areaNumber);
            }
            // The count check at the top keeps childCount between 1 and 4, so this line is not
            // reached.
            logger.info("INDEX -- Should not be coming here --");
            return null;
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    /**
     * With only a reference, index 0 returns the whole first area.
     */
    public static Object getIndex(ArrayList<ZArrayI> rangeList) throws IllegalArgumentException {
        return getIndex(rangeList, 0);
    }

    public static Object getIndex(ArrayList<ZArrayI> rangeList, int index) throws IllegalArgumentException {
        // On a 1x5 area, getIndex(list, 3) becomes row 1, column 3, the third cell. On a taller
        // area it becomes row 3, column 0, the whole third row.
        int row = index;
        int column = 0;
        // a single-row reference is indexed by column
        if (rangeList.get(0).getRowSize() == 1) {
            column = index;
            row = 1;
        }
        return getIndex(rangeList, row, column);
    }

    public static Object getIndex(ArrayList<ZArrayI> rangeList, int row, int column) throws IllegalArgumentException {
        return getIndex(rangeList, row, column, 1);
    }

    public static Object getIndex(ArrayList<ZArrayI> rangeList, int row, int column, int areaNumber) throws IllegalArgumentException {
        // areaNumber is 1-based: 0, or any value above the number of areas, gives REF.
        if (areaNumber > rangeList.size() || areaNumber <= 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }

        ZArrayI reference = rangeList.get(areaNumber - 1);
        // Indexes past the size of the area give #REF. The lower bound 0 was already checked by
        // the caller.
        if (row > reference.getRowSize() || column > reference.getColSize()) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }
        if (row == 0 && column == 0) {
            //the whole reference
            return reference;
        } else if (row == 0) {
            // Row 0 with a column returns every row of that column.
            return getWholeRow(reference, column);
        } else if (column == 0) {
            // Column 0 with a row returns that entire row.
            return getWholeCol(reference, row);
        } else {
            // The 1-based positions become 0-based offsets from the area's top-left corner. For
            // example, row 2, column 3 in a range starting at row index 4, column index 1 gives
            // the single cell at row 5, column 3.
            row--;
            column--;
            if (reference instanceof Range) {
                Sheet sheet = ((Range) reference).getSheet();
                int rowIndex = row + ((Range) reference).getStartRowIndex();
                int colIndex = column + ((Range) reference).getStartColIndex();
                return new Range(sheet, rowIndex, colIndex, rowIndex, colIndex);
            } else {
                // An inline array returns a 1x1 sub-array; the bounds are inclusive.
                return ((ZArray) reference).getSubArray(row, column, row, column);
            }
        }
    }

    /**
     * Builds a one-column slice that spans all rows of the area at 1-based position column. For
     * example, column 2 of a range over column indexes 3 to 6 gives column index 4.
     */
    private static Object getWholeRow(ZArrayI reference, int column) {
        column--;
        if (reference instanceof Range) {
            Sheet sheet = ((Range) reference).getSheet();
            int colIndex = column + ((Range) reference).getStartColIndex();
            return new Range(sheet, ((Range) reference).getStartRowIndex(), colIndex, ((Range) reference).getEndRowIndex(), colIndex);
        } else {
            reference = (ZArray) reference;
            return ((ZArray) reference).getSubArray(0, column, ((ZArray) reference).getRowSize() - 1, column);
        }
    }

    /**
     * Builds a one-row slice that spans all columns of the area at 1-based position row.
     */
    private static Object getWholeCol(ZArrayI reference, int row) {
        row--;
        if (reference instanceof Range) {
            Sheet sheet = ((Range) reference).getSheet();
            int rowIndex = row + ((Range) reference).getStartRowIndex();
            return new Range(sheet, rowIndex, ((Range) reference).getStartColIndex(), rowIndex, ((Range) reference).getEndColIndex());
        } else {
            reference = (ZArray) reference;
            return ((ZArray) reference).getSubArray(row, 0, row, ((ZArray) reference).getColSize() - 1);
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("Index: run method should not be called");
    }

    @Override
    public boolean isDynamicDependentFunction() {
        // Returns true because which cells the result covers depends on the row, column and area
        // values.
        return true;
    }

    @Override
    public boolean isNonExclusiveArgument(int parameterNo, int parameterCount) {
        // Only the reference argument is flagged non-exclusive.
        return parameterNo == 0;
    }

    @Override
    public boolean isScalarArgument(int parameterNo) {
        // Every argument except the reference is scalar; evaluate passes this as the evaluator's
        // scalar flag.
        return parameterNo != 0;
    }

}
