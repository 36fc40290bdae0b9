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
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * BASE(number, radix, min_length);
 * 
 * Converts a value to a number in a different base.
 *
 *  The value to be converted. Must be an integer >= 0
 *  The base to convert to. Must be an integer >= 2 and <= 36
 *  The minimum length of the result. If the result has less than this number of characters, zeros are prepended to it.
 *
 */
public class Base extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI{
	
	public static Logger logger = Logger.getLogger(Base.class.getName());

	public Base(){
		numberOfParameters = -1;
	}
	
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int numChildren = node.jjtGetNumChildren();
		if(numChildren<2 || numChildren>3){
			logger.info("Illegal number of arguments.");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Object[] params = new Object[numChildren];
		for(int i=0;i<numChildren;i++){
			Node child = node.jjtGetChild(i);
                        Cell ws = (Cell) data;
			Object obj = ((ZSEvaluator)evaluator).evaluate(child, ws, true, false);
			if(obj instanceof Value) {
                            obj = ((Value) obj).getValue();
                        }
                        if(i==1 && ((obj==null) || (obj instanceof ASTEmptyNode) || (obj instanceof String ))) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                        }
			if (obj instanceof Throwable) {
                            throw new EvaluationException(((Throwable) obj).getMessage());
                        }

			if(child instanceof ASTConstant){
				if((obj!=null) && (obj instanceof String)) {
					obj = Value.getInstance((String)obj,ws.getFunctionLocale()).getValue();
					if(obj == null || (obj instanceof String) || (obj instanceof Throwable)) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
				}
			}
			params[i] = obj;
		}
		
		long argsNum = (params[0]==null || (params[0] instanceof String))?0:FunctionUtil.objectToNumber(params[0]).longValue();
                int radix = FunctionUtil.objectToNumber(params[1]).intValue();
                int minLength = ((numChildren == 3) && (params[2] != null) && !(params[2] instanceof String))?FunctionUtil.objectToNumber(params[2]).intValue():0;
                try {
                    return Value.getInstance(Cell.Type.STRING, base(argsNum, radix, minLength));
                }
                catch (IllegalArgumentException ex) {
                    throw new EvaluationException(ex.getMessage());
                }
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		logger.info("BASE : should not call run.");
	}
	
	/**
	 * @param input The Number to be converted to string
	 * @param radix The destination base
	 * @param minLength The minimum length of the result
	 * @return the converted string of input
	 * @Exception Throws Illegal_Argument_Exception when any of the argument not satisfy conditions
	 */
	public static String base(long input, int radix, int minLength) throws IllegalArgumentException {
		
		 if(input<0 || radix<2 || radix>36 || minLength < 0){
			 throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		
		 String str = Long.toString(input, radix);
		 
		for(int i=str.length();i<minLength;i++){
			str = "0" + str;
		}
		
		return str.toUpperCase();
	}

}
