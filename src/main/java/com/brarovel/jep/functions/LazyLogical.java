/*
 * Combines any number of arguments into one boolean with AND or OR behaviour chosen by id.
 * evaluate walks every child, expands each child's result with NonScalarObjectIterator, and asks
 * logical to turn each element into TRUE, FALSE or null. Null elements are skipped. The first
 * non-null element seeds the result, and later elements can only flip it in the direction of the
 * chosen operation. run always throws.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.ArrayFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class LazyLogical extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI {

	/**
	 * Operation code passed at construction; 0 and 1 are the values the merge step in evaluate
	 * acts on.
	 */
	int id;

	public LazyLogical(int operation) {
		id = operation;
		numberOfParameters = -1;
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		// evaluation goes through evaluate() only
		throw new EvaluationException("Logical: run methods should not have been called");
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		Node child;

		int count = node.jjtGetNumChildren();

		// Calling with no arguments gives the NAME error.
		if (count == 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Boolean res = null;
		
		for (int i = 0; i < count; i++) {
			try {
				child = node.jjtGetChild(i);

				NonScalarObjectIterator values = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, (Cell) data, false, false));
				while (values.hasNext()) {
					Object obj = values.next();

					// Children that are not literal constants count as references, so their text
					// and null values are skipped instead of raising VALUE.
					boolean isReference = !(child instanceof ASTConstant);
					Boolean tmp = logical(obj, isReference, id, ((Cell) data).getFunctionLocale());
					if (tmp == null) {
						continue;
					}
					if (res == null) {
						res = tmp;
					} else {
						// id 1 is OR, id 0 is AND
						if (tmp.booleanValue() && id == 1) {
							res = Boolean.TRUE;
						} else if (!tmp.booleanValue() && id == 0) {
							res = Boolean.FALSE;
						}
					}
				}
			} catch (IllegalArgumentException e) {
				throw new EvaluationException(e.getMessage());
			}
		}

		// Every element was skipped, for example when a single reference holds only text, so there
		// is nothing to combine and VALUE is returned.
		if (res == null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		return Value.getInstance(Cell.Type.BOOLEAN, res);
	}

	private static Boolean logical(Object value, boolean isReferenceOrAnyCallBackEvaluation, int id, Locale locale) {

		if (value instanceof Value) {
			value = ((Value) value).getValue();
		}

		// Only constant text is parsed with the locale; a constant string that does not parse to a
		// number stays a String and raises VALUE below.
		if (!isReferenceOrAnyCallBackEvaluation && value instanceof String) {
			value = Value.getInstance((String) value, locale).getValue();
		}

		if (value == null || value instanceof String) {
			// should throw illegal arguments exception in case of arguments except for reference
			if (!isReferenceOrAnyCallBackEvaluation) {
				throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			return null;
		}
		if (value instanceof Throwable) {
			throw new IllegalArgumentException(((Throwable) value).getMessage());
		}

		// An empty argument counts as 0, which makes it FALSE.
		if (value instanceof ASTEmptyNode) {
			value = 0;
		}

		Number r;
		try {
			r = FunctionUtil.objectToNumber(value);
			// Zero means FALSE and any other number TRUE. Conversion failures are rethrown as
			// IllegalArgumentException, which evaluate turns back into EvaluationException.
			if (r.doubleValue() == 0) {
				return false;
			} else {
				return true;
			}
		} catch (EvaluationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

}
