/*
 * Solves for the periodic rate at which PMT.pmt reproduces the given payment. evaluate accepts 3
 * to 6 arguments, turns each into a number and fills the defaults: fv 0, type 0 and guess 0.1. It
 * then calls rate, which runs a series of stepped searches through solvePmt from different
 * starting guesses. A failed search returns -1 and rate moves on to the next start, and when every
 * start fails a NUM error is thrown.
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

public class Rate extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI
{
	private static Logger logger = Logger.getLogger(Rate.class.getName());

	   public Rate()
       {
        this.numberOfParameters = -1;
       }		
		
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws com.brarovel.jep.EvaluationException 
	{		
		int count = node.jjtGetNumChildren();
		if(!this.checkNumberOfParameters(count))
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object[] objs = new Object[count];
		Object resObj;
		for(int i=0; i<count; i++){
			Node n = node.jjtGetChild(i);

			// The isScalar parameter is true as all the parameters are expected as scalars
			resObj = ((ZSEvaluator)evaluator).evaluate(n, (Cell)data, true, false);			
			if(resObj instanceof Value){
				resObj = ((Value)resObj).getValue();
			}
			// A null or empty argument counts as 0, so an omitted fv or type matches its default.
			if(resObj==null || resObj instanceof ASTEmptyNode){
				resObj = 0;
			}
			if(resObj instanceof Throwable){ 
				throw new EvaluationException(((Throwable)resObj).getMessage());
			}
			// Text is parsed in the cell's function locale, and text that does not become a number
			// gives a VALUE error.
			if(resObj instanceof String)
			{
				resObj = Value.getInstance((String)resObj,((Cell)data).getFunctionLocale()).getValue();
				if(resObj == null || resObj instanceof String || resObj instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			objs[i] = resObj;
		}

		double nper = FunctionUtil.objectToNumber(objs[0]).doubleValue();
		double pmt  = FunctionUtil.objectToNumber(objs[1]).doubleValue();
		double pv   = FunctionUtil.objectToNumber(objs[2]).doubleValue();
		double fv   = 0;
		double guess = 0.1;
		int type = 0;

		if(count>3)
		{
			fv = FunctionUtil.objectToNumber(objs[3]).doubleValue();
			if(count>4)
			{
				// intValue truncates, so a type of 1.7 is read as 1.
				type = FunctionUtil.objectToNumber(objs[4]).intValue();
				if(count>5)
				{
					guess = FunctionUtil.objectToNumber(objs[5]).doubleValue();
				}
			}
		}

		try
		{
			// The result is typed as a percentage, and the IllegalArgumentException from rate
			// carries the NUM error string.
			return Value.getInstance(Cell.Type.PERCENTAGE, rate(nper, pmt, pv, fv, type, guess));
		}catch(IllegalArgumentException ex)
		{
			throw new EvaluationException (ex.getMessage());
		}
	}

	public void run(Stack stack, Locale locale) throws EvaluationException 
	{ 
		throw new EvaluationException("RATE : should not call run.");
	} 	
	
	/**
	 * Stepped search for a root of pmt minus PMT.pmt at a trial rate. Each step tests guess and
	 * guess+diff and returns whichever is within 1e-7 of the target. If the two differences have
	 * opposite signs, the root lies between them, so the step shrinks tenfold while guess stays
	 * put. Otherwise guess advances by diff. After 1000 steps it gives up with -1.
	 */
	private double solvePmt(double nper, double pmt, double pv, double fv, int type, double guess, double diff, int iter,boolean range)
	{
		if(iter > 1000) return -1;

		double pmt1 = pmt - PMT.pmt(guess+diff, nper, pv, fv, type);
		if(Math.abs(pmt1) <= 0.0000001) return guess+diff;

		double pmt2 = pmt - PMT.pmt(guess,nper, pv, fv, type);
		if(Math.abs(pmt2) <= 0.0000001) return guess;

		if((pmt1)*(pmt2)<0)
		{
			diff = diff/10;
		}
		else guess = guess+diff;
		return solvePmt(nper, pmt, pv, fv, type, guess, diff, iter+1,range);
	}
	
	public double rate(double nper, double pmt, double pv, double fv, int type, double guess) throws IllegalArgumentException
	{
		double diff = 0.1;
		if(nper<=0)
		{
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double start = guess;
		
		//for positive guess
		for(int i=4;i>0;i--)
		{
			double ans = solvePmt(nper, pmt, pv, fv, type, guess, diff, 0,true);
			if(ans!=-1) return ans;
			guess/=2;
		}
		
		// Then come starts of 2, 4 and 8 times the original guess, which with the default are 0.2,
		// 0.4 and 0.8.
		guess = start*2;
		for(int i=3;i>0;i--)
		{
			double ans = solvePmt(nper, pmt, pv, fv, type, guess, diff, 0,true);
			if(ans!=-1) return ans;
			guess*=2;
		}
		//for negative guess
		diff = -0.1;
		guess = start;
		for(int i=4;i>0;i--)
		{
			double ans = solvePmt(nper, pmt, pv, fv, type, guess, diff, 0,true);
			if(ans!=-1) return ans;
			guess/=2;
		}
		
		guess = start*2;
		for(int i=3;i>0;i--)
		{
			double ans = solvePmt(nper, pmt, pv, fv, type, guess, diff, 0,true);
			if(ans!=-1) return ans;
			guess*=2;
		}
		throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
	}
	
	@Override
	public boolean checkNumberOfParameters(int count)
	{
		return (count==3 || count==4 || count==5 || count==6);
	}
}
