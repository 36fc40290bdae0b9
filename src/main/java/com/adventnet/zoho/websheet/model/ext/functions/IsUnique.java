/*
 * Implements ISUNIQUE(range, value). Only the tree-walking evaluate does work; run just logs. The
 * first argument is evaluated as a range (a single cell becomes a one-cell range) and the second
 * as a scalar. Each cell within the sheet's used area is then compared to that scalar, and the
 * function stops with FALSE as soon as a second match appears. A wall-clock budget starts on
 * entry, and exceeding it aborts the scan with a TIMEOUT error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Returns TRUE if value occurs at most once within range. FALSE otherwise.
 * <BR>
 * Format : =ISUNIQUE(range, value) range Required. The range containing values
 * to be tested. <BR>
 * value Required. The value, number or string to be considered. <BR>
 * 
 */
public class IsUnique extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {
    public static final Logger LOGGER = Logger.getLogger(IsUnique.class.getName());

    public IsUnique() {
        // Exactly two arguments; evaluate enforces this itself and raises a NAME error otherwise.
        numberOfParameters = 2;
    }

    public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
        // The stack path is not used for this function; it only logs and leaves the stack
        // untouched.
        final Logger SUB_LOGGER = Logger.getLogger(CountIf.class.getName());
        SUB_LOGGER.log(Level.OFF, "This method should not be called.");
    }

    public Object evaluate(Node node, Object bindObj, Evaluator eval) throws EvaluationException {
        // Captured before the arguments are evaluated, so the two-second budget below also covers
        // argument evaluation.
        long startTime = System.currentTimeMillis();
        Object value = null;
        Node subNode = null;
        Range valueRange = null;
        Comparative comp = null;
        int size = -1;
        Object objExpr = null;
        int i = 0;
        size = node.jjtGetNumChildren();
        if (size != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        for (i = 0; i < 2; i++) {
            subNode = node.jjtGetChild(i);
            // isScalarArgument makes argument 0 evaluate as a range and argument 1 as a single
            // value.
            value = ((ZSEvaluator) eval).evaluate(subNode,(Cell)bindObj, isScalarArgument(i), false);
            // The empty-node check runs after evaluation; an omitted argument such as
            // ISUNIQUE(A1:A5,) gives a VALUE error.
            if (subNode instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                // Only a Range or a Cell is accepted as the search area; a single cell is wrapped
                // as a one-cell range on its own sheet, and any other value makes the result
                // FALSE.
                if (value instanceof Range) {
                    valueRange = (Range) value;
                } else if (value instanceof Cell) {
                    Cell c = (Cell) value;
                    valueRange = new Range(c.getRow().getSheet(), c, c);
                } else {
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }
            } else {
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                // A null search value, such as a blank cell reference, gives FALSE rather than
                // counting matches.
                if (value == null) {
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }
                objExpr = value;
            }
        }

        // Comparative supplies the equality test used for every cell.
        comp = new Comparative(5);
        int recordcount = 0;
        // The scan is limited to the sheet's used column and row index. Example: A1:A100000 on a
        // sheet whose used row index is 49 stops at row 49.
        int endCol = Math.min(valueRange.getEndColIndex(), valueRange.getSheet().getUsedColumnIndex());
        int endRow = Math.min(valueRange.getEndRowIndex(), valueRange.getSheet().getUsedRowIndex());
        for (int row = valueRange.getStartRowIndex(); row <= endRow; row++) {
            for (int col = valueRange.getStartColIndex(); col <= endCol; col++) {
                long currTime = System.currentTimeMillis();
                // The elapsed time is checked on every cell, so a large scan fails with TIMEOUT
                // once more than 2000 ms have passed since entry.
                if ((currTime - startTime) > 2000) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[] { valueRange.toString() });
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                value = valueRange.getValueForAbsoluteReference(row, col);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                // Null cell contents are skipped and never count as matches.
                if (value != null) {
                    if (comp.eq(value, objExpr)) {
                        // The first match raises recordcount to 1, and the second returns FALSE.
                        // Example: value 7 in cells 7, 3, 7 gives FALSE at the third cell; 7, 3, 4
                        // gives TRUE.
                        if (recordcount == 1) {
                            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                        } else {
                            recordcount++;
                        }
                    }
                }

            }
        }
        // Reached when the value matched zero times or once, so a value that is absent also counts
        // as unique.
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
    }

    public boolean isScalarArgument(int arg) {
        // Only the second argument (the value) is scalar; the first stays a range.
        return ((arg == 1) ? true : false);
    }
}
