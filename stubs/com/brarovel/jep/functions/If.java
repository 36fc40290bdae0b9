/* Stand-in for the outside Jep core (not served by any registry): IF(test; then[; else]). Only
   the chosen branch is evaluated; a missing else gives FALSE, an empty branch 0. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class If extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public If() {
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2 || n == 3;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int n = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(n)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Cell cell = (Cell) data;
        ZSEvaluator eval = (ZSEvaluator) evaluator;
        Object test = eval.evaluate(node.jjtGetChild(0), cell, true, false);
        if (test instanceof Value) test = ((Value) test).getValue();
        if (test instanceof Throwable) throw new EvaluationException(((Throwable) test).getMessage());
        boolean condition;
        if (test == null || test instanceof ASTEmptyNode) {
            condition = false;
        } else if (test instanceof String) {
            String s = (String) test;
            if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) {
                condition = Boolean.parseBoolean(s);
            } else {
                condition = FunctionUtil.objectToNumber(Add.toNumber(s, cell.getFunctionLocale())).doubleValue() != 0;
            }
        } else {
            condition = FunctionUtil.objectToNumber(test).doubleValue() != 0;
        }
        if (!condition && n == 2) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
        Node branch = node.jjtGetChild(condition ? 1 : 2);
        if (branch instanceof ASTEmptyNode) {
            return Value.getInstance(Cell.Type.FLOAT, 0);
        }
        return eval.evaluate(branch, cell, true, false);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IF: run should not be called");
    }
}
