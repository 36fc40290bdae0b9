/*
 * Implements a STOCK spreadsheet function that looks up one attribute of a ticker symbol and turns
 * the reply text into a cell value. evaluate reads one or two arguments as scalars and defaults
 * the attribute to PRICE. It passes both upper-cased strings to EngineUtils.fetchStockData and
 * converts the reply according to which attribute was asked for. Both feature flags on
 * StockDataFeedAgent are read on each evaluation. The stack-based run path never fetches data.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeedAgent;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Stock extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

	public Stock()
	{
		// -1 tells the parser to accept any argument count, so evaluate and run enforce the
		// one-or-two rule themselves.
		numberOfParameters = -1;
	}
	
	@Override
	public Object evaluate(Node node, Object ctx, Evaluator eval)	throws EvaluationException 
	{
		if(!StockDataFeedAgent.IS_STOCK_ENABLED)
		{
			return Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
		}
		
		// When the organisation check is on, the workbook holding the calling cell must allow its
		// owner's organisation; otherwise the cell shows #ERROR! instead of a quote.
		if (StockDataFeedAgent.IS_ORG_CHECK_ENABLED && !(((Cell) ctx).getRow().getSheet().getWorkbook().isDocOwnerOrgAllowed())) {
			return Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
		}
		int count = node.jjtGetNumChildren();
		
		// No arguments or more than two is thrown as a NAME error rather than returned as a value.
		if (count < 1 || count > 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object symbolObj = null;
		Object attributeObj = null;
		if (count == 2) {
			Node firstChild = node.jjtGetChild(0);
			ZSEvaluator zsEval = (ZSEvaluator) eval;
			Cell cell = (Cell) ctx;
			symbolObj = zsEval.evaluate(firstChild, cell, true, false);
			attributeObj = zsEval.evaluate(node.jjtGetChild(1), cell, true, false);
		} else {	
			Node firstChild = node.jjtGetChild(0);
			symbolObj = ((ZSEvaluator) eval).evaluate(firstChild, (Cell) ctx, true, false);
		}
		if (symbolObj instanceof Value) {
			symbolObj = ((Value) symbolObj).getValue();
		}
		if (attributeObj instanceof Value) {
			attributeObj = ((Value) attributeObj).getValue();
		}
		// A blank symbol cannot be looked up and gives VALUE. A blank or missing attribute falls
		// back to PRICE, so a call with only a symbol and one with an empty attribute fetch the
		// same thing.
		if (symbolObj == null || "".equals(symbolObj)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if (attributeObj == null || "".equals(attributeObj)) {
			attributeObj = "PRICE";
		}

		// An error in either argument is returned as the raw Throwable, and the symbol's error
		// wins when both are errors.
		if((symbolObj instanceof Throwable) || (attributeObj instanceof Throwable))
		{
			return !(symbolObj instanceof Throwable) ? attributeObj : symbolObj;
		}
		else
		{
			try {
				String symbol = symbolObj.toString().toUpperCase();
				String attribute = attributeObj.toString().toUpperCase();
				String result = EngineUtils.fetchStockData(symbol, attribute);

				// Replies starting with "Invalid" are shown to the user as text, not raised as
				// failures.
				if (result.startsWith("Invalid")) {
					return Value.getInstance(Cell.Type.STRING, result);
				}
				if (attribute.toString().equalsIgnoreCase("tradetime")) {
					// shift the server-local timestamp into the workbook's time zone
					Long twelveHrValue = Long.parseLong(result);
					// Both offsets are taken at the original instant. For example, a server at
					// UTC+0 and a user at UTC+5:30 move the value forward by 19,800,000 ms.
					Long actualTime = twelveHrValue - TimeZone.getDefault().getOffset(twelveHrValue);
					Long time = actualTime + ((Cell) ctx).getRow().getSheet().getWorkbook().getUserTimezone()
							.getOffset(twelveHrValue);
					Date day = new Date(time);
					return Value.getInstance(Cell.Type.DATETIME, day);
				}
				if (attribute.toString().equalsIgnoreCase("change")) {
					// CHANGE is parsed with the cell's function locale, so its type follows how
					// Value.getInstance reads the text instead of being forced to a number.
					return Value.getInstance(result, ((Cell) ctx).getFunctionLocale());
				}
				if ("#N/A!".equals(result)){
					return Value.getInstance(Cell.Type.ERROR,new Throwable("#N/A!"));
				}
				// Any other reply must parse as a double. A non-numeric reply throws
				// NumberFormatException, which the catch below logs and reports as VALUE.
				return Value.getInstance(Cell.Type.FLOAT, new Double(result));

			} catch (Exception e) {
				Logger.getLogger(Stock.class.getName()).log(Level.SEVERE, "[STOCK-EXCEPTION] :"+e);
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);
		int count = curNumberOfParameters;
		
		if (count < 1 || count > 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object o2 = null;
		Object o1 = null;
		if (count == 2) {
			// The second argument sits on top of the stack, so it is popped before the first.
			o2 = (stack.pop());
			o1 = (stack.pop());
		} else {
			o1 = (stack.pop());
		}

		if (o1 instanceof Value) {
			o1 = ((Value) o1).getValue();
		}
		if (o2 instanceof Value) {
			o2 = ((Value) o2).getValue();
		}
		if (o1 == null || "".equals(o1)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if (o2 == null || "".equals(o2)) {
			o2 = "PRICE";
		}
		if ((o1 instanceof Throwable) || (o2 instanceof Throwable)) {
			Object result = !(o1 instanceof Throwable) ? o2 : o1;
			stack.push(result);
		} else {
			try {
				// On this path no quote is fetched: valid arguments always produce #ERROR!, and
				// only argument errors are passed through.
				stack.push(Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!")));
			} catch (Exception e) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
	}
	
	@Override
	public boolean isDynamicFunction()
	{
		return true;
	}
	
	@Override
	public boolean isStockFunction() {
		return true;
 	}

}
