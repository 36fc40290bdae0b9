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
 * RIGHT(text) or RIGHT(text; number of characters);
 * with one argument the last character is returned.
 */
public class Right extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Right.class.getName());

    public Right() {
        this.numberOfParameters = -1;// variable number of arguments, checked in evaluate
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        /*
         Method to evaluate the child nodes
         */

        int nodeCount = node.jjtGetNumChildren();
        if (nodeCount > 2 || nodeCount < 1) {
            logger.info("Illegal number of arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        //get the number of sub nodes
        Stack params = new Stack();
        // Default of one character, used only when RIGHT is called with a single argument.
        int noOfChar = 1;
        //collect the values of the children on a stack by calling inner evaluate Method

        for (int i = 0; i < nodeCount; i++)//calling a inner evaluate method in ZSEvaluator class to get the value for each child
        {
            Node child = node.jjtGetChild(i);//to get the childNode
            params.push(((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false)); //use of ZSEvaluator 's evaluate method to evaluate all child values for other than range
        }
        Object numberOfCharacter = null;

        if (nodeCount == 2) {
            numberOfCharacter = params.pop();//pops out last argument from stack(value of n)
            // With an explicit count this default is replaced by the parsed value below.
            noOfChar = 0;
        }
        Object allText = params.pop();//pops out first argument from stack(text)

        if (allText instanceof Value) {
            allText = ((Value) allText).getValue();
        }
        if (numberOfCharacter instanceof Value) {
            numberOfCharacter = ((Value) numberOfCharacter).getValue();
        }

        //Throw errors if current arguments are error objects
        if (allText instanceof Throwable) {
            throw new EvaluationException(((Throwable) allText).getMessage());
        }
        if (numberOfCharacter instanceof Throwable) {
            throw new EvaluationException(((Throwable) numberOfCharacter).getMessage());
        }

        String text = "";
        Object actNoOfChar = noOfChar;
        if (allText != null) {
            if (!(allText instanceof String)) {
                Number val = FunctionUtil.objectToNumber(allText);
                // Whole numbers lose the trailing ".0", so RIGHT(12.0;1) gives "2".
                if (val.doubleValue() - val.longValue() == 0.0) {
                    val = val.longValue();
                }
                allText = val;
            }
            text = allText.toString();
        }

        if (numberOfCharacter != null) {
            if (numberOfCharacter instanceof String) {
                numberOfCharacter = Value.getInstance((String) numberOfCharacter, ((Cell) data).getFunctionLocale()).getValue();
                if (numberOfCharacter == null || numberOfCharacter instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            Number val = FunctionUtil.objectToNumber(numberOfCharacter);
            //NUMBER BEFORE DECIMAL IS TAKEN INTO ACCOUNT
            if (val.doubleValue() < 0) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            actNoOfChar = val.intValue();
        }

        try {
            return Value.getInstance(Cell.Type.STRING, right(text, (int) actNoOfChar));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale
    ) throws EvaluationException {
        logger.info("RIGHT : Should not call run.");
        //Should never be called because evaluate will be used instead
    }

    public static String right(String text, int actNoOfChar) throws IllegalArgumentException {
        int length = text.length() - actNoOfChar;
        // A count longer than the text returns the whole text. Example: ("abc",5) gives "abc"; a
        // count of 0 gives "".
        if(length < 0) {
            return text;
        }
        String result = text.substring(length);
        return result;
    }
}
