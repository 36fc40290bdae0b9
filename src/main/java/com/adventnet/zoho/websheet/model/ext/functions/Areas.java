/*
 * Implements an AREAS-style count over one argument evaluated with the flags false, true. A List
 * result counts as its number of elements, a single Range counts as 1, and anything else gives a
 * VALUE error. The count is returned as a plain integer, not wrapped in a Value. run always
 * throws, so only evaluate is used.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Areas extends PostfixMathCommand implements CallbackEvaluationI {
	public Areas() {
		numberOfParameters = 1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
		
		Node child = node.jjtGetChild(0);
		Object obj = ((ZSEvaluator)ev).evaluate(child, (Cell) data, false, true);

		int result = 1;
		if(obj instanceof List) {
                    result = ((List) obj).size();
		}
		else if(!(obj instanceof Range)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));	
		}

		return result;	 
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		throw new EvaluationException("Areas: run method should not be called");
	}
    
}
