/*
 * Evaluates securities that pay interest at maturity: evaluate gathers five or six arguments
 * (settlement, maturity, issue, rate, yld, optional basis), turns each into a date or number, and
 * passes them to the subclass's getResult. checkNumberOfParameters decides which argument counts
 * are accepted. The static getYieldMat and getPriceMat carry the formulas and reject invalid
 * inputs with IllegalArgumentException, which evaluate rethrows as an EvaluationException holding
 * the NUM error string.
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

public abstract class SecurityMaturity extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI 
{
	static {
		Logger.getLogger(SecurityMaturity.class.getName());
	}

	@Override
    public Object evaluate(Node node, Object data, Evaluator jjtThis) throws EvaluationException {

        int numChildren = node.jjtGetNumChildren();
		
		// Counts other than five or six, as decided by checkNumberOfParameters, give the NAME
		// error.
		if (!checkNumberOfParameters(numChildren))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));

        Object nodeValue;
        Object[] nodeValues= new Object[numChildren];
        for(int i=0;i<numChildren;i++)
        {
        	Node tempNode = node.jjtGetChild(i);
        	nodeValue=((ZSEvaluator)jjtThis).evaluate(tempNode, (Cell)data,true,false);
			if(nodeValue instanceof Value) // for pointers
				nodeValue = ((Value)nodeValue).getValue();
			// Unlike the other arguments, an empty maturity (index 1) or rate (index 3) is a VALUE
			// error instead of being read as zero.
			if(nodeValue==null || nodeValue instanceof ASTEmptyNode)   // handle ASTEmptyNode
				if(i==1 || i==3)
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				else
					nodeValue=0;
			if(nodeValue instanceof Throwable)
				throw new EvaluationException(((Throwable)nodeValue).getMessage());
			if(nodeValue instanceof String) 
			{
		        // Text is parsed in the cell's function locale and must yield a non-text,
		        // non-error value, else the VALUE error is raised.
		        nodeValue  =  Value.getInstance((String)nodeValue, ((Cell)data).getFunctionLocale()).getValue();
		        if(nodeValue==null || nodeValue instanceof String || nodeValue instanceof Throwable)
		        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	   	    }
			nodeValues[i] = nodeValue;
        }
        
        Date settlement =  FunctionUtil.objectToDate(nodeValues[0]);
        Date maturity = FunctionUtil.objectToDate(nodeValues[1]);
        Date issue = FunctionUtil.objectToDate(nodeValues[2]);
        double rate = FunctionUtil.objectToNumber(nodeValues[3]).doubleValue();
        double yld = FunctionUtil.objectToNumber(nodeValues[4]).doubleValue();
        // Basis defaults to 0 when only five arguments are given, and intValue truncates any
        // fraction toward zero.
        int basis = (numChildren > 5 && nodeValues[5] != null) ? FunctionUtil.objectToNumber(nodeValues[5]).intValue() : 0;
        
        try
        {
        	return getResult(settlement, maturity, issue, rate, yld, basis);
        }
        catch(IllegalArgumentException e)
        {
        	throw new EvaluationException(e.getMessage());
        }
    }
    
    public abstract double getResult(Date settlement, Date maturity, Date issue, double rate, double yld, int basis);
	
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException 
	{
		// Stack evaluation is refused with an error, so only the callback path through evaluate
		// computes these functions.
		throw new EvaluationException(
				"YIELDMAT/ PRICEMAT : should not call run.");
	}
	
	public static double getYieldMat(Date settlement, Date maturity, Date issue, double rate, double yld, int basis) {
		// Settlement must fall strictly before maturity, since the final divisor is the
		// settlement-to-maturity year fraction.
		if (rate < 0 || basis < 0 || basis > 4 || yld <= 0 || settlement.before(issue) || !maturity.after(settlement))
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		// Example: rate 0.06, yld 100, issue-to-maturity fraction 1, issue-to-settlement fraction
		// 0.5 and settlement-to-maturity fraction 0.5 give (106 / 103 - 1) / 0.5, about 0.0583.
		return ((1 + YearFrac.yearFrac(issue,maturity,basis) * rate) * 100 / (yld + rate * 100 * YearFrac.yearFrac(issue,settlement,basis)) - 1)
				/ YearFrac.yearFrac(settlement,maturity,basis);
	}
	
	public static double getPriceMat(Date settlement, Date maturity, Date issue, double rate, double yld, int basis) {
		
		// These checks are looser than getYieldMat's: settlement may equal maturity and yld may be
		// zero, because yld here only scales a term that is added to 1.
		if (rate < 0 || basis < 0 || basis > 4 || settlement.before(issue) || maturity.before(settlement) || yld < 0)
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		
		double yf_is_ma = YearFrac.yearFrac(issue, maturity, basis);
		double yf_b = YearFrac.yearFrac(issue, settlement, basis);
		// Example: rate 0.06, yld 0.05, issue-to-maturity 1, settlement-to-maturity 0.5 and
		// issue-to-settlement 0.5 give (1.06 / 1.025 - 0.03) * 100, about 100.41.
		double ret = ((1 + yf_is_ma * rate) / (1 + YearFrac.yearFrac(settlement,maturity,basis) * yld) - yf_b * rate) * 100;
		return ret;
	}

	@Override
	public boolean checkNumberOfParameters(int n){
		return n == 5 || n == 6;
	}

}
