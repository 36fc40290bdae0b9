/*
 * Applies one of three binary operations (subtraction, division or power) to two complex operands
 * and returns the result as a complex-number string. The operands come either from parse-tree
 * children in evaluate or from the operand stack in run, and both paths end the same way. A result
 * that is infinite or NaN becomes the NUM error. Otherwise both parts are rounded to 15 decimals
 * and formatted with an imaginary suffix of "i" or "j", which is taken from the operand text.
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

import org.apache.commons.math.complex.Complex;

public class BinaryComplex extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

	/**
	 * Selects the operation: 1 subtracts, 2 divides and 3 raises to a power, always as first
	 * operand against second.
	 */
	private int id;

	public BinaryComplex(int id) {
		this.id = id;
		this.numberOfParameters = 2;
	}
	
	/**
	 * Children are evaluated left to right. The first child sets complex, and the operation is
	 * applied as soon as the second child has been converted.
	 */
	@Override
	public Object evaluate(Node node, Object target, Evaluator evaluator)
			throws EvaluationException {
		int children = node.jjtGetNumChildren();
		if (children != 2) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		Complex complex2 =null;
		Complex complex =null;
        String suffix = "i";
		for (int i=0; i<children; i++){
			Object param = null;
			Node m = node.jjtGetChild(i);
			param = ((ZSEvaluator)evaluator).evaluate(m, (Cell)target, true, false);
			if(param instanceof Value) param = ((Value)param).getValue();
			// A null value is turned into an empty string before conversion, while an empty
			// argument node is rejected with the VALUE error.
			if(param == null) param = "";
			if(param instanceof ASTEmptyNode) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			if(i==1){
				complex2 = FunctionUtil.objectToComplex(param);
				// A power needs a purely real exponent, so an exponent of "1+2i" gives the VALUE
				// error.
				if(id==3){
					if(complex2.getImaginary()!=0) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				// In this path the suffix comes only from the second operand. For example, "3+4j"
				// as the second argument makes the result use "j", while a numeric second argument
				// keeps the default "i".
				if(param instanceof String){
                    String inp = (String)param;
                    if(inp.endsWith("i") || inp.endsWith("j")){
                        suffix = String.valueOf(inp.charAt(inp.length()-1));
                    }
                }
				else if(param instanceof String && (((String)param).endsWith("i") || ((String)param).endsWith("j"))){
					suffix = String.valueOf(((String)param).charAt(((String)param).length()-1));
				}
				switch(id){
				case 1: complex = complex.subtract(complex2);
				        break;
				case 2: complex = complex.divide(complex2);  
				        break;
				case 3: complex = complex.pow(complex2); 
				        break;
				}
			}
			else{
				complex=FunctionUtil.objectToComplex(param);
			}
		}
		if(complex.isInfinite() || complex.isNaN())	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		// Rounding happens before the Complex is rebuilt, so the formatted string carries at most
		// 15 decimal places in each part.
		double real = Value.roundTo15DP(complex.getReal());
		double imaginary = Value.roundTo15DP(complex.getImaginary());
		complex = new Complex(real, imaginary);
		return Value.getInstance(Cell.Type.STRING, FunctionUtil.complexToString(complex, suffix));
	}

	/**
	 * Does the same work as evaluate but reads the operands from the stack, where the second
	 * operand sits on top.
	 */
	@Override
	public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
		if (this.curNumberOfParameters != 2) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		checkStack(inputStack);
		Complex complex2 =null;
		Complex complex =null;
		String suffix = "i";
		// the second operand is popped first
		for (int i = 0;i<this.curNumberOfParameters;i++){
			Object param = inputStack.pop();
			if(param instanceof Value) param = ((Value)param).getValue();
			if(param == null) param = "";
			if(param instanceof ASTEmptyNode) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			Object param2;
			// At i == 0 the popped value is the second operand. It goes through the real-exponent
			// check for power and is then held in complex2 until the first operand arrives.
			if(i==0){
				complex = FunctionUtil.objectToComplex(param);
				if(id==3){
					if(complex.getImaginary()!=0) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				complex2=complex;
				param2 = param;
			}
			else{
				// At i == 1 the popped value is the first operand, so the result is always first
				// op second, for example 5 - 2 rather than 2 - 5.
				complex=FunctionUtil.objectToComplex(param);
				switch(id){
				case 1: complex = complex.subtract(complex2);
				        break;
				case 2: complex = complex.divide(complex2);  
				        break;
				case 3: complex = complex.pow(complex2); 
				        break;
				}
				complex2 = null;
				param2 = null;
			}
			// The suffix is set from the second operand and then from the first, so the first
			// operand's suffix wins. With "1+2j" and "3i" the result uses "j". With 4 and "3i" it
			// uses "i".
			if(param instanceof String){
			    String inp = (String)param;
			    if(inp.endsWith("i") || inp.endsWith("j")){
			        suffix = String.valueOf(inp.charAt(inp.length()-1));
			    }
			    else if(param2 instanceof String){
			        String comp2 = (String)param2;
			        if(comp2.endsWith("i") || comp2.endsWith("j")){
			            suffix = String.valueOf(comp2.charAt(comp2.length()-1));
			        }
			    }
			}
		}
		if(complex.isInfinite() || complex.isNaN())	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		double real = Value.roundTo15DP(complex.getReal());
		double imaginary = Value.roundTo15DP(complex.getImaginary());
		complex = new Complex(real, imaginary);
		inputStack.push(Value.getInstance(Cell.Type.STRING, FunctionUtil.complexToString(complex, suffix)));
	}

}
