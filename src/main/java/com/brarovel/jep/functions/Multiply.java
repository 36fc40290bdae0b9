/*
 * Multiplies two operands for the binary multiplication operator. getResult hands both operands to
 * the Object overload of mul. That overload first normalises each one: null becomes 0, errors are
 * rethrown, text is parsed with the locale, and the value is converted to a number. It then
 * dispatches on their types to the typed overloads for real, complex and vector products. Types it
 * cannot match raise an "Invalid parameter type" error.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Vector;

/** A binary multiplication operator.
 *  Can multiply the following pairs of types
 *  Number and Number, Complex and Complex, Complex and Number, Number and Vector, Vector and Number
 */
public class Multiply extends BinaryOperator {

	@Override
	protected Object getResult(Object param1, Object param2, Locale locale) throws EvaluationException {
		return mul(param1,param2,locale);
	}

	/** Returns the product of part1 and part2 .
	 */

	public Object mul(Object part1, Object part2, Locale locale) throws EvaluationException {
		
		for (int i = 0; i < 2; i++) {
			Object value = i == 0 ? part1 : part2;
			
			// A missing operand counts as 0, so the product is 0 rather than an error.
			if (value == null) {
				value = 0;
			}
			if (value instanceof Throwable) {
				throw new EvaluationException(((Throwable) value).getMessage());
			}
			
			// A string that parses to an error gives VALUE, not that error's own message, because
			// the Throwable check above ran before parsing.
			if (value instanceof String) {
				value = Value.getInstance((String) value, locale).getValue();
				if (value == null || value instanceof String || value instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			Number obj = FunctionUtil.objectToNumber(value);
			if (i == 0) {
				part1 = obj;
			} else {
				part2 = obj;
			}
		}

		if(part1 instanceof Complex)
		{
			if(part2 instanceof Complex) {
				return mul((Complex)part1,(Complex)part2);
			} else if(part2 instanceof Number) {
				return mul((Complex)part1,(Number)part2);
			} else if(part2 instanceof Vector) {
				return mul((Complex)part1,(Vector<Object>)part2, locale);
			}
		}
		else if(part1 instanceof Number)
		{
			// The complex value must be the receiver of Complex.mul, so a real times a complex
			// swaps the operands; multiplication commutes, so the product is unchanged.
			if(part2 instanceof Complex) {
				return mul((Complex)part2,(Number)part1);
			} else if(part2 instanceof Number) {
				return mul((Number)part1,(Number)part2);
			} else if(part2 instanceof Vector) {
				return mul((Number)part1,(Vector<Object>)part2,locale);
			}
		}
		else if(part1 instanceof Vector)
		{
			return mul((Vector<Object>)part1,part2,locale);
		}

		throw new EvaluationException("Invalid parameter type");
	}

	public Double mul(Number part1, Number part2) {
		double v1 = part1.doubleValue();
		double v2 = part2.doubleValue();

		return v1*v2;
	}

	public Complex mul(Complex part1, Complex part2) {
		return part1.mul(part2);
	}

	public Complex mul(Complex part1, Number part2) {
		double v2 = part2.doubleValue();
		return part1.mul(v2);
	}

	/**
	 * Each element is multiplied by part2 through the Object overload, so every element gets the
	 * same normalisation; the result has the same length and order as part1.
	 */
	public Vector<Object> mul(Vector<Object> part1, Object part2, Locale locale) throws EvaluationException {
		final int len = part1.size();
		Vector<Object> v = new Vector<Object>(len);
		for(int i=0; i<len; ++i) {
			v.addElement(mul(part1.elementAt(i),part2, locale));
		}
		return v;
	}

	/**
	 * Mirrors the overload above with the vector on the right; element order is kept.
	 */
	public Vector<Object> mul(Object part1, Vector<Object> part2, Locale locale) throws EvaluationException {
		final int len = part2.size();
		Vector<Object> v = new Vector<Object>(len);
		for(int i=0; i<len; ++i) {
			v.addElement(mul(part1, part2.elementAt(i), locale));
		}
		return v;
	}

}
