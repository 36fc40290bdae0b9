/*
 * Implements a two-argument spreadsheet function that reads text as an integer written in a given
 * radix and returns it as a FLOAT value. evaluate and run collect the text and the radix in the
 * same way: from the cell's child nodes, or by popping the radix and then the text from the stack.
 * They then pass both to the static decimal method, which turns its IllegalArgumentException into
 * an EvaluationException carrying the NUM error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Decimal extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI{

	public Decimal() {
		super();
		numberOfParameters = 2;
	}
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		if(count != 2 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node child = node.jjtGetChild(0);
		Object arg1 = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, true , false);
		child = node.jjtGetChild(1);
		Object arg2 = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, true , false);
		if(arg1 instanceof Value)
		{
				arg1 = ((Value)arg1).getValue();
		}
		if(arg2 instanceof Value)
		{
				arg2 = ((Value)arg2).getValue();
		}
		if(arg1 instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg1).getMessage());
	    }
		if(arg2 instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg2).getMessage());
	    }
		// A missing or text radix stays 0. Long.parseLong rejects radix 0, and 0 is not 8, 10 or
		// 16, so such a call always ends with the NUM error.
		int radix = 0;
		if (arg2 != null && !(arg2 instanceof String)) {
			radix = FunctionUtil.objectToNumber(arg2).intValue();
		}

		String text = "0";
		if (arg1 != null) {
			if (arg1 instanceof String) {
				text = (String)arg1;
			} else {
				// A numeric first argument is truncated to a long and written out in base 10
				// before it is parsed in the target radix. For example, 101.9 with radix 2 becomes
				// "101", which gives 5.
				text = String.valueOf(FunctionUtil.objectToNumber(arg1).longValue());
			}
		}
		try {
			long value = decimal(text, radix);
			return Value.getInstance(Cell.Type.FLOAT, value);
		} catch (IllegalArgumentException ex) {
			throw new EvaluationException(ex.getMessage());
		}
	}
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		Object arg1,arg2;
		checkStack(stack);
		if(curNumberOfParameters != 2 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// Operands are popped in reverse order: the radix was pushed last, so it comes off the
		// stack first.
		arg2 = stack.pop();
		arg1 = stack.pop();
		if (arg1 instanceof Value) {
			arg1 = ((Value) arg1).getValue();
		}
		if (arg2 instanceof Value) {
			arg2 = ((Value) arg2).getValue();
		}
		if(arg1 instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg1).getMessage());
	    }
		if(arg2 instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg2).getMessage());
	    }
		int radix = 0;
		if (arg2 != null && !(arg2 instanceof String)) {
			radix = FunctionUtil.objectToNumber(arg2).intValue();
		}

		String text = "0";
		if (arg1 != null) {
			if (arg1 instanceof String) {
				text = (String) arg1;
			} else {
				text = String.valueOf(FunctionUtil.objectToNumber(arg1).longValue());
			}
		}
		try {
			long value = decimal(text, radix);
			stack.push(Value.getInstance(Cell.Type.FLOAT, value));
		} catch (IllegalArgumentException ex) {
			throw new EvaluationException(ex.getMessage());
		}
	}
	public static long decimal(String text, int radix) throws IllegalArgumentException {
		// Upper-casing first lets the suffix checks and Long.decode's "0X" prefix match lower-case
		// input.
		text = text.toUpperCase().trim();
		// radix = 16 ||radix =2 case(b,binary) || case(h,hex)
		if (radix == 2 && text.endsWith("B")) { //NO i18n
			// For radix 2 a trailing B is removed, so "101b" gives 5. For radix 16 a trailing H is
			// removed, so "ffh" becomes "FF" and gives 255. B is a hex digit, so it is stripped
			// only for radix 2.
			text = text.substring(0, text.length() - 1);
		} else if (radix == 16 && text.endsWith("H")) { //NO i18n
			text = text.substring(0, text.length() - 1);
		}
		try {
			// Long.parseLong throws NumberFormatException for digits outside the radix, for an
			// empty string, for overflow past the long range, and for a radix outside 2 to 36. All
			// of these fall through to the fallback below.
			long result = Long.parseLong(text, radix);
			return result;
		} catch(NumberFormatException ex) {
		}

		// for radix 10, 16 and 8 fall back to Long.decode
		if (radix == 10 || radix == 16 || radix == 8) {
			// Long.decode reads a leading 0 as octal, so radix 8 text gets a 0 in front when it
			// has none. Radix 10 and 16 text goes to decode unchanged, so "0x1F" with radix 16
			// fails parseLong on the X but decodes to 31.
			String octalTempNumber = radix == 8 ? (text.startsWith("0") ? text : "0" + text) : text; //NO i18n
		      try {
				long result = Long.decode(octalTempNumber);
				return result;
			} catch(NumberFormatException ex) {
			}
		}

		throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
	}
}
