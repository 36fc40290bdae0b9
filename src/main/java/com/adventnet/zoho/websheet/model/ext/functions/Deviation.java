/*
 * Computes variance, standard deviation, mean absolute deviation or sum of squared deviations over
 * any number of arguments, with the id field selecting the statistic. evaluate flattens each
 * argument through NonScalarObjectIterator into a vector of numbers. getDeviation does the same
 * for a ready-made set. Both end in getResult, which rejects empty input, takes the mean from
 * Mean.average and divides the sum from devSQ by n or n-1. run is not a supported path and always
 * throws.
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
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class Deviation extends PostfixMathCommand implements CallbackEvaluationI , NonExclusiveFunctionI {
	private final int id;// Selects the statistic: 0-3 variance, 4-7 standard deviation (0,1,4,5 divide by n-1; 1,3,5,7 also convert text in references), 8 mean absolute deviation, 9 sum of squared deviations

	public Deviation(int id) {
		super();
		this.id = id;

		// An argument count of -1 marks the function as taking any number of arguments, and
		// evaluate loops over however many child nodes are present.
		numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		// These ids are the ones that also turn text from references into numbers. For the other
		// ids, text is converted only when it is written directly as a constant argument.
		boolean condition = (id == 5 || id == 7 || id == 1 || id == 3);
		Node child;
		Vector<Number> args = new Vector<>();
		Object arg;

		int count = node.jjtGetNumChildren();
		for(int c = 0; c < count; c++) {
			child = node.jjtGetChild(c);
			arg = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, false , false);
			// Each argument, whether a single value or a range or array, is walked element by
			// element. The code reads size() once and then calls next() that many times.
			arg = new NonScalarObjectIterator(arg);
			int size1 = ((NonScalarObjectIterator)arg).size();
			for (int j = 0; j < size1; j++) {
				Object object = ((NonScalarObjectIterator)arg).next();
				if (object instanceof Value) {
					object = ((Value)object).getValue();
				}
				// Null elements, such as blank cells, are skipped and do not count toward n. An
				// ASTEmptyNode, an argument left empty in the call, counts as 0.
				if (object == null) {
					continue;
				}
				if (object instanceof ASTEmptyNode) {
					object = 0;
				}
				if (object instanceof Throwable) {
					throw new EvaluationException(((Throwable)object).getMessage());
				}
				if (object instanceof String) {
					if (child instanceof ASTConstant || condition) {
            			Value value = Value.getInstance((String)object, ((Cell)data).getFunctionLocale());
            			object = value.getValue();
            			if(object == null)  {
                			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            			}
            			if(object instanceof String) {
                			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            			}
		            	if(object instanceof Throwable) {
		                		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		            		}
				    } else {
						// Text that does not qualify for conversion is skipped, so it changes
						// neither the mean nor n.
						continue;
					}
				}
				args.add(FunctionUtil.objectToNumber(object));
			}
		}
		return Value.getInstance(Cell.Type.FLOAT,getResult(args,((Cell)data).getFunctionLocale()));
	}

	public double getDeviation(Vector set, Locale locale) throws EvaluationException {
		Vector<Number> args = new Vector<>();
		for (Object object : set) {
			if(object instanceof Value) {
				object = ((Value)object).getValue();
			    }
			// In this set-based entry, text is always skipped and never parsed, whatever the id.
			if(object == null || object instanceof String) {
				continue;
			    }
			if (object instanceof Throwable) {
				throw new EvaluationException(((Throwable)object).getMessage());
			    }
			args.add(FunctionUtil.objectToNumber(object));
			}
		return getResult(args, locale);

	}

	public double getResult(Vector<Number> args, Locale locale) throws EvaluationException {

		if(args.isEmpty()) {
			// With no numbers left, ids 8 and 9 give the NUM error and every other id gives the
			// DIV error.
			if(id == 8 || id == 9) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			    }
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		    }
		return getResult(args, Mean.average(args, locale));
	}

	public double getResult(Vector<Number> args, double avg) throws EvaluationException {
		double result;
		result = devSQ(args, avg);
		if (id == 9) {
			return result;
			}
		// For the values 2, 4 and 6, the mean is 4 and devSQ is 8. Ids 0 and 1 give 8/2=4, ids 4
		// and 5 give sqrt(4)=2, ids 2 and 3 give 8/3≈2.667, ids 6 and 7 give about 1.633, and id 9
		// returns 8 before any division.
		if(id == 4 || id == 5 || id == 0 || id == 1) {
			// The sample forms need at least two values. A single value would divide by zero, so
			// it is reported as the DIV error instead.
			if(args.size() <= 1) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
				}
			result = result/(args.size()-1);
			} else {
				// Id 8 also ends up here. Its sum of absolute distances is divided by n with no
				// square root, so 2, 4, 6 give 4/3≈1.333.
				result = result/args.size();
			}
		if(id == 4 || id == 5 || id == 6 || id == 7) {
			return Math.sqrt(result);
			}
		return result;
	}

	private double devSQ(Vector<Number> args, double avg) throws EvaluationException {
		double d = 0;
		for (Number object : args)
		{
			double num1 = object.doubleValue() - avg;
			// Id 8 adds the absolute distance from the mean, and every other id adds the squared
			// distance.
			d += (id == 8) ? Math.abs(num1) : (num1 * num1);
		}
		return d;
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		throw new EvaluationException("STDEV: run methods should not have been called");
	}
}
