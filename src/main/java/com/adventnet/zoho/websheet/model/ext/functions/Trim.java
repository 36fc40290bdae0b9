/*
 * Implements TRIM. evaluate (from a parse-tree node) and run (from the evaluation stack) both turn
 * their single argument into text and return the result of the static trim. Blanks become the
 * empty string, text and logical values use their string form, and numbers are formatted for the
 * given locale before trimming. An error value is rethrown as an EvaluationException.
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
import java.util.StringTokenizer;
import java.util.logging.Logger;

/*
 * This Function strips the white spaces at the tails and retain single spaces.
*/

public class Trim extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(Trim.class.getName());
    
    public Trim() {
        numberOfParameters = 1;
    }
    
    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        if(node.jjtGetNumChildren() != 1){    // this returns true if the number of child of the node is not equal to 1
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }    
        Node child = node.jjtGetChild(0);  
        ZSEvaluator zseval = (ZSEvaluator) evaluator;
        Object obj = zseval.evaluate(child, (Cell)context, true, false);
        if(obj instanceof Value){
            obj=((Value)obj).getValue();
        }
        if(obj instanceof Throwable){
           throw new EvaluationException((((Throwable)obj).getMessage()));
        }
        if(obj==null) obj="";
        if(obj instanceof String || obj instanceof Boolean){  
            obj=obj.toString();
        } else {
          Number n = FunctionUtil.objectToNumber(obj);
          // A number is first turned into its formatted string for the cell's function locale, and
          // that string is what gets trimmed.
          obj = Value.getInstance(Cell.Type.FLOAT, n).getValueString(((Cell)context).getFunctionLocale());
        }
        return Value.getInstance(Cell.Type.STRING,trim(obj.toString()));  
    }

    @Override
    public void run(Stack<Object> inStack, Locale currentLocale) throws EvaluationException {
        if(curNumberOfParameters != 1){    
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        Object obj = inStack.pop();                          
         if(obj instanceof Value){
            obj=((Value)obj).getValue();
        } 
        if(obj instanceof Throwable){
           throw new EvaluationException((((Throwable)obj).getMessage()));
        }
        if(obj==null) obj="";
        if(obj instanceof String || obj instanceof Boolean){                              //to check whether it is String
	    obj = obj.toString();
        } else {
	     Number n = FunctionUtil.objectToNumber(obj);
            obj = Value.getInstance(Cell.Type.FLOAT, n).getValueString(currentLocale);
        }
        inStack.push(Value.getInstance(Cell.Type.STRING,trim(obj.toString())));
    }
    
    
    public static String trim(String str){
        String key = "";
        // StringTokenizer splits on space, tab, newline, carriage return and form feed, so runs of
        // these collapse to one space and the ends are dropped. For example, "  a \t b " becomes
        // "a b", and input with no tokens becomes the empty string.
        StringTokenizer st = new StringTokenizer(str);
        while(st.hasMoreTokens())
            key = key+" "+st.nextToken();
        // Each token is prefixed with a space, so this final trim removes only the single leading
        // one.
        return key.trim();
    }
     
}
