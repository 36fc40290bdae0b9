/*
 * Evaluates the error function for spreadsheet calls, either as erf(upper) - erf(lower) or, when
 * constructed with id 2, as the complementary form 1 - erf(x). The id chosen at construction fixes
 * the accepted argument count. evaluate checks that count against the node's children, and run
 * checks it against curNumberOfParameters. Both paths unwrap Value holders, rethrow errors, reject
 * empty arguments, read null as 0 and parse text. They then pass doubles to erf or erfc, which
 * rely on the commons-math Erf.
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

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.special.Erf;

// Error function
public class ErrorFn extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
    private static Logger logger = Logger.getLogger(ErrorFn.class.getName());
    /**
     * id 2 selects the one-argument complementary form; any other value selects the one- or
     * two-bound difference form.
     */
    private int id;
    
    /**
     * numberOfParameters is 1 for id 2 and -1 otherwise; checkNumberOfParameters accepts exactly 1
     * for id 2 and 1 or 2 for any other id.
     */
    public ErrorFn(int id) {
        if(id == 2) {
            numberOfParameters = 1;
        } else {
            numberOfParameters = -1;
        }
        this.id = id;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        if(id == 2) {
            return n == 1;
        } else {
            return (n == 1) || (n == 2);
        }
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int args;
        double[] a;

        args = node.jjtGetNumChildren();
        if(!checkNumberOfParameters(args)) {
            // A wrong count reports the NAME error rather than VALUE.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        a = new double[args];
        for(int i = 0 ; i < args ; i++) {
            Node nc;
            Object objectTemp;
            nc = node.jjtGetChild(i);
            objectTemp = ((ZSEvaluator) eval).evaluate(nc, (Cell) data, true, false);
            if(objectTemp instanceof Value) {
                objectTemp = ((Value) objectTemp).getValue();
            }
            if(objectTemp instanceof Throwable) {
                throw new EvaluationException(((Throwable) objectTemp).getMessage());
            }
            // An empty argument is an error here, unlike null, which is read as 0 just below.
            if(objectTemp instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if(objectTemp == null) {
                objectTemp = 0;
            } else {
                if(objectTemp instanceof String) {
                    objectTemp = Value.getInstance((String) objectTemp, ((Cell) data).getFunctionLocale()).getValue();
                    if(objectTemp == null || objectTemp instanceof String || objectTemp instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
            a[i] = FunctionUtil.objectToNumber(objectTemp).doubleValue();
        }
        double a1, a2;
        // One argument means a range from 0 to that value, so a1 is 0 and erf(0, x) equals erf(x);
        // two arguments give erf(a[1]) - erf(a[0]).
        if(args == 2) {
            a1 = a[0];
            a2 = a[1];
        } else {
            a1 = 0;
            a2 = a[0]; 
        }
        try {
            // For id 2 the count is always 1, so a2 holds the only argument and a1 is ignored.
            return Value.getInstance(Cell.Type.FLOAT, (id == 2) ? erfc(a2) : erf(a1, a2));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }
    
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The count is checked before checkStack, so a wrong count reports NAME before checkStack
        // is reached.
        if(!checkNumberOfParameters(curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        
        checkStack(stack);
        double[] a = new double[curNumberOfParameters];
        // The array is filled from its end, so a[0] holds the first argument just as in evaluate;
        // with two arguments the first pop goes to a[1].
        for(int i = curNumberOfParameters ; i > 0 ; i--) {
            Object objectTemp;
            objectTemp = stack.pop();
            if(objectTemp instanceof Value) {
                objectTemp = ((Value) objectTemp).getValue();
            }
            if(objectTemp instanceof Throwable) {
                throw new EvaluationException(((Throwable) objectTemp).getMessage());
            }
            if(objectTemp instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if(objectTemp == null) {
                objectTemp = 0;
            } else {
                if(objectTemp instanceof String) {
                    objectTemp = Value.getInstance((String) objectTemp, locale).getValue();
                    if(objectTemp == null || objectTemp instanceof String || objectTemp instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
            a[i - 1] = FunctionUtil.objectToNumber(objectTemp).doubleValue();
        }
        
        double a1, a2;
        if(curNumberOfParameters == 2) {
            a1 = a[0];
            a2 = a[1];
        } else {
            a1 = 0;
            a2 = a[0]; 
        }
        try {
            stack.push(Value.getInstance(Cell.Type.FLOAT, (id == 2) ? erfc(a2) : erf(a1, a2)));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }
    
    public double erf(double a1, double a2) throws EvaluationException {
        double erf_a1, erf_a2;
        try {
            // A MathException from Erf.erf becomes the VALUE error; since erf(0) is 0, erf(0, x)
            // equals erf(x), and erf(1, 1) is 0.
            erf_a2 = Erf.erf(a2);
            erf_a1 = Erf.erf(a1);
        } catch (MathException me) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return (erf_a2 - erf_a1);
    }

    public double erfc(double a2) throws EvaluationException {
        // Because erf(0, a2) equals erf(a2), erfc(0) is 1, and the result approaches 2 for large
        // negative inputs.
        return 1 - erf(0, a2);
    }
}
