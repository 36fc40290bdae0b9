/*
 * Implements a one-argument text function: evaluate takes the single argument, turns it into text
 * with the cell's function locale, asks getSentiment for a score and returns that score as a FLOAT
 * value. A wrong argument count or a null argument gives the NA error. A null score, or any
 * exception while scoring, gives the EVAL error.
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

public class Sentiment extends PostfixMathCommand implements CallbackEvaluationI 
{
	static {
		Logger.getLogger(Sentiment.class.getName());
	}

	public Sentiment()
	{
		super();
		this.numberOfParameters = 1;
	}

	@Override
	public Object evaluate(Node nd, Object data, Evaluator jjtThis) throws EvaluationException {
		int num = nd.jjtGetNumChildren();
		if(num != 1)
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		// The argument is evaluated in the calling cell's context and is then converted by
		// FunctionUtil.objectToString, whatever its type.
		Object ob = ((ZSEvaluator)jjtThis).evaluate(nd.jjtGetChild(0), (Cell)data, false, false);
		if(ob == null)
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		String s = FunctionUtil.objectToString(ob, ((Cell)data).getFunctionLocale()); 
		Double res = null;
		try 
		{
			res = getSentiment(s);
			if(res == null)
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
			return Value.getInstance(Cell.Type.FLOAT, res);
		}
		catch(Exception e)
		{
			// Every failure inside the try block, including the EVAL exception thrown just above,
			// ends here as the same EVAL error.
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
		}
	}
	
	private static Double getSentiment(String text) throws Exception {
		Double result = null;
		return result;
	}

	@Override
	public void run(Stack<Object> strm, Locale locale) throws EvaluationException 
	{
		
	}
}
