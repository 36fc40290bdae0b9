/*
 * Evaluates discount-security spreadsheet functions: evaluate collects four or five arguments
 * (settlement, maturity, discount, redemption, optional basis), turns each into a number or date,
 * and hands them to the subclass's getResult. The static helpers getYieldDisc and getPriceDisc
 * hold the two formulas a subclass can delegate to. Both reject bad inputs with
 * IllegalArgumentException, which evaluate rethrows as an EvaluationException carrying the same
 * error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public abstract class SecurityDiscount extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI 
{
	public static Logger logger = Logger.getLogger(SecurityDiscount.class.getName());
    @Override
    public Object evaluate(Node node, Object data, Evaluator jjtThis) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        // Any argument count outside four or five yields the NAME error, not a NUM or VALUE error.
        if(numChildren <4 || numChildren >5)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Object nodeValue;
        Object[] nodeValues= new Object[numChildren];
        for(int i=0;i<numChildren;i++)
        {
        	Node tempNode = node.jjtGetChild(i);
        	// Each argument is evaluated in the context of the calling cell, and a Value wrapper
        	// is then unwrapped to its raw content.
        	nodeValue=((ZSEvaluator)jjtThis).evaluate(tempNode, (Cell)data,true,false);
			if(nodeValue instanceof Value) // for pointers
				nodeValue = ((Value)nodeValue).getValue();
			// Empty or missing arguments count as zero before any other check is made.
			nodeValue=(nodeValue==null || nodeValue instanceof ASTEmptyNode)?0:nodeValue;   // handle ASTEmptyNode
	   	    if(nodeValue instanceof Throwable)
		        	throw new EvaluationException(((Throwable)nodeValue).getMessage());
	   	    if(nodeValue instanceof String)  {
		        // Text is parsed with the cell's function locale and is accepted only if it parses
		        // to a non-text, non-error value; otherwise the VALUE error is raised.
		        nodeValue  =  Value.getInstance((String)nodeValue, ((Cell)data).getFunctionLocale()).getValue();
		        if(nodeValue==null || nodeValue instanceof String || nodeValue instanceof Throwable)
		        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	   	    }
	   	    nodeValues[i] = nodeValue;
        }
        Date settlement =  FunctionUtil.objectToDate(nodeValues[0]);
        Date maturity = FunctionUtil.objectToDate(nodeValues[1]);
        double discount = FunctionUtil.objectToNumber(nodeValues[2]).doubleValue();
        double redemption = FunctionUtil.objectToNumber(nodeValues[3]).doubleValue();
        // Basis defaults to 0 when the fifth argument is absent, and intValue truncates a
        // fractional basis, so 2.7 becomes 2.
        int basis = (numChildren > 4 && nodeValues[4] != null) ? FunctionUtil.objectToNumber(nodeValues[4]).intValue() : 0;
        try
        {
        	return getResult(settlement, maturity, discount, redemption, basis);
        }
        catch(IllegalArgumentException e)
        {
        	// The message is the NUM error string built by the static helpers, so a validation
        	// failure shows up as that cell error.
        	throw new EvaluationException(e.getMessage());
        }
    }
    
    public abstract double getResult(Date settlement, Date maturity, double discount, double redemption, int basis);
    
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException 
	{
		// Stack evaluation is not used for these functions: this only logs and leaves the stack
		// untouched.
		logger.info("YIELDDISC/PRICEDISC : should not call run.");
	}
	
	public static double getYieldDisc(Date settlement, Date maturity, double discount, double redemption, int basis) {
		if (discount <= 0 || redemption <= 0 || basis < 0 || basis > 4 || !settlement.before(maturity))
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		// Example: discount 95, redemption 100 and a year fraction of 0.5 give (100 / 95 - 1) /
		// 0.5, about 0.1053.
		return (redemption / discount - 1)
				/ YearFrac.yearFrac(settlement, maturity, basis);
	}

	public static double getPriceDisc(Date settlement, Date maturity, double discount, double redemption, int basis) {
		if (discount <= 0 || redemption <= 0 || basis < 0 || basis > 4 || !settlement.before(maturity))
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		// Example: discount 0.05, redemption 100 and a year fraction of 0.5 give 100 - 0.05 * 100
		// * 0.5 = 97.5.
		return redemption - discount * redemption
				* YearFrac.yearFrac(settlement, maturity, basis);
	}
	
}
