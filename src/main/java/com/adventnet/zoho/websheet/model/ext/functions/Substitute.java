/*
 * Implements SUBSTITUTE, which replaces occurrences of one text inside another: either all of them
 * or only the one at a given position. evaluate resolves three or four scalar arguments and turns
 * error values into evaluation errors. It converts numbers to their text form for the first three
 * arguments and to a number for the fourth, then calls the static substitute. substitute escapes
 * the search text for regex use and chooses between a plain replace, replaceFirst, and a
 * split-and-rebuild for later positions.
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
import java.util.logging.Logger;

public class Substitute extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

	public static Logger logger = Logger.getLogger(Substitute.class.getName());

	public Substitute() {
		numberOfParameters = -1;
	}

	public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
		int n = node.jjtGetNumChildren();
		// Fewer than three or more than four arguments gives NAME.
		if(n <3 || n>4){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		java.util.Stack vec = new java.util.Stack();
		for (int i = 0; i < n; i++) {
			Node parameterNode = node.jjtGetChild(i);
			vec.push(((ZSEvaluator) eval).evaluate(parameterNode, (Cell) ctx, true, false));
		}
		Object[] data = new Object[n];
		// Popping in reverse puts argument i back at data[i], so the array ends up in call order.
		for (int i = n; i > 0; i--) {
			data[i - 1] = vec.pop();
		}
		for (int i = 0; i < n; i++) {
			Object ob = data[i];
			if (ob instanceof Value) {
				ob = ((Value) ob).getValue();
			}
			
			if(ob instanceof Throwable){
				throw new EvaluationException(((Throwable)ob).getMessage());
			}
			// The position argument may not be blank, and text there must parse as a number with
			// the cell's locale, else VALUE.
			if(i==3){
				if (ob == null || ob instanceof ASTEmptyNode) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}else if (ob instanceof String) {
					Value val = Value.getInstance((String)ob, ((Cell) ctx).getFunctionLocale());
					ob = val.getValue();
					if(ob == null || ob instanceof String){
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
				} 
			}
			// Blank text arguments become the empty string; a blank old text later makes
			// substitute return the text unchanged.
			if (ob == null || ob instanceof ASTEmptyNode) { 
				ob = "";
			}
			if (!(ob instanceof String)) {
				ob = FunctionUtil.objectToNumber(ob);
				if (i != 3) {
					// Numbers in the first three arguments are turned back into strings so they
					// can be searched like text. The position stays a Number for the cast below.
					ob = FunctionUtil.objectToNumberString(ob);
				}
			}
			data[i] = ob;
		}
		try {
			return Value.getInstance(Cell.Type.STRING, substitute(data[0].toString(),
					data[1].toString(), data[2].toString(), n==4 ? Integer.valueOf(((Number)data[3]).intValue()) : null));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}

	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		logger.info("SUBSTITUTE : Should not call run.");
	}

	public static String substitute(String text, String old_text, String new_text,
			Integer instance_num) throws IllegalArgumentException
    {
		
		if (instance_num != null) {
			// A position of 0 or less is VALUE, and this check runs before the empty-old-text
			// shortcut.
			if (instance_num.intValue() < 1) {
				throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		String result = "";
        if (old_text.equals("")) {
            return text;
        }
        String SPECIAL_REGEX_CHARS = "([\\\\*+\\[\\](){}\\$.?\\^|])";
		// Backslash-escapes every regex metacharacter so the old text matches literally in
		// replaceFirst and split.
		String regex = old_text.replaceAll(SPECIAL_REGEX_CHARS, "\\\\$1");
		if (instance_num == null) {
			return text.replace(old_text, new_text);
		} else if (instance_num == 1) {
			// $ and \ in the replacement are escaped too, since replaceFirst would otherwise read
			// them as group references or escapes.
			new_text = new_text.replaceAll("([\\$\\\\])", "\\\\$1");
			return text.replaceFirst(regex, new_text);
		}
		// With limit n+1, split stops after n matches. The piece at index n−1 is followed by the
		// new text and the other inner pieces get the old text back. For example, "a-b-c-d" with
		// "-" → "+" at position 2 splits into [a, b, c-d] and rebuilds as "a-b+c-d".
		String[] res = text.split(regex, instance_num+1);
		if(res.length >= instance_num+1){
			for (int i = 0; i < res.length; i++) {
				if(i == (instance_num - 1)){
					result += res[i] + new_text;
				} else if(i < res.length -1){
					result += res[i] + old_text;
				}else{
					result +=res[i];
				}
			}
			return result;
		} else{
			// Fewer than n matches yield fewer than n+1 pieces, so the text is returned unchanged;
			// for example, position 3 in "a-b".
			return text;
		}
    }
}
