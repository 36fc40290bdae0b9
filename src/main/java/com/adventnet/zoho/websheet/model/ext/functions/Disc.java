/*
 * Implements the DISC function, which takes a settlement date, a maturity date, a price, a
 * redemption value and an optional basis. It returns the discount rate, defined as the fractional
 * discount divided by the year fraction between the two dates. evaluate evaluates each child node
 * against the calling cell, normalises it into args, converts the entries to dates and numbers,
 * and calls the static disc method. run only logs, so results come only through evaluate.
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
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Disc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {
    public static Logger logger = Logger.getLogger(Disc.class.getName());
    public Disc() {
        super();
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        Object[] args;
        int count = node.jjtGetNumChildren();
        
        // Any argument count other than 4 or 5 gives the NAME error rather than VALUE.
        if(count !=4 && count !=5) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object arg;
        args = new Object[count];
        for(int c = 0; c < count; c++) {
            Node child = node.jjtGetChild(c);
            Value argValue;
            arg = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, true , false);

            if (arg instanceof Value) {
                arg = ((Value)arg).getValue();
            }
            // the optional basis argument may be empty
            if(c != 4) {
                if(arg == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
            // An argument left empty in the call, such as DISC(a,,c,d), gives the NUM error even
            // at the basis position. Only a basis that evaluates to null is allowed.
            if(arg instanceof ASTEmptyNode ) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
           	}
            if (arg instanceof Throwable) {
                throw new EvaluationException(((Throwable) arg).getMessage());
            }
            if(arg instanceof String) {
                // Text arguments such as typed dates are parsed with the cell's function locale.
                // Text that does not become a non-text, non-error value gives the VALUE error.
                argValue = Value.getInstance((String)arg, ((Cell) data).getFunctionLocale());
                arg = argValue.getValue();
                if(arg == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if(arg instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
		        if(arg instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            args[c] = arg;
        }
        Date day1 = FunctionUtil.objectToDate(args[0]);
        Date day2 = FunctionUtil.objectToDate(args[1]);
        Double investment = FunctionUtil.objectToNumber(args[2]).doubleValue();
        Double referenceval = FunctionUtil.objectToNumber(args[3]).doubleValue();
        int basis = 0;
        // Basis stays 0 when it is omitted or evaluates to null, and a fractional basis is
        // truncated by intValue.
        if(count == 5 && args[4] != null) {
            basis = FunctionUtil.objectToNumber(args[4]).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, disc(day1, day2, investment, referenceval, basis));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("DISC : should not call run."); //No I18N
    }

    public static double disc(Date settlement, Date maturity, double investment, double referenceval, int basis) throws IllegalArgumentException {
        // Both prices must be positive, basis must be in 0 to 4, and settlement must be strictly
        // before maturity. Equal dates are rejected, and any failure here gives the NUM error.
        if(investment <= 0.0 || referenceval <= 0.0 || basis < 0 || basis > 4 || !settlement.before(maturity)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double yearfraction = YearFrac.yearFrac(settlement, maturity, basis);
		// For example, a price of 97, a redemption of 100 and a year fraction of 0.5 give
		// ((100-97)/100)/0.5 = 0.06.
		return ((referenceval - investment) / referenceval) / yearfraction;
	}
}
