/*
 * Predicts a y value at a given x by fitting a least-squares line through paired known y and x
 * values. evaluate reduces the first argument to a number. It then evaluates the y and x arguments
 * as arrays or ranges and rejects a mismatched shape. It walks both arguments in step, keeping
 * only the pairs where both sides are non-empty and non-text, and hands the collected numbers to
 * getResult. getResult computes the slope and intercept and applies them to the target x. The
 * stack-based run does no calculation.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class Forecast extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, ArrayFunctionI,
        NonExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(Forecast.class.getName());

    public Forecast() {
        numberOfParameters = 3;
    }

    @Override
    public Object evaluate(Node parserNode, Object obj, Evaluator evaluator) throws EvaluationException {

        // Exactly three arguments are accepted; any other count yields #NAME?.
        if (!checkNumberOfParameters(parserNode.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node child0 = parserNode.jjtGetChild(0);
        Cell currentCell = (Cell) obj;
        // Only argument 0 is requested as a scalar, per isScalarArgument.
        Object val0 = ((ZSEvaluator) evaluator).evaluate(child0, currentCell, isScalarArgument(0), false);
        val0 = (val0 instanceof Value) ? ((Value) val0).getValue() : val0;
        if (val0 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val0).getMessage());
        }
        // An explicitly empty argument, such as FORECAST(;…), is #VALUE! rather than 0.
        if (val0 instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (val0 instanceof String) {
            Value value = Value.getInstance((String) val0, currentCell.getFunctionLocale());
            val0 = value.getValue();
            if (val0 == null || val0 instanceof String || val0 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // A blank target x evaluates to null and is treated as 0.
        double number = 0;
        if (val0 != null && !(val0 instanceof String)) {
            number = FunctionUtil.objectToNumber(val0).doubleValue();
        }
        Node yArg = parserNode.jjtGetChild(1);
        Node xArg = parserNode.jjtGetChild(2);
        Object ysObj = ((ZSEvaluator) evaluator).evaluate(yArg, currentCell, isScalarArgument(1), false);
        Object xsObj = ((ZSEvaluator) evaluator).evaluate(xArg, currentCell, isScalarArgument(2), false);
        // If the y values come from an array but the x values do not, the result is #N/A.
        if ((ysObj instanceof ZArrayI) && (!(xsObj instanceof ZArrayI))) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        if (ysObj instanceof ZArrayI && xsObj instanceof ZArrayI) {
            ZArrayI ys = (ZArrayI) ysObj;
            int ysRs = ys.getRowSize();
            ZArrayI xs = (ZArrayI) xsObj;
            int xRs = xs.getRowSize();
            int xCs = xs.getColSize();
            int ysCs = ys.getColSize();
            // The shapes must match exactly, so a 3×1 range against a 1×3 range is #N/A even
            // though both hold three cells.
            if (ysRs != xRs || ysCs != xCs) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
        }
        NonScalarObjectIterator ysitr = new NonScalarObjectIterator(ysObj);
        NonScalarObjectIterator xsitr = new NonScalarObjectIterator(xsObj);
        Vector<Number> ysReq = new Vector();
        Vector<Number> xsReq = new Vector();
        // The y iterator drives the loop, and the x iterator is advanced once per y element to
        // keep the pairs aligned.
        while (ysitr.hasNext()) {
            Object y = ysitr.next();
            Object x = xsitr.next();
            y = (y instanceof Value) ? ((Value) y).getValue() : y;
            x = (x instanceof Value) ? ((Value) x).getValue() : x;
            // Pairs with an empty or text element are ignored in calculation.
            if (y == null || y instanceof String || x == null || x instanceof String) {
                continue;
            }
            // The blank/text skip runs first, so an error value whose partner is blank or text is
            // dropped silently rather than raised.
            if (y instanceof Throwable) {
                throw new EvaluationException(((Throwable) y).getMessage());
            }
            if (x instanceof Throwable) {
                throw new EvaluationException(((Throwable) x).getMessage());
            }
            if (y instanceof ASTEmptyNode || x instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            ysReq.add(FunctionUtil.objectToNumber(y));
            xsReq.add(FunctionUtil.objectToNumber(x));
        }
        double result;
        try {
            // An IllegalArgumentException thrown during the calculation is passed on as an
            // EvaluationException carrying the same message.
            result = getResult(number, ysReq, xsReq, currentCell.getFunctionLocale());
        } catch (IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    @Override
    public void run(Stack<Object> stack, Locale ll) throws EvaluationException {
        logger.info("FORECAST: should not call run.");
    }

    public double getResult(double number, Vector<Number> ysReq, Vector<Number> xsReq, Locale ll) throws EvaluationException {
        // evaluate always adds to both vectors together, so this check matters only for callers
        // that build the vectors some other way.
        if (ysReq.size() != xsReq.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        // If no numeric pair is left, for example when every cell is text, the result is #VALUE!.
        if (ysReq.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double ymean = Mean.average(ysReq, ll);
        double xmean = Mean.average(xsReq, ll);
        double rop = 0, xn = 0;
        for (int i = 0; i < ysReq.size(); i++) {
            double y = ysReq.get(i).doubleValue();
            double x = xsReq.get(i).doubleValue();
            // rop accumulates the sum of the cross deviations, which is the slope's numerator; xn
            // accumulates the sum of the squared x deviations, which is its denominator.
            rop += (y - ymean) * (x - xmean);
            xn += (x - xmean) * (x - xmean);
        }
        // When every x is the same, xn is 0 and the slope is undefined, so the result is #DIV/0!.
        if (xn == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        Divide div = new Divide();
        // Worked example with ys 2,4,6 and xs 1,2,3: ymean 4, xmean 2, rop = 2+0+2 = 4, xn = 1+0+1
        // = 2, slope 2, intercept 4−2·2 = 0; a target of 4 gives 8.
        double slope = (double) div.div(Double.valueOf(rop), Double.valueOf(xn));
        double intercept = ymean - (slope * xmean);
        double result = intercept + (slope * number);
        return result;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        // Used by evaluate to reject any call that does not have exactly three arguments.
        return i == 3;
    }

    @Override
    public boolean isScalarArgument(int i) {
        // Argument 0 is the single target value; arguments 1 and 2 are taken whole as arrays or
        // ranges.
        return i == 0;
    }

}
