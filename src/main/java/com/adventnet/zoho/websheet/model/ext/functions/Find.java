/*
 * Returns the 1-based position of one text inside another, searching from an optional start
 * position. evaluate takes two or three scalar arguments, uses the first two as text and the third
 * as a number, and passes them to the static find, which does the range checks and the search.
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

//This is to find the required text from given text
@SuppressWarnings("unchecked")
public class Find extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI{

	private static Logger logger = Logger.getLogger(Find.class.getName());
	public Find() {
		this.numberOfParameters = -1;
	}

	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int numOfParam = node.jjtGetNumChildren();
		// Any other argument count is reported as the NAME error.
		if(numOfParam<2 || numOfParam>3){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object args[] = new Object[numOfParam];
		for (int i = 0; i < numOfParam; i++) {
			Node child = node.jjtGetChild(i);
			Object o = ((ZSEvaluator)evaluator).evaluate(child, (Cell)data, true,false);
			if(o instanceof Value){
				o=((Value)o).getValue();
			}
			// A blank argument is a VALUE error, so searching for or within an empty cell fails.
			if(o instanceof ASTEmptyNode || o==null){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if (o instanceof Throwable) {
				throw new EvaluationException(((Throwable) o).getMessage());
			}
			
			if(i==2 && (o instanceof String)){
									
				o = Value.getInstance((String)o, ((Cell)data).getFunctionLocale()).getValue();
				if(o==null || o instanceof  String || o instanceof  Throwable){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			
			// For the first two arguments, text and booleans are kept as they are, and other
			// values go through objectToNumber. Both are later used in their string form.
			if(i != 2 && (!(o instanceof String || o instanceof Boolean))){
				o = FunctionUtil.objectToNumber(o);
			}
			
			args[i] = o;			
		}
		String findText = args[0].toString();
		String withinText = args[1].toString();
		// A boolean start position gets past the text check above and is rejected here.
		if(numOfParam>2 && !(args[2] instanceof Number)){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// intValue truncates, so 2.7 starts at position 2. Without a third argument the search
		// starts at the first character.
		int startNum = numOfParam>2? ((Number)args[2]).intValue():1;

		return Value.getInstance(Cell.Type.FLOAT,Integer.valueOf(find(findText, withinText, startNum)));
	}

	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		throw new EvaluationException("FIND : should not call run.");
	}

	public static int find(String findText, String withinText, int startNum) throws EvaluationException {
		// The start must lie within withinText, so an empty withinText always fails. An empty
		// findText is also a VALUE error.
		if(findText==null || withinText==null||startNum<1 || startNum>withinText.length() || findText.length()<1){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// indexOf is 0-based and case-sensitive. Adding 1 makes the result 1-based and turns a
		// miss into 0, so find("b", "abcb", 3) gives 4.
		int find = withinText.indexOf(findText,startNum-1)+1;
		if(find==0){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return find;
	}


}
