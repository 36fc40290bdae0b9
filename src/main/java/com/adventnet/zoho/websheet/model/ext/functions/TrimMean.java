/*
 * Implements TRIMMEAN. evaluate collects the numbers from the first argument and a single fraction
 * from the second. trimMean then sorts the numbers, drops an equal count from the low and high
 * ends, and averages the rest through Mean.average. Values read from cells are filtered: blanks,
 * text and logical values are skipped, while text typed directly as a constant is parsed as a
 * number. Only the parse-tree path computes a result; run just logs a message.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Collections;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TrimMean extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {

    public static Logger logger = Logger.getLogger(TrimMean.class.getName());

    public TrimMean() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();
        // Exactly two arguments are required; any other count gives #NAME?.
        if (!checkNumberOfParameters(childCount)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object obj;
        Cell refCell = null;
        Vector inputcellElements = new Vector();
        double fraction = 0.00;
        for (int i = 0; i < childCount; i++) {
            Node child = node.jjtGetChild(i);
            refCell = (Cell) context;
            Object rawObj = ((ZSEvaluator) evaluator).evaluate(child, refCell, isScalarArgument(i), false);
            NonScalarObjectIterator rawObjCollection = new NonScalarObjectIterator(rawObj);
            if (i == 1) {
                // The fraction must be a single value; a range or array of several cells gives
                // #VALUE!.
                if (rawObjCollection.size() != 1) {
                    logger.log(Level.INFO, "Given arguments is not proper Stack : {0}", rawObjCollection);
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            while (rawObjCollection.hasNext()) {
                obj = rawObjCollection.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
                // Blank cells are skipped in both arguments, so a blank fraction leaves it at 0.
                if (obj == null) {
                    continue;
                }
                // An empty argument is an error for the data but counts as 0 for the fraction.
                if (obj instanceof ASTEmptyNode) {
                    if (i == 0) {
                       throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); 
                    }
                   
                    obj = 0;
                }
                if (obj instanceof String) {
                    // Text from a cell or formula is ignored. Only a typed text constant is parsed
                    // with the function locale, and it must yield a number or #VALUE! is thrown.
                    if (!(child instanceof ASTConstant)) {
                        continue;
                    }
                    obj = Value.getInstance((String) obj, refCell.getFunctionLocale()).getValue();
                    if (obj == null || obj instanceof String || obj instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                if (i == 0) {
                    // Logical values coming from cells are ignored, like text.
                    if (obj instanceof Boolean && !(child instanceof ASTConstant)) {
                        continue;
                    }
                    inputcellElements.add(obj);
                } else {
                    fraction = FunctionUtil.objectToNumber(obj).doubleValue();
                }
            }
        }

        return Value.getInstance(Cell.Type.FLOAT, trimMean(inputcellElements, fraction, ((Cell) context).getFunctionLocale()));
    }

    @Override
    public void run(Stack<Object> inStack, Locale currentLocale) throws EvaluationException {
        logger.info("CORREL or RSQ: should not call run.");
    }

    public Object trimMean(Vector inputcellElements, double fraction, Locale locale) throws EvaluationException {
        // The fraction must lie in 0 to 1 inclusive, and at least one value must remain after
        // filtering, else #NUM!.
        if (fraction < 0.0 || fraction > 1.0 || inputcellElements.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Sorts the caller's vector in place, and the removals below also change it; sortedVec is
        // the same object, not a copy.
        Collections.sort(inputcellElements);
        Vector sortedVec = inputcellElements;
        double finalsize = (sortedVec.size() * fraction) / 2;
        // The loop runs floor(n*f/2) times, removing one value from each end per pass; for n=10
        // and f=0.4, finalsize is 2, so two values are cut from each end.
        for(int i = 0; i < Math.floor(finalsize); i++) {
            sortedVec.remove(sortedVec.size() - 1);
            sortedVec.remove(0);
        }
        return Mean.average(sortedVec, locale);
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }

    @Override
    public boolean isScalarArgument(int idx) {
        // Marks only the fraction as scalar, so the first argument may be a whole range.
        if (idx == 1) {
            return true;
        }
        return false;
    }
}
