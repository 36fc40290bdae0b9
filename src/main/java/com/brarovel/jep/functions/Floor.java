/*
 * Rounds a number down to a multiple of a significance, with an optional third mode argument that
 * changes how negative numbers are rounded. Formula trees go through evaluate and postfix stacks
 * go through run. Both resolve each argument the same way: unwrap a Value, turn an empty node into
 * 0 and rethrow an error value. Both then call floor, which turns strings and nulls into numbers
 * before getFloor does the arithmetic with Modulus.modulus and, for some negatives, Ceil.getCeil.
 * Failures surface as EvaluationException carrying a spreadsheet error string, and results are
 * wrapped as FLOAT values.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Computes the floor
 */

public class Floor extends PostfixMathCommand implements ScalarFunctionI , PartiallyExclusiveFunctionI, CallbackEvaluationI {
	
	public Floor() {
		// -1 leaves the count open; the rule of 2 or 3 arguments is enforced by
		// checkNumberOfParameters in both evaluate and run.
		numberOfParameters = -1;
	}
	
	public boolean checkNumberOfParameters(int n) {
		return (n == 2 || n == 3);
	}

	/**
	 * Only the first argument, the number being rounded, is reported as non-exclusive; the
	 * significance and the mode are not.
	 */
	public boolean isNonExclusiveArgument(int argnum, int numArgs) {
		return argnum == 0;
	}

	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int numChildren = node.jjtGetNumChildren();
		
		// Any count other than 2 or 3 yields the NAME error string rather than a VALUE error.
		if(! checkNumberOfParameters(numChildren)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Node child = node.jjtGetChild(0);
		Object obj = ((ZSEvaluator)evaluator).evaluate(child, (Cell)data, true, false );
		Object num1 = obj;
		
		child = node.jjtGetChild(1);
		obj = ((ZSEvaluator)evaluator).evaluate(child, (Cell)data, true, false );
		Object num2 = obj;
		
		// Stays null for a two-argument call; floor later turns a null mode into 0.
		Object num3 = null;
		if(numChildren == 3){
			child = node.jjtGetChild(2);
			obj = ((ZSEvaluator)evaluator).evaluate(child, (Cell)data, true, false );
			num3 = obj;
		}
		
		// Unwrapping comes before the empty and error checks, so a Value holding an error is still
		// rethrown below.
		if(num1 instanceof Value){
			num1 = ((Value) num1).getValue();
		}
		if(num1 instanceof ASTEmptyNode){
			num1 = 0;
		}
		if(num1 instanceof Throwable){
			throw new EvaluationException(((Throwable) num1).getMessage());
		}
		
		if(num2 instanceof Value){
			num2 = ((Value) num2).getValue();
		}
		if(num2 instanceof ASTEmptyNode){
			num2 = 0;
		}
		if(num2 instanceof Throwable){
			throw new EvaluationException(((Throwable) num2).getMessage());
		}
		
		if(num3 instanceof Value){
			num3 = ((Value) num3).getValue();
		}
		if(num3 instanceof ASTEmptyNode){
			num3 = 0;
		}
		if(num3 instanceof Throwable){
			throw new EvaluationException(((Throwable) num3).getMessage());
		}
		
		// Strings are parsed with the cell's function locale on this path, while run uses the
		// locale it is given.
		return Value.getInstance(Cell.Type.FLOAT, floor(num1, num2, num3, ((Cell) data).getFunctionLocale()));
		
	}

	
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
			checkStack(stack);// check the stack

			if(! checkNumberOfParameters(curNumberOfParameters)) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
			}

			Object num1;
			Object num2;
			Object num3 = null;
			// Pop order is the reverse of argument order: the optional mode sits on top, then the
			// significance, then the number.
			if(curNumberOfParameters == 3){
				num3 = stack.pop();
			}
			num2 = stack.pop();
			num1= stack.pop();
			
			if(num1 instanceof Value){
				num1 = ((Value) num1).getValue();
			}
			if(num1 instanceof ASTEmptyNode){
				num1 = 0;
			}
			if(num1 instanceof Throwable){
				throw new EvaluationException(((Throwable) num1).getMessage());
			}
			
			if(num2 instanceof Value){
				num2 = ((Value) num2).getValue();
			}
			if(num2 instanceof ASTEmptyNode){
				num2 = 0;
			}
			if(num2 instanceof Throwable){
				throw new EvaluationException(((Throwable) num2).getMessage());
			}
			
			if(num3 instanceof Value){
				num3 = ((Value) num3).getValue();
			}
			if(num3 instanceof ASTEmptyNode){
				num3 = 0;
			}
			if(num3 instanceof Throwable){
				throw new EvaluationException(((Throwable) num3).getMessage());
			}
			stack.push(Value.getInstance(Cell.Type.FLOAT, floor(num1,num2,num3, locale)));

	}
	
	public Object floor(Object num1Param, Object num2Param, Object num3Param, Locale locale) throws EvaluationException {
		
		for(int i=0; i<3; i++) {
			Object number ;
			if(i==0){
				number = num1Param;
			}else if(i==1){
				number = num2Param;
			}else {
				number = num3Param;
			}
			if (number == null) {
				number = 0;
			}
			// A string that parses to null, to another string or to an error gives VALUE, for
			// example text that is not a number in the locale.
			if(number instanceof String){
				number = Value.getInstance((String)number, locale).getValue();
				if (number == null || number instanceof String || number instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			number = FunctionUtil.objectToNumber(number);
			
			if(i==0){
				num1Param = number;
			}else if(i==1){
				num2Param = number;
			}else {
				num3Param = number;
			}
			
		}
		
		// num3Param cannot be null here, because the loop replaced null with 0 before conversion.
		try {
			return getFloor(((Number)num1Param).doubleValue(), ((Number)num2Param).doubleValue(), ((Number) num3Param).doubleValue());
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	} 
	 
	public double getFloor(double num1, double num2, double num3) throws IllegalArgumentException {
		// A positive number with a negative significance is rejected with NUM; a negative number
		// with a negative significance is allowed through.
		if (num1 > 0 && num2 < 0) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		// A zero significance returns 0 when the number or the mode is zero; with a nonzero number
		// and a nonzero mode, modulus below throws the DIV error, which floor rethrows as
		// EvaluationException.
		if (num2 == 0 && (num1 == 0 || num3 == 0)) {
			return 0;
		}
		// num1 - r equals num2 * Int.getInt(num1 / num2), so an exact multiple gives r == 0 and is
		// returned unchanged.
		double r = Modulus.modulus(num1, num2);
		if(r == 0) {
			return num1;
		}

		// For positive numbers the result is num1 - r, which is num2 times Int.getInt(num1 /
		// num2).
		if(num1 > 0) {
			return num1 - r;
		} else {
			// with a non-zero mode, negative numbers are rounded towards zero
			if(num3 != 0) {
				// Passes mode 0 to Ceil.getCeil whatever the value of num3.
				return new Ceil().getCeil(num1, num2, 0) ;
			}
			// For a negative number with mode 0, this rounds away from zero. Modulus.modulus
			// takes the sign of num2: getFloor(-7, 2, 0) gives r = 1 and returns -7 - 1 = -8, and
			// getFloor(-7, -2, 0) gives r = -1 and returns -7 + 1 - 2 = -8.
			return num2 > 0 ? num1 - r : num1 - r + num2;
		}
	}
	
}
