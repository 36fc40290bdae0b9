/*
 * Returns TRUE when the value of the second argument equals at least two non-empty cells in the
 * range given as the first argument, and FALSE otherwise. evaluate gets the first argument as a
 * reference and the second as a plain value, since isScalarArgument marks only index 1 as scalar.
 * It then scans the range cell by cell with a Comparative equality test and stops at the second
 * match. A single start time covers both argument evaluation and the scan, which aborts with a
 * TIMEOUT error after two seconds. run only logs and is not the evaluation path.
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

public class IsDuplicate extends PostfixMathCommand implements CallbackEvaluationI,PartialScalarFunctionI {
    
    public static final Logger LOGGER = Logger.getLogger(IsDuplicate.class.getName());

    public IsDuplicate() {
        this.numberOfParameters = 2;
    }
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        Logger.getLogger(CountIf.class.getName()).log(Level.OFF, "This method should not be called.");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        long sTime = System.currentTimeMillis();
        // Exactly two arguments are required; any other count gives the NAME error.
        if (node.jjtGetNumChildren() != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Range range = null;
        Object value = null;
        
        for(int i = 0; i < 2; i++) {
            Node subnode = node.jjtGetChild(i);
            // The first argument comes back as a Range or Cell because it is evaluated as a
            // reference; the second comes back as a value.
            Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell) data,isScalarArgument(i),false);
            // An omitted argument is rejected with VALUE; this is checked only after the argument
            // has been evaluated.
            if(subnode instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                if(ev instanceof Range) {
                    range = (Range) ev;
                } 
                else if (ev instanceof Cell) {
                    Cell cell = (Cell) ev;
                    // A single-cell reference is wrapped in a one-cell Range, so the scan below
                    // treats both forms the same way.
                    range = new Range(cell.getRow().getSheet(), cell, cell);
                } 
                else {
                    // Anything that is not a reference, such as a literal number, cannot hold
                    // duplicates and gives FALSE.
                    return Value.getInstance(Cell.Type.BOOLEAN, false);
                }
            } 
            else {
                ev = ev instanceof Value ? ((Value) ev).getValue() : ev;
                if (ev == null) {
                    // A blank lookup value could never match, because empty cells are skipped in
                    // the scan, so FALSE is returned at once.
                    return Value.getInstance(Cell.Type.BOOLEAN, false);
                } 
                else {
                    value = ev;
                }
            }
        }
        // 5 selects the equality comparison
        Comparative comp = new Comparative(5);
        Object data1;
        int count=0;
        // The end bounds are clipped to the sheet's used row and column indices so that
        // whole-column references do not walk empty rows; the start indices are not clipped.
        int maxRow = Math.min(range.getEndRowIndex(), range.getSheet().getUsedRowIndex());
        int maxCol = Math.min(range.getEndColIndex(), range.getSheet().getUsedColumnIndex());
        for(int i = range.getStartRowIndex(); i <= maxRow; i++) {
            for(int j = range.getStartColIndex(); j <= maxCol; j++) {
                // give up after two seconds of scanning
                if ( System.currentTimeMillis()- sTime > 2000L ) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT - RANGE{0}", new Object[]{range.toString()});
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                data1 = range.getValueForAbsoluteReference(i, j);
                data1 = data1 instanceof Value ? ((Value) data1).getValue() : data1;
                boolean equal = false;
                // Empty cells are never compared, so blanks never count as matches.
                if(data1 != null) {
                    equal = comp.eq(data1, value);
                }
                if(equal) {
                    // The first match raises count to 1 and the second returns TRUE. For example,
                    // cells 3, 5, 3 searched for 3 return TRUE at the third cell with no further
                    // scanning.
                    if(count == 1) {
                        return Value.getInstance(Cell.Type.BOOLEAN, true);
                    }
                    else {
                        count++;
                    }
                }
            }
        }
        // Reached when there are fewer than two matches, including a range that starts beyond the
        // used area so that the loops never run.
        return Value.getInstance(Cell.Type.BOOLEAN, false);
    }

    @Override
    public boolean isScalarArgument(int index) {
        return index==1;
    }

}
