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

/**
 *
 * Rept function returns the String 
 * repeated by n number of times entered
 */
public class Rept extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Rept.class.getName());
    public Rept() {
        this.numberOfParameters = 2;//The two arguments for this function
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        /*
         Method to evaluate the child nodes
         */

        int nodeCount = node.jjtGetNumChildren();
        //get the number of sub nodes
        Stack params = new Stack();
        int numOfRepetition = 0;
        //collect the values of the children on a stack by calling inner evaluate Method

        for (int i = 0; i < nodeCount; i++)//calling a inner evaluate method in ZSEvaluator class to get the value for each child
        {
            Node child = node.jjtGetChild(i);//to get the childNode
            params.push(((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false)); //use of ZSEvaluator 's evaluate method to evaluate all child values for other than range
        }
        Object desiredNoOfpCopies = null;

        // With one argument the count stays 0, so REPT of a single argument returns the empty
        // string.
        if (nodeCount == 2) {
            desiredNoOfpCopies = params.pop();//pops out last argument from stack(value of n)
        }
        Object repeatWith = params.pop();//pops out first argument from stack(text)

        if (repeatWith instanceof Value) {
            repeatWith = ((Value) repeatWith).getValue();
        }
        if (desiredNoOfpCopies instanceof Value) {
            desiredNoOfpCopies = ((Value) desiredNoOfpCopies).getValue();
        }

        //Throw errors if current arguments are error objects
        if (repeatWith instanceof Throwable) {
            throw new EvaluationException(((Throwable) repeatWith).getMessage());
        }
        if (desiredNoOfpCopies instanceof Throwable) {
            throw new EvaluationException(((Throwable) desiredNoOfpCopies).getMessage());
        }

        if (repeatWith
                != null) {

            if (!(repeatWith instanceof String)) {
                Number val = FunctionUtil.objectToNumber(repeatWith);
                // Whole numbers drop the decimal part before becoming text, so 5.0 repeats as "5"
                // rather than "5.0".
                if (val.doubleValue() - val.longValue() == 0.0) {
                    val = val.longValue();
                }
                repeatWith = val;
            }
            repeatWith = repeatWith.toString();

        } else {

            repeatWith = "";
        }

        if (desiredNoOfpCopies != null) {

            if (desiredNoOfpCopies instanceof String) {

                desiredNoOfpCopies = Value.getInstance((String) desiredNoOfpCopies, ((Cell) data).getFunctionLocale()).getValue();
                if (desiredNoOfpCopies == null || desiredNoOfpCopies instanceof String || desiredNoOfpCopies instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // The count is truncated to int, so 2.9 gives two copies; a negative count is rejected
            // by rept with #VALUE!.
            numOfRepetition = FunctionUtil.objectToNumber(desiredNoOfpCopies).intValue();
        }
        try {

            return Value.getInstance(Cell.Type.STRING, rept((String) repeatWith, numOfRepetition));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale
    ) throws EvaluationException {
        logger.info("REPT : Should not call run.");
        //Should never be called because evaluate will be used instead
    }

    public static String rept(String repeatWith, int desiredNoOfpCopies) throws IllegalArgumentException {

        if (desiredNoOfpCopies < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        String result = "";

        // Empty text returns before the length check, so any non-negative count of "" is allowed.
        if ("".equals(repeatWith)) {
            return "";
        }

        // The result is capped at 32767 characters; the long cast keeps length*count from
        // overflowing int. Example: "ab" x 16384 = 32768, rejected.
        if (((long) repeatWith.length() * desiredNoOfpCopies) > 32767) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        for (int i = 0; i < desiredNoOfpCopies; i++) {
            result = result + repeatWith;
        }
        return result;
    }
}
