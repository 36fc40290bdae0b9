/*
 * Evaluates a spreadsheet logarithm function of one or two arguments along two paths: evaluate
 * walks the parse tree and evaluates each child through the ZSEvaluator against the calling Cell,
 * while run pops operands that are already evaluated off the postfix stack. Both paths hand the
 * operands to the ln overloads and wrap the double result as a FLOAT Value. With a base, the
 * result is the quotient of NaturalLogarithm.ln of the value and of the base. Without one, the
 * value is first normalised by validate and then passed to Logarithm.log.
 */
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

public class StrictNaturalLogarithm extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public StrictNaturalLogarithm() {
        super();
        // -1 marks a variable argument count, so the real count is checked against the range one
        // to two in both evaluate and run.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object dataEvalArg, Evaluator eval) throws EvaluationException {

        int len = node.jjtGetNumChildren();
        // Any count other than one or two is reported as the NAME error, not as a value error.
        if (len < 1 || len > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator evaluator = (ZSEvaluator) eval;
        // The evaluator must be a ZSEvaluator and dataEvalArg a Cell, otherwise these casts throw
        // ClassCastException.
        Object val = evaluator.evaluate(child, (Cell) dataEvalArg, true, false);
        // An empty first argument yields the NUM error before anything is computed.
        if (val instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        } else {
            if (len == 2) {
                Object base = evaluator.evaluate(node.jjtGetChild(1), (Cell) dataEvalArg, true, false);
                if (base instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                } else {
                    // The cell's function locale is passed down so that text operands are parsed
                    // with the cell's number format.
                    return Value.getInstance(Cell.Type.FLOAT, ln(val, base, ((Cell)dataEvalArg).getFunctionLocale()));
                }
            } else {
                return Value.getInstance(Cell.Type.FLOAT, ln(val, ((Cell)dataEvalArg).getFunctionLocale()));
            }
        }
    }

    /**
     * Calculates the logarithm of the value, optionally to the given base.
     */
    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        checkStack(s);
        Object toAdd, val = null, base = null;

        // Holds the argument count for this call; the copy is counted down by the loop below, so
        // the original field is read again afterwards.
        int len = curNumberOfParameters;

        if (len < 1 || len > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } else {
            // Operands are pushed in argument order, so the top of the stack is the last argument:
            // with two parameters the first pop (len 2) is the base and the second is the value;
            // with one parameter the only pop is the value.
            while (len > 0) {
                toAdd = s.pop();
                if (len == 2) {
                    base = toAdd;
                } else {
                    val = toAdd;
                }
                len--;
            }
            if (curNumberOfParameters == 2) {
                s.push(Value.getInstance(Cell.Type.FLOAT, ln(val, base, locale)));
            } else {
                s.push(Value.getInstance(Cell.Type.FLOAT, ln(val, locale)));
            }
        }
    }

    public Object ln(Object val, Object base,Locale locale) throws EvaluationException {
        NaturalLogarithm ln = new NaturalLogarithm();
        // Divides the NaturalLogarithm.ln result for the value by the one for the base; a zero
        // divisor is reported as the DIV error instead of yielding an infinite or NaN double.
        double baseVal = ((Number) ln.ln(base,locale)).doubleValue();
        if (baseVal == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return ((((Number) ln.ln(val,locale)).doubleValue()) / baseVal);
    }

    public Object ln(Object val,Locale locale) throws EvaluationException {
        // Only the one-argument path runs the operand through validate before Logarithm.log.
        Object valObj = validate(val,locale);
        Logarithm ln = new Logarithm();
        return (ln.log(valObj,locale));
    }

    /**
     * Unwraps a Value, reports an empty node as VALUE, rethrows a carried Throwable's message, and
     * parses text with the locale, rejecting text whose parse is null, still text, or an error; a
     * null operand is returned unchanged.
     */
    private static Object validate(Object numberObject,Locale locale) throws EvaluationException {

        if (numberObject instanceof Value) {
            numberObject = ((Value) numberObject).getValue();
        }

        if (numberObject instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else if (numberObject instanceof Throwable) {
            throw new EvaluationException(((Throwable) numberObject).getMessage());
        } else if (numberObject instanceof String) {
            numberObject = Value.getInstance((String) numberObject,locale).getValue();
            if (numberObject == null || (numberObject instanceof String) || (numberObject instanceof Throwable)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        // Non-null operands are converted by FunctionUtil.objectToNumber; null skips conversion.
        if (numberObject != null) {
            Number number = FunctionUtil.objectToNumber(numberObject);

            return number;
        }
        return numberObject;
    }

}
