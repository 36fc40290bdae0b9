package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**<B>LARGE and SMALL</B>
 * A range is selected and the Kth Largest or Kth Smallest value is returned
 * LARGE(seectedrange,K)	returns K-th Largest value of the range.
 * SMALL(seectedrange,K)	returns K-th Smallest value of the range.
 */

public class LargeOrSmall extends PostfixMathCommand implements CallbackEvaluationI ,PartialScalarFunctionI{

	public static Logger logger = Logger.getLogger(LargeOrSmall.class.getName());
	/**
	 * 1 selects LARGE and 2 selects SMALL; any other value fails in getResult.
	 */
	private final int id;
	/**
	 * Constructor for this class - (param) ID used to differentiate between
	 * LARGE (1) and SMALL (2) functions
	 */
	public LargeOrSmall(int aId) {
		id = aId;
		numberOfParameters = 2;
	}

	/**
	 * Argument 0 supplies the numbers and argument 1 the position K.
	 */
	public Object evaluate(Node node, Object o, Evaluator evaluator)
			throws EvaluationException {
		int size = node.jjtGetNumChildren();
		Number kPos= 1;
		Number[] orderedNumbers=null;
		
		for (int i = 0; i < size; i++) {
			Node child = node.jjtGetChild(i); 
			Object arg = (( ZSEvaluator ) evaluator).evaluate(child, (Cell)o, isScalarArgument(i), false);
			NonScalarObjectIterator itr = new NonScalarObjectIterator(arg);
			// K must come from exactly one element; a range of several cells gives a value error.
			if (i == 1 && itr.size() != 1) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE) );
			}
			Stack s1 = new Stack();
			// collect numeric values, skipping blanks and text
			while (itr.hasNext()) {
				Object element = itr.next();
				if (element instanceof Value) {
					element = ((Value) element).getValue();
				}
				if (element != null && !(element instanceof String) && !(element instanceof ASTEmptyNode)) {
					if (element instanceof Throwable) {
						// An error inside the data range is passed on as the result.
						throw new EvaluationException(((Throwable) element).getMessage());
					}
					s1.push(FunctionUtil.objectToNumber(element));
				}
			}
			// No numeric value at all, in either argument, gives a NUM error.
			if (s1.isEmpty()) {
				throw new EvaluationException(  CellUtil.getErrorString( Cell.Error.NUM) );
			}
			if (i==0){
				orderedNumbers = (Number[]) s1.toArray(new Number[s1.size()]);
			} else{
				kPos = FunctionUtil.objectToNumber(s1.pop());
			}
		}
		// K is truncated by intValue, so 2.9 is used as 2.
		return Value.getInstance( Cell.Type.FLOAT, getResult(orderedNumbers,  kPos.intValue()));
	}
	
	
	public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException {
		logger.info("LARGE OR SMALL : Should not call run.");
	}

	/**
	 * return LargeorSmall value of array
	 * 
	 * @param orderedNumbers values to search
	 * @param kPos position K
	 * @return value after finding Large or Small values in array
	 * @exception EvaluationException
	 */
	 public double getResult(Number[] orderedNumbers, int kPos) throws EvaluationException {
		// K must lie in 1..count; e.g. with 5 numbers K = 6 gives a NUM error.
		if (kPos < 1 || kPos > orderedNumbers.length) {
			throw new EvaluationException( CellUtil.getErrorString( Cell.Error.NUM));
		}
		// Sorts the caller's array in place in ascending order.
		Arrays.sort(orderedNumbers);
		if (this.id == 1) {
			// In ascending order the K-th largest is at length - K; e.g. {1,3,5} with K = 1 gives
			// index 2, value 5.
			return orderedNumbers[orderedNumbers.length - kPos].doubleValue();
		} else if (this.id == 2) {
			return orderedNumbers[kPos-1].doubleValue();
		}else{
			throw new EvaluationException("ILLEGAL ID IN LARGE or SMALL FUNCTION......");
		}
	}
	public boolean  isScalarArgument(int index) { 
        return index == 1 ;
     }
}
