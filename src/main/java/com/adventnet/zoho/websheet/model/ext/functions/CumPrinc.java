/*
 * Computes the cumulative principal repaid on a loan between two payment periods. evaluate
 * (callback path, children evaluated as nodes) and run (stack path, arguments popped) normalise
 * the six arguments the same way: unwrap Value, rethrow errors, reparse text through the locale,
 * convert to numbers, then call cumPrinc. The id chosen at construction selects the variant: 1
 * returns a FLOAT, 2 returns a CURRENCY and checks type before the call. Range failures inside
 * cumPrinc surface as IllegalArgumentException and are rethrown as EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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

/*
 Returns the cumulative principal paid on a loan between the start and end payments. 
 
	Arguments
	•rate is required. rate is the interest rate per period. 
	•nper is required. nper is the total number of payments. 
	•pv is required. pv is the present value. 
	•start_period is required. start_period is the first period in the calculation. Payment periods are numbered beginning with 1.
	•end_period	is required. end_period is the last period in the calculation.
	•type is required. 

	type is the timing of the payment; enter 0 for payment at the end of the period or 1 for payment at the beginning of the period.
 */
public class CumPrinc extends PostfixMathCommand implements ScalarFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {
    private static Logger logger = Logger.getLogger(CumPrinc.class.getName());
    /**
     * Variant selector, 1 from the default constructor or 2; it affects only the result type and
     * the early type check.
     */
    private int id;

    public CumPrinc() {
        this(1);
    }

    public CumPrinc(int n) {
        this.id = n;
        this.numberOfParameters = 6;
    }

    @Override
    public Object evaluate(final Node node, final Object data,
            final Evaluator evaluator) throws EvaluationException {
        int n = node.jjtGetNumChildren();
        if (n != 6) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] items = new Object[n];
        for (int i = 0; i < items.length; i++) {
            Node child = node.jjtGetChild(i);
            Object o = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data,
                    true, false);
            if (o instanceof Value) {
                o = ((Value) o).getValue();
            }
            if (o instanceof Throwable) {
                throw new EvaluationException(((Throwable) o).getMessage());
            }
            // Unlike run, this path requires every argument to be present, including type.
            if (o == null || o instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // Text such as "5" is reparsed with the cell's function locale; text that is still
            // text after parsing yields #VALUE!.
            if (o instanceof String) {
                o = Value.getInstance(((String) o),((Cell)data).getFunctionLocale()).getValue();
                if(o instanceof String){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            items[i] = o;
        }

        double rate = FunctionUtil
                .objectToNumber(items[0]).doubleValue();
        double nper = FunctionUtil.objectToNumber(items[1]).doubleValue();
        double pv = FunctionUtil.objectToNumber(items[2]).doubleValue();
        // Periods and type are truncated by intValue, so a start of 2.9 counts as period 2.
        int startPeriod = FunctionUtil.objectToNumber(items[3]).intValue();
        int endPeriod = FunctionUtil.objectToNumber(items[4]).intValue();
        int type = FunctionUtil.objectToNumber(items[5]).intValue();
        if(this.id == 2){
            if(type != 0 && type != 1)
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            // Catches the #NUM! raised by cumPrinc's range checks.
            return Value.getInstance(this.id == 1 ? Cell.Type.FLOAT : Cell.Type.CURRENCY, Double.valueOf(cumPrinc(rate, nper, pv, startPeriod, endPeriod, type)));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> Obj, Locale l)
            throws EvaluationException {
        checkStack(Obj);
        int n = this.curNumberOfParameters;
        if (n != 6) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] items = new Object[n];
        // Arguments come off the stack in reverse, so n counts down from 6 and items[n - 1]
        // restores the original order; the first pop is the type argument.
        for (; n > 0; n--) {
            Object o = Obj.pop();
            if (o instanceof Value) {
                o = ((Value) o).getValue();
            }
            if (o instanceof Throwable) {
                throw new EvaluationException(((Throwable) o).getMessage());
            }
            // the last argument (type) may be left empty
            if (n != 6 && (o == null || o instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if(o instanceof String){
                o = Value.getInstance(((String) o),l).getValue();
                if(o instanceof String){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            
            items[n - 1] = o;
        }

        double rate = FunctionUtil
                .objectToNumber(items[0]).doubleValue();
        double nper = FunctionUtil.objectToNumber(items[1]).doubleValue();
        double pv = FunctionUtil.objectToNumber(items[2]).doubleValue();
        int startPeriod = FunctionUtil.objectToNumber(items[3]).intValue();
        int endPeriod = FunctionUtil.objectToNumber(items[4]).intValue();
        int type = FunctionUtil.objectToNumber(items[5]).intValue();
        if(this.id == 2){
            if(type != 0 && type != 1)
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            // Same conversion of cumPrinc's range failures as in evaluate, but the result is
            // pushed instead of returned.
            Obj.push(Value.getInstance(this.id == 1 ? Cell.Type.FLOAT : Cell.Type.CURRENCY, Double.valueOf(cumPrinc(rate, nper, pv, startPeriod, endPeriod, type))));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    /**
     * Simulates the loan period by period from 1 to endPeriod, so the balance still shrinks
     * through periods before startPeriod, and sums principal only inside the requested window.
     * Arguments must satisfy rate > 0, nper > 0, pv > 0, 1 <= startPeriod <= endPeriod <= nper and
     * type 0 or 1, else #NUM!.
     */
    public double cumPrinc(double rate, double nper, double pv,
            int startPeriod, int endPeriod, int type)
            throws IllegalArgumentException {
        double cumPrinc = 0.0d, interestPMT = 0.0d, pmt = 0.0d;

        if (rate <= 0.0d || nper <= 0.0d || pv <= 0.0d || startPeriod < 1
                || startPeriod > nper || endPeriod < 0
                || endPeriod < startPeriod || endPeriod > nper
                || type != 0 && type != 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // The fixed payment for the whole loan, computed with a future value of zero.
        pmt = Double.valueOf(PMT.pmt(rate, nper, pv, 0.0d, type));

        for (int per = 1; per <= endPeriod; per++) {
            // With payment at the start of the period, the first payment accrues no interest, so
            // all of it goes to principal.
            if ((type == 1) && (per == 1))
                interestPMT = 0.0d;
            else
                interestPMT = -(rate * pv);

            // Example: if PMT.pmt returns -57.62 for rate 0.1, nper 2, pv 100, type 0, period 1
            // has interest -10 and principal -47.62, leaving pv 52.38; period 2 has interest -5.24
            // and principal -52.38, so periods 1 to 2 sum to -100.
            double principalPMT = pmt - interestPMT;
            pv += principalPMT;
            if (per >= startPeriod && per <= endPeriod)
                cumPrinc += principalPMT;
        }

        return cumPrinc;
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int j) {
        if(i == 2){
            return true;
        }
        return false;
    }
}
