/*
 * Evaluates a SWITCH function lazily. The first argument is evaluated once, then the case
 * arguments are evaluated in order and compared with an EQ Comparative. Only the result paired
 * with the first matching case is evaluated and returned. If no case matches, an even argument
 * count supplies a trailing default; otherwise an #N/A error Value is returned instead of an
 * exception.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Switch extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public Switch() {
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException {
        int numOfChildren = node.jjtGetNumChildren();
        // Fewer than three arguments cannot form an expression plus one case-and-result pair, so
        // evaluation stops with an EvaluationException.
        if (!(checkNumberOfParameters(numOfChildren))) {
            throw new EvaluationException("SWITCH function should have 3, 4, 5, ... arguments");
        }
        Node expNode = node.jjtGetChild(0);
        Object expObj = ((ZSEvaluator)evaluator).evaluate(expNode, (Cell)precedent, true, false);
        if(expObj instanceof Value) {
            expObj = ((Value)expObj).getValue();
        }
        // An empty expression returns an #N/A error Value at once, before any case is evaluated.
        if(expObj == null) {
            return Value.getInstance(Cell.Type.ERROR, new Throwable("#N/A!"));
        }
        Object caseObject, _return;
        Comparative comp = new Comparative(Comparative.EQ);
        // Case nodes sit at odd indexes, each followed by its result. With 5 arguments, i takes
        // the values 1 and 3. With 4 arguments, i takes only the value 1, which leaves index 3 as
        // the default.
        for(int i=1; i<numOfChildren-1; i+=2) {
            Node caseNode = node.jjtGetChild(i);
            caseObject = ((ZSEvaluator)evaluator).evaluate(caseNode, (Cell)precedent, true, false);
           if(caseObject instanceof Value) {
               caseObject = ((Value)caseObject).getValue();
           }
           // Empty cases never match, so a case that evaluates to nothing is skipped and its
           // result node is never evaluated.
           if(caseObject != null && comp.eq(expObj, caseObject)) {
               Node returnNode = node.jjtGetChild(i+1);
               _return = ((ZSEvaluator)evaluator).evaluate(returnNode, (Cell)precedent, true, false);
               return _return;
           }
        }
        // an even argument count means the last argument is the default value
        if(numOfChildren%2 == 0) {
            Node lastNode = node.jjtGetChild(numOfChildren-1);
            _return = ((ZSEvaluator)evaluator).evaluate(lastNode, (Cell)precedent, true, false);
            return _return;
        }
        return Value.getInstance(Cell.Type.ERROR, new Throwable("#N/A!"));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        throw new EvaluationException("If: run methods should not have been called");
    }

    @Override
    public boolean checkNumberOfParameters(int numberOfParams)
    {
        // Any count of three or more is accepted, because the pairing and default logic in
        // evaluate handles both odd and even counts.
        if (numberOfParams >= 3) {
            return true;
    }
        return false;
    }
}
