/*
 * Implements COUNTA, which counts every non-empty value across all of its arguments. evaluate()
 * evaluates each argument against the calling Cell. Ranges go to RangeFunctions with the COUNTA
 * type, and other results are iterated and counted when non-null. An argument that evaluates to an
 * empty node still adds one. The static counta(Vector) counts the non-null entries of a prepared
 * list.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counts the number of cells that are not empty in a range of cells.
 */
public class CountA extends PostfixMathCommand implements CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(CountA.class.getName());

    public CountA() {
        // A value of -1 declares a variable number of arguments.
        numberOfParameters = -1;
    }

    @Override
    public void run(Stack shtspck, Locale locale) throws EvaluationException {
        // Only the evaluate callback is supported, and this entry point always fails.
        throw new EvaluationException("CountA: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        Object obj, rangeCount;
        Node childnode;
        int size = node.jjtGetNumChildren();
        int count = 0;

        for (int nodeIndex = 0; nodeIndex < size; nodeIndex++) {
            childnode = node.jjtGetChild(nodeIndex);
            ZSEvaluator ze = ((ZSEvaluator) evaluator);

            obj = ze.evaluate(childnode, (Cell) data, false, true);
            // An omitted argument evaluates to an empty node and counts as one value, so COUNTA(,
            // 5) returns 2.
            if (obj instanceof ASTEmptyNode) {
                count++;
            } else if (obj instanceof Range) {
                // Whole ranges are counted by RangeFunctions rather than cell by cell here.
                rangeCount = RangeFunctions.getRangeValue((Range) obj, RangeFunctions.RangeValType.COUNTA);
                count += ((Number) rangeCount).intValue();
            } else {
                try {
                    NonScalarObjectIterator it = new NonScalarObjectIterator(obj);
                    int itsize = it.size();
                    for (int j = 0; j < itsize; j++) {
                        obj = it.next();
                        // Each element is unwrapped from Value first, so a wrapped null is treated
                        // as empty and not counted.
                        if (obj instanceof Value) {
                            obj = ((Value) obj).getValue();
                        }
                        // Any non-null element counts, including errors and empty strings, unlike
                        // COUNT, which throws on errors.
                        if (obj != null) {
                            count++;
                        }
                    }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, null, ex);
                }
            }
        }
        // The total is returned as a FLOAT-typed Value.
        return Value.getInstance(Cell.Type.FLOAT, count);
    }

    /**
     * Counts the entries that are not null. For example, [1, null, "x"] gives 2.
     */
    public static Object counta(Vector values) throws EvaluationException {
        int count = 0;

        for (Object obj : values) {
            if (obj == null) {
                continue;
            }
            count++;
        }
        return count;
    }
}
