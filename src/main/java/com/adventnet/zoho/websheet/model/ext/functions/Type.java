package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.parser.SimpleNode;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * <p>
 * Returns a number indicating the data type of a value (Syntax: =TYPE(value))
 * </p>
 * <p>
 * 1: input is a number
 * </p>
 * <p>
 * 2: input is a text string
 * </p>
 * <p>
 * 4: input is a boolean (logical) value
 * </p>
 * <p>
 * 16: input is an error value (e.g. =TYPE(#div/0!) => 16)
 * </p>
 * <p>
 * 64: input is a matrix (i.e. a collection of multiple values).
 * </p>
 */
public class Type extends PostfixMathCommand implements CallbackEvaluationI {

    final static Logger LOGGER = Logger.getLogger(Type.class.getName());

    /**
     * Constructor.
     */
    public Type() {
        numberOfParameters = 1;
    }

    /**
     * evaluates the result.
     *
     * @param nd
     *            the evaluation tree that contains all child nodes and their
     *            values.
     * @param data
     *            the additional argument to be passed.
     * @param eval
     *            the <code>Evaluator</code> class.
     */
    @Override
    public Object evaluate(Node nd, Object data, Evaluator eval) throws EvaluationException {
        Node child1 = nd.jjtGetChild(0);
        ZSEvaluator visitor = (ZSEvaluator) eval;
        Cell ctxCell = (Cell) data;
        // The first pass is non-scalar, so an array or a multi-cell range reaches the checks below
        // unreduced.
        Object arg1Obj = visitor.evaluate(child1, ctxCell, false, true);
        boolean isArray = false;
        int result = 1;
        String msg = null;
        // An array literal or array result is a matrix whatever it holds, so it is 64 without
        // looking at elements.
        if (arg1Obj instanceof ZArray) {
            isArray = true;
            result = 64;
        } else if (arg1Obj instanceof Range && ((Range) arg1Obj).getSize() > 1
                && ((CellImpl) data).isArrayCell()) {
            isArray = true;
            result = 64;
        }

        // The matrix answer returns here, before the second, scalar evaluation is run.
        if (isArray) {
            return Value.getInstance(Cell.Type.FLOAT, result);
        }

        // The second pass is scalar, so a single cell or an implicitly intersected range yields
        // one value to type.
        NonScalarObjectIterator iter = null;
        try {
            iter = new NonScalarObjectIterator(
                    ((ZSEvaluator) eval).evaluate(child1, (Cell) data, true, false));
        } catch (EvaluationException e) {
            // An evaluation error becomes the value to type instead of failing the formula. This
            // makes =TYPE(1/0) return 16 and not an error.
            Stack<Object> stack = new Stack<Object>();
            stack.push(e);
            iter = new NonScalarObjectIterator(stack);
        } finally {
            ((SimpleNode) child1).setIsScalar(false);
        }

        Object obj = null;
        // If the scalar pass produced nothing to iterate, the result is #VALUE!.
        if (iter.size() < 1) {
            msg = CellUtil.getErrorString(Cell.Error.VALUE);
            throw new EvaluationException(msg);
        } else {
            obj = iter.next();
        }

        // The wrapped value is unwrapped first, so the instanceof checks see String, Boolean or
        // Throwable.
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof String) {
            result = 2;
        } else if(obj instanceof Boolean) {
            result = 4;
        } else if (obj instanceof Throwable) {
            result = 16;
        } else if (obj instanceof ZArrayI) {
            result = 64;
        } //Ex =TYPE(H1) ==> 1
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    /**
     * evaluates the result for the given stack.
     *
     * @param s
     *            The stack.
     * @param l
     *            the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        // TYPE needs the unevaluated child node to tell ranges from values, so the stack path is
        // not supported.
        throw new EvaluationException("Row or Column : run method should not be called");
    }
}
