/*
 * Converts a Roman numeral string to an integer for the ARABIC spreadsheet function. Both evaluate
 * and run take one argument, unwrap a Value result, pass errors on, and treat null as an empty
 * string. They then call the static arabic, which scans the numerals left to right. Malformed
 * input raises IllegalArgumentException with a NUM error string, which both paths rethrow as
 * EvaluationException.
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Arabic extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI{

	private static final Logger LOGGER = Logger.getLogger(Arabic.class.getName());

	/**
	 * Lookup for the seven numerals, keyed by upper-case character; arabic upper-cases its input
	 * before looking anything up.
	 */
	public static final HashMap<Character, Integer> ROMANARABICMAP = new HashMap<>();
	static {
		ROMANARABICMAP.put('I', 1);
		ROMANARABICMAP.put('V', 5);
		ROMANARABICMAP.put('X', 10);
		ROMANARABICMAP.put('L', 50);
		ROMANARABICMAP.put('C', 100);
		ROMANARABICMAP.put('D', 500);
		ROMANARABICMAP.put('M', 1000);
	}

	public Arabic() {
		numberOfParameters = 1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException{

		// Any argument count other than exactly one gives a VALUE error.
		if(node.jjtGetNumChildren() != 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node child = node.jjtGetChild(0);
		Object obj = ((ZSEvaluator)evaluator).evaluate(child, (Cell) data, true, false);
                if(obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
                try {
                    // A null argument becomes "", and arabic returns 0 for that.
                    obj = obj == null ? "" : obj;
                    return Value.getInstance(Cell.Type.FLOAT, arabic(obj.toString()));
                }
                catch (IllegalArgumentException ex) {
                    throw new EvaluationException(ex.getMessage());
                }
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException{

		// This is the stack-based path; it applies the same checks and conversion as evaluate.
		if(this.curNumberOfParameters != 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(stack);
                Object obj = stack.pop();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
                try {
                    obj = obj == null ? "" : obj;
                    stack.push(Value.getInstance(Cell.Type.FLOAT, arabic(obj.toString())));
                }
                catch (IllegalArgumentException ex) {
                    throw new EvaluationException(ex.getMessage());
                }
	}

	/**
	 * Each step compares the current numeral with up to three that follow. A smaller numeral
	 * followed by a larger one counts as a subtractive pair and is consumed as one unit. For
	 * example, MCMXC gives 1000, then CM for 900, then XC for 90, totalling 1990.
	 */
	public static int arabic (String romanStr) throws IllegalArgumentException {

		int result = 0;
                char[] romanNumber = romanStr.toUpperCase().toCharArray();
                int romanStrLen = romanNumber.length;
		
		for (int i = 0; i < romanStrLen; i++) {
                    int pos0, pos1, pos2, pos3;
                    try {
                        // A character missing from the map returns null. Unboxing that null throws
                        // NullPointerException, which the outer catch turns into a NUM error.
                        pos0 = ROMANARABICMAP.get(romanNumber[i]);
                        try {
                            pos1 = ROMANARABICMAP.get(romanNumber[i + 1]); 
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            // Past the end of the string a position counts as 0, so the
                            // comparisons below never treat it as larger.
                            pos1 = 0;
                        }
                        
                        try {
                            pos2 = ROMANARABICMAP.get(romanNumber[i + 2]);
                        }
                        catch (ArrayIndexOutOfBoundsException e) {
                            pos2 = 0;
                        }
                        
                        try {
                            pos3 = ROMANARABICMAP.get(romanNumber[i + 3]);
                            // Four identical numerals in a row, such as IIII, are rejected.
                            if (pos0 == pos1 && pos1 == pos2 && pos2 == pos3) {
                                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException ex) {
                            // fewer than four numerals left, no repetition check needed
                        }
                    }
                    catch (NullPointerException e) {
                            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
                    }
                            
                    // Three shapes are rejected. One is a numeral not above the next and below the
                    // one after, as in IIV. Another is V, L or D followed by an equal or larger
                    // numeral, as in VX. The last is a subtractive pair followed by a numeral at
                    // least as large as the first, as in IXI.
                    if ((pos0 <= pos1) && (pos0 < pos2)
                        || ((pos0 <= pos1) && ((pos0 == 5) || (pos0 == 50) || (pos0 == 500)))
                        || ((pos0 < pos1) && (pos0 <= pos2)))
                    {
                        throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
                    }
                    if ((pos0 < pos1)) {
                        result += pos1 - pos0;
                        // Skips the second numeral of the pair; the loop increment then moves past
                        // it.
                        i++;
                    } else {
                        result += pos0;
                    }
		}
		
		return result;
	}

}
