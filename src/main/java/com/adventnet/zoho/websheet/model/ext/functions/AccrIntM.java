/*
 * Computes accrued interest for a security that pays interest at maturity, as a formula function.
 * evaluate collects three to five arguments the same way as the other functions here: it evaluates
 * each child node against the calling cell, unwraps Value results and parses text in the function
 * locale. It then passes issue, settlement, rate, par and basis to accrintM. accrintM multiplies
 * par, rate and the YearFrac year fraction. It reports bad input with an IllegalArgumentException,
 * which evaluate rethrows as an EvaluationException that carries the same error string.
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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Evaluates the AccrIntM function
 *
 */
public class AccrIntM extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    private static final Logger LOGGER = Logger.getLogger(AccrIntM.class.getName());

    public AccrIntM() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object userCtx, Evaluator jepEvaluator) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        // Fewer than three or more than five arguments gives a NAME error.
        if ((size < 3) || (size > 5)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] result = new Object[size]; //AccrIntM function will have many arguments depending on input requirement.
        for (int i = 0; i < size; i++) {
            Object tempResult;
            Node childAt = node.jjtGetChild(i);
            tempResult = ((ZSEvaluator) jepEvaluator).evaluate(childAt, (Cell) userCtx, true, false);
            if (tempResult instanceof Value) {
                tempResult = ((Value) tempResult).getValue();
            }

            if (tempResult instanceof Throwable) {
                throw new EvaluationException(((Throwable) tempResult).getMessage());
            }
            else if ((i != 4 && tempResult == null) || (i != 3 && tempResult instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (tempResult instanceof String) {
                Value v = Value.getInstance((String) tempResult, ((Cell) userCtx).getFunctionLocale());
                tempResult = v.getValue();
                if (tempResult == null || tempResult instanceof String || tempResult instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            result[i] = tempResult;
        }

        // Issue and settlement are truncated to whole serial days before they become dates.
        int intArg1 = FunctionUtil.objectToNumber(result[0]).intValue();
        int intArg2 = FunctionUtil.objectToNumber(result[1]).intValue();
        Date args1 = FunctionUtil.objectToDate(intArg1);
        Date args2 = FunctionUtil.objectToDate(intArg2);
        double args3 = FunctionUtil.objectToNumber(result[2]).doubleValue();
        // When par or basis is left out, they default to 1000 and 0.
        double args4 = 1000;
        int args5 = 0;
        if (size > 3 && !(result[3] instanceof ASTEmptyNode)) {
            // Par keeps its fractional part, so a par of 1000.7 is used as 1000.7.
            args4 = FunctionUtil.objectToNumber(result[3]).doubleValue();
        }
        if (size == 5 && result[4] != null) {
            args5 = FunctionUtil.objectToNumber(result[4]).intValue();
        }
        // accrintM signals invalid input with IllegalArgumentException, and this converts it to
        // the EvaluationException the evaluator expects.
        try {
            return Value.getInstance(Cell.Type.FLOAT, accrintM(args1, args2, args3, args4, args5));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("ACCRINTM" + " should not call run");
    }

    public static double accrintM(Date issue, Date settlement, double rate, double par, int basis) throws IllegalArgumentException {
        // Issue must be strictly before settlement, so equal dates give a NUM error, as do a
        // non-positive rate or par and a basis outside 0 to 4.
        if ( rate <= 0 || par <= 0 || basis < 0 || basis > 4 || !issue.before(settlement)) {
            // Invalid arguments
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(issue);
        Calendar cal = Calendar.getInstance();
        cal.setTime(settlement);
        // Example: par 1000, rate 0.05 and a year fraction of 0.5 give 1000 * 0.05 * 0.5 = 25.
        return (par * (rate) * (YearFrac.yearFrac(cal1.getTime(), cal.getTime(), basis)));
    }
}
