package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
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

/**
 * Implements the range union operator. Its result is a List of Range rather than a Value.
 */
public class Union extends PostfixMathCommand implements CallbackEvaluationI {

    final static Logger LOGGER = Logger.getLogger(Union.class.getName());

    public Union() {
        numberOfParameters = 2;
    }

    /*
       Collects the ranges of both operands into one flat list; an operand that
       is itself a union contributes each of its ranges.
       Ex: A1:C1, D1:F1,G1:H1 ==> (A1:C1;D1:F1;G1:H1)
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // The count is checked with the overridden check below, so exactly two operands are
        // accepted.
        int nodeCount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(nodeCount)) {
            throw new EvaluationException("Union operator must have 2 arguments.");
        }

        String msg = null;
        List<Range> collection = new ArrayList<Range>();
        Node child;
        for (int i = 0; i < nodeCount; i++) {
            child = node.jjtGetChild(i);
            // Each operand gets its own evaluator, built with the array-cell flag of the formula
            // cell. It is evaluated as a reference (non-scalar), so ranges are not collapsed to
            // values.
            ZSEvaluator visitor = new ZSEvaluator(((CellImpl) data).isArrayCell());
            Object childObj = visitor.evaluate(child, (Cell)data, false, true);
            // A single range operand is added as is.
            if (childObj instanceof Range) { //Ex: C:C
                collection.add((Range) childObj);
            } else if (childObj instanceof List) {
                //Ex: (A1:A5; B5)
                for (Range range : (List<Range>) childObj) {
                    collection.add(range);
                }
            } else {
                // An operand that is neither a range nor a union, such as a number or text, makes
                // the whole union #VALUE!.
                msg = CellUtil.getErrorString(Cell.Error.VALUE);
                throw new EvaluationException(msg);
            }
        }
        // Order is kept and duplicates are not removed. Overlapping ranges appear once per
        // occurrence.
        return collection;
    }

    /**
     * evaluates the result for the given stack.
     *
     * @param s The stack.
     * @param l the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        // Union works on references, not on values popped from a stack, so the stack path is not
        // supported.
        throw new EvaluationException("Union: run methods should not have been called");
    }

    /**
     * Overrides the method in <code>PostfixMathCommand</code> class. Method to
     * check whether the number of parameters passed to the function is
     * valid.
     *
     * @param paramCount The number of parameters for the function.
     * @return true if the paramCount is valid.
     */
    @Override
    public boolean checkNumberOfParameters(int paramCount) {
        // Accepts exactly two operands, which matches the binary operator form.
        return paramCount == 2 ? true: false;
    }
}
