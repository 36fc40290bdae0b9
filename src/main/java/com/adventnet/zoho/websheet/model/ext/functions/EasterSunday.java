/*
 * Returns the date of Easter Sunday for a given year. evaluate reads the year from the call node
 * using the cell's function locale, and run pops it from the stack using a passed locale. Both
 * paths unwrap Value holders, rethrow error values, parse text, default an absent or empty year to
 * 2000 and then call the static easterSunday. That method throws IllegalArgumentException for
 * out-of-range years, and both callers convert it into an EvaluationException carrying the same
 * message.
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

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;

public class EasterSunday extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI{
    
    public EasterSunday() {
        this.numberOfParameters = 1;
    } 
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Node nodeYear;
        Object objectYear;
        int year;

        if(node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        nodeYear = node.jjtGetChild(0);
        objectYear = ((ZSEvaluator) eval).evaluate(nodeYear, (Cell) data, true, false);
        if(objectYear instanceof Value) {
            objectYear = ((Value) objectYear).getValue();
        }
        if(objectYear instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectYear).getMessage());
        }

        // A null or empty-argument year falls back to 2000; a numeric year is truncated with
        // intValue, so 1999.7 becomes 1999.
        year = 2000;
        if(objectYear != null && !(objectYear instanceof ASTEmptyNode)) {
            if(objectYear instanceof String) {
                objectYear = Value.getInstance((String) objectYear, ((Cell) data).getFunctionLocale()).getValue();
                if(objectYear == null || objectYear instanceof String || objectYear instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }    
            year = FunctionUtil.objectToNumber(objectYear).intValue();
        }
    
        try {
            return Value.getInstance(Cell.Type.DATE, easterSunday(year));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        Object objectYear;
        int year;
        
        checkStack(stack);
        if(curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        
        objectYear = stack.pop();
        if(objectYear instanceof Value) {
            objectYear = ((Value) objectYear).getValue();
        }
        if(objectYear instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectYear).getMessage());
        }
        
        year = 2000;
        if(objectYear != null && !(objectYear instanceof ASTEmptyNode)) {
            if(objectYear instanceof String) {
                objectYear = Value.getInstance((String) objectYear, locale).getValue();
                if(objectYear == null || objectYear instanceof String || objectYear instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            year = FunctionUtil.objectToNumber(objectYear).intValue();
        }
        try{
            stack.push(Value.getInstance(Cell.Type.DATE, easterSunday(year)));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }
    
    public static Date easterSunday(int y) throws IllegalArgumentException {

        int m, g, f, i, c, n, p, j, k, r, e, Y;

        // A year is accepted only when it lies in 0 to 99, which is mapped below, or in 1583 to
        // 9956; a year such as 100 or 1582 throws with the VALUE error string.
        if ((y < 0 || y > 99) && (y > 9956 || y < 1583)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        
        // two-digit years map to 2000-2029 and 1930-1999
        Y = y;
        if (Y >= 0 && Y < 30) {
            Y = 2000 + y;
        } else if (Y >= 30 && Y <= 99) {
            Y = 1900 + y;
        }
        // All steps use integer division and remainders: r is the century, c is Y mod 19, and n is
        // the day within month m. Because j - e + 40 always falls between 34 and 69, m comes out
        // as 3 or 4, and 31 is subtracted from the day count only when m is 4. For Y 2000 the
        // steps give r 20, c 5, k 29, j 28, e 2, m 4 and n 23.
        r = Y / 100;
        c = Y - (Y / 19) * 19;
        f = (r - 17) / 25;
        i = r / 4;
        k = (r - i - ((r - f) / 3) + c * 19 + 15) % 30;
        p = k / 28;
        j = k - p * (1 - (29 / (k + 1)) * p * ((21 - c) / 11));
        g = Y / 4;
        e = (Y + g + j + 2 - r + i) % 7;
        m = (j - e + 40) / 44 + 3;
        n = j - e + 28 - (m / 4) * 31;

        // GregorianCalendar months are zero-based, hence m - 1; the resulting time is midnight in
        // the default time zone.
        return new GregorianCalendar(Y, m - 1, n).getTime();
    }
}
