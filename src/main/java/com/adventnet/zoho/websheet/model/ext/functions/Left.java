/*
 * Implements LEFT(text, [count]) by evaluating its one or two child nodes itself; run is not used.
 * The text argument is turned into a string, with whole numbers shown without a fraction. The
 * count defaults to 1 when it is omitted. Text is converted through the cell's function locale,
 * and a negative count raises a VALUE error. The static left helper then cuts the prefix, or
 * returns the whole string when the count exceeds its length.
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

/**
 * Returns the leftmost characters in a text string.
 * <BR>
 * Format : Left (string, Number_of_chars) <BR> 
 * Example : =LEFT("WebSheet") -> returns W , =LEFT("WebSheet", 5) -> "WebSh"
 * 
 */
public class Left extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

	public static Logger logger = Logger.getLogger(Left.class.getName());

	public Left() {
		// Variable count is declared here; evaluate itself restricts calls to one or two
		// arguments.
		numberOfParameters = -1; // range 1 to 2
	}

	public Object evaluate(Node node, Object o, Evaluator eval)
			throws EvaluationException {
		int size = node.jjtGetNumChildren();
		// Zero or more than two arguments give a NAME error.
		if (size > 2 || size < 1) {
			logger.info("Illegal number of arguments.");
			throw new EvaluationException(CellUtil.getErrorString( Cell.Error.NAME) );
		}

        // Arguments are pushed in order, so the pops below take the count first and then the text.
        Stack stack = new Stack();
		for(int i = 0; i < size ; i++) {
        	Node child = node.jjtGetChild(i);
            Object res = (( ZSEvaluator ) eval).evaluate(child, (Cell)o, true, false);
            stack.push(res);
        }

        Object numOfChars = null;
        if(size == 2){
        	numOfChars = stack.pop();
        }
        Object string  = stack.pop();

        if(string instanceof Value)
        	string = ( ( Value ) string ).getValue();
        if(numOfChars instanceof Value)
        	numOfChars = ( ( Value ) numOfChars ).getValue();

        // An error object in either argument is raised again with its own message.
        if ( string instanceof Throwable ) {
            throw new EvaluationException (((Throwable)string).getMessage());
        }
        if ( numOfChars instanceof Throwable ) {
            throw new EvaluationException (((Throwable)numOfChars).getMessage());
        }

        String outString = "";
        // One argument means a one-character default. With two arguments len starts at 0 and stays
        // 0 if the count is blank (null), so LEFT("Web", blank) gives "".
        int len = 1;
        if(size == 2){
        	len = 0;
        }
        // A null text argument leaves outString as the empty string.
        if(string != null){
        	if(!(string instanceof String)){
                Number sNumber = FunctionUtil.objectToNumber(string);        		
                // Whole numbers are rendered through long, so 5.0 becomes "5"; fractional values
                // keep the Number's own text, for example 2.5 stays "2.5".
                if((sNumber.doubleValue()-(sNumber.longValue())) == 0){
                    string = sNumber.longValue();
                }else{
                	string = sNumber;
                }
        	}
        	outString = string.toString();
        }
        if(numOfChars != null) {
	        // A text count is parsed with the cell's function locale, so "3" becomes 3. Text that
	        // stays text, or is empty, gives a VALUE error.
	        if(numOfChars instanceof String) {
	    		Object obj = Value.getInstance((String) numOfChars,  ((Cell)o).getFunctionLocale()).getValue();
	    	        // the count is rejected when it is empty or cannot be read as a number
	    	        if (obj != null && !(obj instanceof String)) { 
	    	            numOfChars = obj;
	    	        } else {
	            		throw new EvaluationException(CellUtil.getErrorString( Cell.Error.VALUE)); // Implies that , somewhere, you are trying to do num-string, where the string could not be converted to the number
	            	}
		    }
        	Number sNumber = FunctionUtil.objectToNumber(numOfChars);
        	// intValue truncates, so a count of 2.9 takes 2 characters.
        	len = sNumber.intValue();
        	// The sign test uses the double value, so -0.5 is rejected even though its int value
        	// is 0.
        	if(sNumber.doubleValue() < 0){
        		throw new EvaluationException(CellUtil.getErrorString( Cell.Error.VALUE));
        	}
        }
        try{
		   // The result is always typed STRING; an IllegalArgumentException from left becomes an
		   // EvaluationException carrying the same message.
		   return Value.getInstance(Cell.Type.STRING, left(outString, len));
        } catch(IllegalArgumentException e) {
        	throw new EvaluationException(e.getMessage());
        }
	}

	public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException {
		logger.info("LEFT : Should not call run.");
	}
	
	/**
	 * Shared static helper for the prefix. Example: left("WebSheet", 5) gives "WebSh", and
	 * left("Web", 0) gives "".
	 */
	public static String left(String string, int numOfChars) throws IllegalArgumentException {
		if(numOfChars < 0) {
			logger.info("length must be >= 0");
			throw new IllegalArgumentException(CellUtil.getErrorString( Cell.Error.VALUE) );
		}
		// A count past the end returns the whole string unchanged; left("Web", 10) gives "Web".
		if(numOfChars > string.length()) {
			return string;
		}
		return string.substring(0, numOfChars);
	}
}
