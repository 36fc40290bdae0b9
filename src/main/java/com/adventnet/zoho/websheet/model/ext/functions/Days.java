/*
 * Implements a two-argument function that returns the first date's serial number minus the
 * second's. evaluate unwraps each argument, rethrows error values and parses literal text with the
 * cell's function locale. An argument that is null or still text falls back to the date for serial
 * 0, and days then subtracts the two serials.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Returns the number of days between two dates
 */
public class Days extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Days.class.getName());

    public Days() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        Object[] paramList = new Object[numChildren];
        Integer num = 0;
        for (int i = 0; i < numChildren; i++) {
            Node child = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            } else {
                // Only literal text in the formula is parsed, and it must become a non-text,
                // non-error value or VALUE is thrown. Text coming from a cell reference stays a
                // string.
                if (child instanceof ASTConstant && obj instanceof String) {
                    obj = Value.getInstance(((String) obj), ((Cell) data).getFunctionLocale()).getValue();
                    if (obj == null || (obj instanceof String || obj instanceof Throwable)) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
            paramList[i] = obj;
        }
        // Both dates start as serial 0 and are replaced only by arguments that are non-null and
        // not text, so an empty cell or a text cell counts as serial 0.
        Date st_dt = DateUtil.convertNumberToDate(num);
        Date end_dt = DateUtil.convertNumberToDate(num);
        st_dt = (paramList[0] != null && !(paramList[0] instanceof String)) ? FunctionUtil.objectToDate(paramList[0]) : st_dt;
        end_dt = (paramList[1] != null && !(paramList[1] instanceof String)) ? FunctionUtil.objectToDate(paramList[1]) : end_dt;
        return Value.getInstance(Cell.Type.FLOAT, days(st_dt, end_dt));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("DAYS : should not call run.");
    }

    /**
     * Subtracts the second serial from the first: serials 45010 and 45000 give 10.0.
     */
    public static double days(Date st_dt, Date end_dt) {
        double num1 = DateUtil.convertDateToNumber(st_dt).doubleValue();
        double num2 = DateUtil.convertDateToNumber(end_dt).doubleValue();
        return num1 - num2;
    }
}
