/*
 * Implements YEAR: the single argument is reduced to a date, and its calendar year is returned as
 * a FLOAT value. evaluate works from the parse tree and parses text with the cell's function
 * locale. run pops the argument from the stack and parses text with the locale it is passed. Both
 * apply the same unwrapping, error and blank-date rules.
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
import com.brarovel.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Returns the year equivalent of given date
 */

public class Year extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    static {
        Logger.getLogger(Year.class.getName());
    }

    public Year() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int noc = node.jjtGetNumChildren();

        // Any argument count other than one is a #VALUE! error.
        if (noc != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node inode = node.jjtGetChild(0);
        Object deate = ((ZSEvaluator) eval).evaluate(inode, (Cell) data, true, false);
        /* If deate is a value, then get its value */
        if (deate instanceof Value) {

            deate = ((Value) deate).getValue();

        }

        // An error carried by the argument is rethrown with its own message, so its error code
        // propagates.
        if (deate instanceof Throwable) {
            throw new EvaluationException(((Throwable) deate).getMessage());
        }

        /* If deate is a String, then try to parse it */
        if (deate instanceof String) {

            // Text is parsed as a typed value. A result that is null, still text or an error
            // becomes #VALUE!.
            deate = Value.getInstance((String) deate, ((Cell) data).getFunctionLocale()).getValue();
            /*If deate is not valid*/
            if (deate == null || deate instanceof String || deate instanceof Throwable) {

                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // A blank argument resolves to null and falls back to serial day 0, so a blank cell yields
        // that date's year.
        Date dated = DateUtil.convertNumberToDate(0);
        if (deate != null) {
            dated = FunctionUtil.objectToDate(deate);
        }

        return Value.getInstance(Cell.Type.FLOAT, year(dated));
    }

    @Override
    public void run(Stack stack, Locale lcl) throws EvaluationException {
        // curNumberOfParameters is the argument count recorded for this call; only one is
        // accepted.
        int noc = this.curNumberOfParameters;
        Object deate;
        Date dated;
        if (noc == 1) {
            checkStack(stack);
            deate = stack.pop();
            /* If deate is a value, then get its value */
            if (deate instanceof Value) {

                deate = ((Value) deate).getValue();

            }

            if (deate instanceof Throwable) {
                throw new EvaluationException(((Throwable) deate).getMessage());
            }
            /* If deate is a String, then try to parse it */
            if (deate instanceof String) {
                deate = Value.getInstance((String) deate, lcl).getValue();
                /*If deate is not valid*/
                if (deate == null || deate instanceof String || deate instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            dated = DateUtil.convertNumberToDate(0);
            if (deate != null) {
                dated = FunctionUtil.objectToDate(deate);
            }
            stack.push(Value.getInstance(Cell.Type.FLOAT, year(dated)));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Calendar.getInstance uses the default time zone, which decides the year of a Date near a
     * year boundary.
     */
    public static int year(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }
}
