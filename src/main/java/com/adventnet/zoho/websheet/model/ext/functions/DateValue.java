/*
 * Implements a one-argument function that turns date or time text into a whole serial day number.
 * evaluate unwraps the argument, rethrows an error value with its message and passes text to
 * dateValue. dateValue tries a date parse, then a time parse, and converts the result to a number.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.text.ParseException;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class DateValue extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    private static Logger logger = Logger.getLogger(DateValue.class.getName());

    public DateValue() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        // Any argument count other than one gives the NAME error.
        if (numChildren != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node child = node.jjtGetChild(0);

        Object obj = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);

        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        // Only text is accepted: an empty or null argument gives VALUE here, and numbers and other
        // non-text values fall through to the final VALUE error.
        if (obj instanceof ASTEmptyNode || obj == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        } else if (obj instanceof String) {
            String date = obj.toString();
            double num_date;
            try {
                // Text is parsed with the workbook's function locale, and a parse failure surfaces
                // as an EvaluationException carrying the error string built in dateValue.
                num_date = getResult(date, ((Cell) data).getRow().getSheet().getWorkbook().getFunctionLocale());
            } catch (IllegalArgumentException ex) {
                throw new EvaluationException(ex.getMessage());
            }
            return Value.getInstance(Cell.Type.FLOAT, num_date);
        }
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    protected double getResult(String DateTime, Locale locale) throws IllegalArgumentException {
        return dateValue(DateTime, locale);
    }

    public static double dateValue(String text, Locale locale) throws IllegalArgumentException {
        ZSDate date = null;
        try {
            date = DateUtil.parseDate(text, locale);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Text that fails as a date is retried as a time only when DateUtil.isTime accepts it.
            // Otherwise, or when the time parse fails, the VALUE error string is thrown.
            if (!DateUtil.isTime(text, locale)) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            try {
                date = DateUtil.parseTime(text, locale);
            } catch (ParseException parseException) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Number d = DateUtil.convertDateToNumber(date);
        // longValue drops any fractional part of the converted number, so only the whole-day count
        // is returned.
        return d.longValue();
    }
}
