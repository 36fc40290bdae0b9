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

/* Syntax
           *  REPLACE(@text; start; length; replace_with_text)
            Parameters:
            text - text to replace parts of; Required/String;(referenced cell)
            start - first position to replace; Required/Number;(range or referenced cell)
            length - number of positions to replace character; Required/Number;(range or referenced cell)
            replace_with_text - characters to use to replace; Required/String;(range or referenced cell or constant)
*/
public class Replace extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Replace.class.getName());

    public Replace() {
        this.numberOfParameters = 4;//4-Number of arguments for this function
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        //method to evaluate the child nodes

        int nodeCount = node.jjtGetNumChildren();//get the number of sub nodes
        Object[] params = new Object[nodeCount];//create an Object array to get and use values of the children by calling inner evaluate Method

        for (int i=1; i<=nodeCount; i++)//calling a inner evaluate method in ZSEvaluator class to get the value for each child
        {
            Node child = node.jjtGetChild(i-1);//to get the childNode
            Object params_object = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false); //use of ZSEvaluator's evaluate method to evaluate all child values for other than range
            if(params_object instanceof Value) {
                params_object = ((Value)params_object).getValue();
            }

            if(params_object instanceof Throwable) {
                throw new EvaluationException(((Throwable)params_object).getMessage());
            }

            //Throws Error in position & length
            if ((i==2 || i==3) && (params_object == null || params_object instanceof ASTEmptyNode)){
               	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // Text start or length values are parsed in the cell's locale; text that does not
            // become a number gives #VALUE!.
            if ((i==2 || i==3) && (params_object != null && params_object instanceof String)) {
                params_object = Value.getInstance((String)params_object, ((Cell)data).getFunctionLocale()).getValue();
	    	if ( params_object == null || params_object instanceof String || params_object instanceof Throwable ){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            params[i-1] = params_object;//copy values to the array
        }

        String res = "";

        if (params[0] instanceof String) {

            res = (String)params[0];
        } else if (params[0] != null) {

            // Non-text values are turned into their number text before replacing; a null text
            // becomes the empty string.
            res = FunctionUtil.objectToNumberString(params[0]);//numbers and booleans are converted to text
        }

        // Start and length are truncated to int, so 2.7 behaves as 2.
        int start = FunctionUtil.objectToNumber(params[1]).intValue();
        int length = FunctionUtil.objectToNumber(params[2]).intValue();
        String rep = "";
        if (params[3] instanceof String) {

            rep = (String)params[3];

        } else if (params[3] != null) {

            rep = FunctionUtil.objectToNumberString(params[3]);//numbers and booleans are converted to text
        }

        try {

            return Value.getInstance(Cell.Type.STRING, replace(res, start, length, rep));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
	logger.info("REPLACE : should not call run.");
	//Should never be called because evaluate will be used instead
    }

    public static String replace(String res, int start, int length, String rep) {
        // Start is 1-based and must be at least 1; length may be 0, which inserts rep before
        // position start.
        if(res == null || start < 1 || length < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
		
        StringBuffer result = new StringBuffer(res);
        // A start beyond the end appends rep instead of throwing. Example: ("abc",10,2,"x") gives
        // "abcx".
        if(start > result.length()) {
            return result.append(rep).toString();
        }
        // StringBuffer.replace clips the end index to the length, so ("abc",2,10,"x") gives "ax".
        return result.replace(start-1, (int)Math.min((long)start+length-1, result.length()), rep).toString();
    }
}
