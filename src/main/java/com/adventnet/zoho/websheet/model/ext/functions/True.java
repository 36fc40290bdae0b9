package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * This class represents the TRUE function.
 * Returns the logical value TRUE.
 *
 */
public class True extends PostfixMathCommand implements CallbackEvaluationI {

    /**
     * Constructor.
     */
    public True() {
        // TRUE takes no arguments, so a formula that gives it any will not match this command.
        numberOfParameters = 0;
    }

    /**
     * evaluates the result.
     *
     * @param nd the evaluation tree that contains all child nodes and their values.
     * @param data the additional argument to be passed.
     * @param eval the <code>Evaluator</code> class.
     */
    @Override
    public Object evaluate(Node nd, Object data, Evaluator eval) throws EvaluationException {
        // The result does not depend on the node, the cell or the evaluator, so no child is
        // evaluated.
        return Value.getInstance(Cell.Type.BOOLEAN, getTrue());
    }

    /**
     * evaluates the result for the given stack.
     *
     * @param s The stack.
     * @param l the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        // Checks the stack against the parameter count. With zero parameters nothing is popped
        // before the push.
        checkStack(s);
        s.push(Value.getInstance(Cell.Type.BOOLEAN, getTrue()));
    }

    /**
     * returns the result of this function that is: Returns the logical value TRUE.
     *
     * @return the result.
     */
    public boolean getTrue() {
        // This is the single source of the value. Both evaluate and run wrap it as a BOOLEAN cell
        // value.
        return true;
    }
}
