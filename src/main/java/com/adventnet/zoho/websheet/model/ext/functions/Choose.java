/*
 * Implements CHOOSE: the first argument picks which of the remaining arguments to return, and only
 * that one argument node is evaluated. The function works only through the callback evaluate, and
 * run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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
import java.util.logging.Logger;

public class Choose extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Choose.class.getName());

    public Choose() {
        this.numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        // At least an index and one choice are required, and evaluate reports a shortfall as
        // #NAME!.
        return (i >= 2);
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evaluator) throws EvaluationException {
        int numberOfParams = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(numberOfParams)) {
            logger.info("CHOOSE operator must have >1 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Node child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = ((ZSEvaluator) evaluator);
        Cell cell = (Cell) object;

        Object obj1 = zsEvaluator.evaluate(child, cell, true, false);
        if (obj1 instanceof Value) {
            obj1 = ((Value) obj1).getValue();
        }

        if (obj1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj1).getMessage());
        } else if (obj1 instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // A text index is reparsed with the cell's function locale, so numeric text can still
        // select a choice. If parsing leaves text, nothing or an error, the result is #VALUE!.
        if (obj1 instanceof String) {
            obj1 = Value.getInstance((String) obj1, cell.getFunctionLocale()).getValue();//1st argument may be a string value
            if (obj1 == null || obj1 instanceof String || obj1 instanceof Throwable) {//to resolve any kind of error
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        // The index is truncated and must lie between 1 and the number of choices. For CHOOSE(2.9,
        // "a", "b", "c") there are four children, the index becomes 2 and child 2, "b", is
        // returned, while 0 or 4 give #VALUE!.
        int index = FunctionUtil.objectToNumber(obj1).intValue();
        if (index < 1 || index > numberOfParams - 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // The chosen child is evaluated with the evaluator's current array-formula flag, and its
        // result is returned as the evaluator produced it, without unwrapping.
        return zsEvaluator.evaluate(node.jjtGetChild(index), cell, zsEvaluator.isEvaluateAsArrayFormula(), false);
    }

    @Override
    public void run(Stack<Object> s, Locale lcl) throws EvaluationException {
        throw new EvaluationException("CHOOSE should not call run");
    }
}
