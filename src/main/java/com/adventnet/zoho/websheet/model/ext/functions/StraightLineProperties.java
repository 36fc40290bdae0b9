/*
 * Computes one of two least-squares line values from paired x and y arguments, selected by the id
 * given at construction. evaluate resolves both arguments as ranges or arrays and walks them in
 * step. It drops any pair where either side is blank or text, converts the rest to numbers and
 * passes the two aligned lists to getResult. getResult returns either the ratio m or xMean −
 * m·yMean. run only logs a message.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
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
import java.util.Vector;
import java.util.logging.Logger;

public class StraightLineProperties extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {
	public static Logger logger = Logger.getLogger(StraightLineProperties.class.getName());
	/**
	 * 1 selects the ratio m from getResult; any other value selects xMean − m·yMean.
	 */
	private int id;

	

	public StraightLineProperties(int id) {
		this.id = id;
		numberOfParameters = 2;
	}
    
	public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
		if(!checkNumberOfParameters(node.jjtGetNumChildren())){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Node xNode = node.jjtGetChild(0);
		Node yNode = node.jjtGetChild(1);

		NonScalarObjectIterator xIter = new NonScalarObjectIterator(((ZSEvaluator)eval).evaluate(xNode, (Cell)ctx, false, false));
		NonScalarObjectIterator yIter = new NonScalarObjectIterator(((ZSEvaluator)eval).evaluate(yNode, (Cell)ctx, false, false));

		// The two arguments must hold the same number of cells, counted before any pairs are
		// dropped; a mismatch is NA.
		if (xIter.size() != yIter.size()) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		Vector<Number> xList = new Vector<Number>();
		Vector<Number> yList = new Vector<Number>();
		while (xIter.hasNext()) {
			Object xParam = xIter.next();
			Object yParam = yIter.next();
			if (xParam instanceof Value) {
				xParam = ((Value) xParam).getValue();
			}
			if (yParam instanceof Value) {
				yParam = ((Value) yParam).getValue();
			}
			
			// A second unwrap covers a Value whose content is itself a Value.
			if (xParam instanceof Value) {
				xParam = ((Value) xParam).getValue();
			}
			if (yParam instanceof Value) {
				yParam = ((Value) yParam).getValue();
			}

			// A pair is skipped as a whole when either side is blank or text, which keeps the
			// lists aligned index by index. For example, x=(1,"a",3) and y=(2,5,6) keep only (1,2)
			// and (3,6).
			if ((xParam == null || xParam instanceof String) || (yParam == null || yParam instanceof String)) {
				continue;
			}
			// Errors are checked only after that skip, so an error paired with a text or blank
			// cell on the other side is ignored.
			if (xParam instanceof Throwable) {
				throw new EvaluationException(((Throwable) xParam).getMessage());
			} else if (yParam instanceof Throwable) {
				throw new EvaluationException(((Throwable) yParam).getMessage());
			}
			
			if(xParam instanceof ASTEmptyNode || yParam instanceof ASTEmptyNode){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			
			xList.add(FunctionUtil.objectToNumber(xParam));
			yList.add(FunctionUtil.objectToNumber(yParam));
		}
		try {
			// An IllegalArgumentException from the computation becomes an evaluation error
			// carrying the same message.
			return Value.getInstance(Cell.Type.FLOAT, getResult(xList, yList, ((Cell)ctx).getFunctionLocale()));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}

	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		logger.info("CORREL or RSQ: should not call run.");
	}

	public double getResult(Vector<Number> xList, Vector<Number> yList, Locale locale) throws EvaluationException {
		// A single kept pair is reported as DIV.
		if (xList.size() == 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		
		double xMean = Mean.average(xList, locale);
		double yMean = Mean.average(yList, locale);
		double xIntoYDev = 0.0d;
		double yDevSquare = 0.0d;
		for (int i = 0; i < xList.size(); i++) {
			double xValue = xList.get(i).doubleValue();
			double yDevValue = yList.get(i).doubleValue() - yMean;
			xIntoYDev += (xValue - xMean) * yDevValue;
			yDevSquare += yDevValue * yDevValue;
		}
		// Regresses x on y: slope = Σ(x−x̄)(y−ȳ)/Σ(y−ȳ)², e.g. x=(1,2,3), y=(2,4,6) gives 4/8 =
		// 0.5. Constant y makes the denominator 0, which is reported as DIV.
		if (yDevSquare == 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		double m = xIntoYDev / yDevSquare;
		if (id == 1) {
			return m;
		}
		// Continuing the example in the comment above: the means are 2 and 4 and m=0.5, so b = 2 −
		// 0.5·4 = 0.
		double b = xMean - (m * yMean);
		return b;
	}
    
	@Override
	public boolean checkNumberOfParameters(int n) {
		return (n == 2);
	}
}
