/*
 * Converts an amount from one currency to another using an exchange rate looked up at evaluation
 * time. evaluate reads the amount as a number and the two currency codes as strings in the cell's
 * function locale, asks EngineUtils for the rate and multiplies. Lookup failures become cell
 * values rather than exceptions: a rejected symbol returns the text "Invalid Symbol." and any
 * other failure an #N/A error value. run always throws, so only the callback path evaluates it.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds.CurrencyExchangeDataFeed;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Currency extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI
{
	private final Logger logger = Logger.getLogger(Currency.class.getName());

	public Currency()
	{
		numberOfParameters = 3;
	}

	@Override
	public void run(Stack<Object> arg0, Locale locale) throws EvaluationException
	{
		throw new EvaluationException("This Function Should not be Used for Evaluation");

	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
	{
		// Checked before the argument count, so when the feed is disabled even a malformed call
		// returns the #ERROR! value instead of #NAME?.
		if(!CurrencyExchangeDataFeed.IS_CURRENCY_EXCHANGE_ENABLED) {
			return Value.getInstance(Cell.Type.ERROR,new Throwable("#ERROR!"));
		}

		if (!checkNumberOfParameters(node.jjtGetNumChildren()))
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		double value = 0;
		Node child = node.jjtGetChild(0);
		Object childData = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);

		if(childData == null)
		{
			this.logger.warning("1st arg can't be null");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		if (childData instanceof Value) {
			childData = ((Value) childData).getValue();
		}

		// A non-numeric amount is reported as #NUM!, not #VALUE!; only a null amount gives
		// #VALUE!.
		try 
		{
			value = FunctionUtil.objectToNumber(childData).doubleValue();   
		} catch (EvaluationException e) 
		{
			this.logger.log(Level.WARNING, "1st arg can't incorrect : ", e);
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}

		Object child1 = node.jjtGetChild(1);
		Object childData1 = ((ZSEvaluator) evaluator).evaluate((Node)child1, (Cell) data, true, false);

		// Each of the three arguments is checked for null separately, and a missing one gives
		// #VALUE!.
		if(childData1 == null)
		{
			this.logger.warning("2nd arg can't be null");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		if (childData1 instanceof Value) {
			childData1 = ((Value) childData1).getValue();
		}

		String fromCurrency = FunctionUtil.objectToString(childData1,((Cell)data).getFunctionLocale());

		Object child2 =  node.jjtGetChild(2);
		Object childData2 = ((ZSEvaluator) evaluator).evaluate((Node)child2, (Cell) data, true, false);

		if(childData2 == null)
		{
			this.logger.warning("3rd arg can't be null");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		if (childData2 instanceof Value) {
			childData2 = ((Value) childData2).getValue();
		}

		String toCurrency = FunctionUtil.objectToString(childData2,((Cell)data).getFunctionLocale());
		try {
			// Example: an amount of 10 with a rate of 0.5 returns the FLOAT 5.
			double exchangeRate =  EngineUtils.getCurrencyExchangeRate(fromCurrency,toCurrency);  

			return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(value * exchangeRate));
		} catch (IllegalArgumentException e) {
			this.logger.log(Level.SEVERE, "", e);
			// An IllegalArgumentException from the rate lookup is treated as a bad currency code
			// and shown as text, not as an error value.
			return Value.getInstance(Cell.Type.STRING,"Invalid Symbol.");
		} catch (Exception e) {
			this.logger.log(Level.SEVERE, "", e);
			return Value.getInstance(Cell.Type.ERROR,new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
		}
	}
	
	/**
	 * Marked dynamic because the result depends on an exchange rate read at evaluation time, not
	 * only on the arguments.
	 */
	@Override
	public boolean isDynamicFunction(){
	    return true;
	}

}
