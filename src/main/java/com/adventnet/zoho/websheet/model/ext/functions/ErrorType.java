/*
 * Returns a number that identifies the spreadsheet error passed as the single argument. The
 * tree-walking evaluate path and the stack-based run path classify it the same way. The argument
 * is unwrapped from Value, and an error object is matched by whether its text contains the error
 * string for NULL, DIV, VALUE, REF, NAME, NUM or NA, giving 1 to 7 in that order. An argument that
 * is not an error, such as a number or a blank, makes the function itself fail with NA. An error
 * whose text matches none of the seven yields 0.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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

public class ErrorType extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {
    
    /**
     * Shared static logger; both paths log every error message they receive at info level before
     * classifying it.
     */
    public static Logger logger = Logger.getLogger(ErrorType.class.getName());
    public ErrorType() {
        this.numberOfParameters = 1;

    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        // Any child count other than one is reported as a VALUE error rather than being rejected
        // earlier.
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double output=0;
        Node node1 = node.jjtGetChild(0);
        // The argument result is kept even when it is an error object, because classifying it is
        // the purpose here; only a wrapping Value is stripped next.
        Object result1=((ZSEvaluator)evaluator).evaluate(node1, (Cell) context, true, false);
        if(result1 instanceof Value) {
            result1 = ((Value)result1).getValue();
        }
        if(result1 instanceof Throwable) {
            String errormsg = result1.toString();
            logger.info("error msg:: "+result1.toString());
            // The checks run in a fixed order and the first substring match wins, so reordering
            // them can change the code for a message that contains more than one error string.
            if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NULL)))
            {
                output=1;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.DIV)))
            {
                output=2;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.VALUE)))
            {
                output=3;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.REF)))
            {
                output=4;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NAME)))
            {
                output=5;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NUM)))
            {
                output=6;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NA)))
            {
                output=7;
            }
        }
        else
        {
            // A value that is not an error is itself answered with NA, so a number, text or blank
            // never yields a code.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        return Value.getInstance(Cell.Type.FLOAT,output);
    }

    /**
     * @see
     * com.brarovel.jep.functions.PostfixMathCommandI#run(java.util.Stack)
     */
    @Override
    public void run(Stack Stack, Locale locale) throws EvaluationException {
        if (!checkNumberOfParameters(curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double output=0;
        checkStack(Stack);
        // Only one operand is consumed, which matches the single-parameter check above.
        Object result1 = Stack.pop();
        if(result1 instanceof Value) {
            result1 = ((Value)result1).getValue();
        }
        if(result1 instanceof Throwable) {
            String errormsg =result1.toString();
            logger.info("error msg:: "+result1.toString());
            if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NULL)))
            {
                output=1;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.DIV)))
            {
                output=2;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.VALUE)))
            {
                output=3;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.REF)))
            {
                output=4;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NAME)))
            {
                output=5;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NUM)))
            {
                output=6;
            }else if(errormsg.contains(CellUtil.getErrorString(Cell.Error.NA)))
            {
                output=7;
            }
        }
        else
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        // The code is pushed as a FLOAT Value, the same type evaluate returns.
        Stack.push(Value.getInstance(Cell.Type.FLOAT,output));
    }

    /**
     * @see com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI#checkNumberOfParameters(int)
     */
    @Override
    public boolean checkNumberOfParameters(int n) {
        return (n == 1);
    }


}
