/*
 * Base for two-operand functions that a subclass defines through getResult. Operands arrive either
 * as evaluated parse-tree children or as values popped from the stack, and any Value wrapper is
 * unwrapped first. Whatever getResult returns is converted to a number and wrapped as a FLOAT
 * value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public abstract class BinaryOperator extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, NonExclusiveFunctionI {
	public BinaryOperator(){
		super();
		numberOfParameters = 2;
	}

	/**
	 * Evaluates both children in order and passes the function locale of the target cell, so the
	 * target must be a CellImpl.
	 */
	@Override
	public Object evaluate(Node node, Object target, Evaluator evaluator)
			throws EvaluationException {
		int children = node.jjtGetNumChildren();
		// A node without exactly two children gives the NAME error here, while the stack path
		// gives the VALUE error.
		if (children != 2) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		Object[] params = new Object[2];
		params[0] = params[1] = null;
		for (int i=0; i<children; i++){
			Object param = null;
			Node m = node.jjtGetChild(i);
			param = ((ZSEvaluator)evaluator).evaluate(m, (Cell)target, true, false);
			if(param instanceof Value) param = ((Value)param).getValue();
			params[i] = param;
		}
		CellImpl cell = (CellImpl) target;
		Object result = getResult(params[0], params[1], cell.getFunctionLocale());
		// The subclass result may be any object; it is converted through objectToNumber before it
		// is wrapped.
		Number number = FunctionUtil.objectToNumber(result);
		return Value.getInstance(Cell.Type.FLOAT, number);
	}

	@Override
	public void run(Stack<Object> inputStack, Locale locale)
			throws EvaluationException {
		checkStack(inputStack); // check the stack
		if (this.curNumberOfParameters != 2) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		Object[] params = new Object[2];
		params[0] = params[1] = null;
		// Pops the values in reverse so the operand order is kept. With a pushed and then b on
		// top, b lands in params[1] and a in params[0].
		for (int i = this.curNumberOfParameters;i>0;i--){
			Object param = inputStack.pop();
			if(param instanceof Value) param = ((Value)param).getValue();
			params[i-1] = param;
		}
		Object result = getResult(params[0], params[1], locale);
		Number number = FunctionUtil.objectToNumber(result);
		inputStack.push(Value.getInstance(Cell.Type.FLOAT, number));
	}

	/**
	 * Receives the unwrapped left and right operands, which may be null, and the locale to use for
	 * any text handling.
	 */
	abstract protected Object getResult(Object leftOperand, Object rightOperand, Locale locale) throws EvaluationException;

}
