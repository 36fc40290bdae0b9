/*
 * Implements COUNTBLANK, which takes exactly one argument that must evaluate to a Range or a List
 * of ranges. Each range is passed to RangeFunctions with the COUNTBLANK type, and the returned
 * counts are summed. Any other argument count or result type raises the NAME error. The result is
 * returned as a FLOAT-typed Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class CountBlank extends PostfixMathCommand implements CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(CountBlank.class.getName());

    public CountBlank() {
        // A value of -1 leaves the parser's argument count open, so the exactly-one rule is
        // enforced in evaluate.
        numberOfParameters = -1;
    }

    public void run(Stack shtspck, Locale locale) throws EvaluationException {
        // Only evaluate is meant to be used, and this method always throws.
        throw new EvaluationException("CountBlank: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

        Object obj, rangeCount;
        Node childnode;
        int size = node.jjtGetNumChildren();

        // Any number of arguments other than one, including zero, produces the NAME error before
        // anything is evaluated.
        if (size != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        int count = 0;

        // Because size is checked to be 1, this loop body runs exactly once.
        for (int nodeIndex = 0; nodeIndex < size; nodeIndex++) {
            childnode = node.jjtGetChild(nodeIndex);
            ZSEvaluator ze = ((ZSEvaluator) evaluator);
            obj = ze.evaluate(childnode, (Cell) data, false, true);
            if (obj instanceof Range) {
                rangeCount = RangeFunctions.getRangeValue((Range) obj, RangeFunctions.RangeValType.COUNTBLANK);
                count = count + ((Number) rangeCount).intValue();
            } else if (obj instanceof List) {
                for (Range range : (List<Range>) obj) {
                    rangeCount = RangeFunctions.getRangeValue(range, RangeFunctions.RangeValType.COUNTBLANK);
                    count = count + ((Number) rangeCount).intValue();
                }
            } else {
                // A scalar or array result is rejected with the NAME error rather than counted.
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, count);
    }
}
