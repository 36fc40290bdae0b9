/* Stand-in for the outside Jep core (not served by any registry): the [] (element) operator of the parser's table; not a spreadsheet operator, so using it gives the FN_NOT_SUPPORTED error. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Ele extends PostfixMathCommand implements CallbackEvaluationI {
    public Ele() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.FN_NOT_SUPPORTED));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.FN_NOT_SUPPORTED));
    }
}
