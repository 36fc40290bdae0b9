/*
 * Converts a whole number from 0 to 3999 into Roman numeral text, with an optional form from 0 to
 * 4 that picks more and more compact subtractive spellings. Both entry points collect the number
 * and the form, turn text arguments into numbers through the locale, and call the static roman
 * method. evaluate walks the parse tree and run pops from the stack. roman first builds a purely
 * additive numeral, such as "VIIII" for 9, and then rewrites runs of symbols into subtractive
 * pairs. Its IllegalArgumentException for out-of-range input is rethrown as an
 * EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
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

public class Roman extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(Roman.class.getName());
    /**
     * Each key is the value of one symbol place. The string holds enough copies of that symbol for
     * the largest count roman can ask for: four for I, X, C and M, because the remainder modulo 5
     * is at most 4, and one for V, L and D, because the remainder modulo 2 is at most 1. For
     * example, substring(0, 3) of the 100 entry gives "CCC".
     */
    private static final HashMap<Integer, String> ARABICROMANMAP = new HashMap<>();
    static {
        ARABICROMANMAP.put(1, "IIII");
        ARABICROMANMAP.put(5, "V");
        ARABICROMANMAP.put(10, "XXXX");
        ARABICROMANMAP.put(50, "L");
        ARABICROMANMAP.put(100, "CCCC");
        ARABICROMANMAP.put(500, "D");
        ARABICROMANMAP.put(1000, "MMMM");
    }

    public Roman() {
        // -1 marks a variable argument count; evaluate and run themselves accept only one or two
        // arguments.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        // Any other argument count fails with the #NAME error rather than #VALUE.
        if (node.jjtGetNumChildren() != 1 && node.jjtGetNumChildren() != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
        int index = 0;
        int result = 0, form = 0;

        while (index < node.jjtGetNumChildren()) {
            Node child = node.jjtGetChild(index);
            Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);

            if (val instanceof Value) {
                val = ((Value) val).getValue();
            }
            if (val instanceof Throwable) {
                throw new EvaluationException(((Throwable) val).getMessage());
            }
            // Text must parse as a number in the cell's function locale; text that stays text or
            // becomes an error gives #VALUE.
            if (val instanceof String) {
                val = Value.getInstance((String) val, ((Cell) data).getFunctionLocale()).getValue();
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            // An empty argument is skipped and keeps the default 0, so an empty number argument
            // yields the empty string.
            if (val == null) {
                index++;
                continue;
            }
            // Position 0 is the number and position 1 is the form; intValue truncates, so 4.9
            // becomes 4 and gives "IV".
            if (index == 1) {
                form = FunctionUtil.objectToNumber(val).intValue();
            } else {
                result = FunctionUtil.objectToNumber(val).intValue();
            }
            index++;
        }
        try {
            return Value.getInstance(Type.STRING, roman(result, form));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters != 1 && curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
        // The stack gives the last argument first, so index counts down from the argument count;
        // with two arguments the first pop, at index 2, is the form.
        int index = curNumberOfParameters;
        int result = 0, form = 0;

        while (index > 0) {
            Object val = stack.pop();
            if (val instanceof Value) {
                val = ((Value) val).getValue();
            }
            if (val instanceof Throwable) {
                throw new EvaluationException(((Throwable) val).getMessage());
            }
            if (val instanceof String) {
                val = Value.getInstance((String) val, locale).getValue();
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            if (val == null) {
                index--;
                continue;
            }
            if (index == 2) {
                form = FunctionUtil.objectToNumber(val).intValue();
            } else {
                result = FunctionUtil.objectToNumber(val).intValue();
            }
            index--;
        }
        try {
            stack.push(Value.getInstance(Type.STRING, roman(result, form)));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    /**
     * Rejects values outside the allowed ranges with #VALUE. A number of 0 skips the loop and
     * returns "".
     */
    public static String roman(int arabicNumber, int form) {
        int i = 1, base = 5, remainder;
        int number = arabicNumber;
        String res = "";

        if (arabicNumber < 0 || arabicNumber > 3999 || form < 0 || form > 4) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Error.VALUE));
        }

        // Walks up the places 1, 5, 10, 50, 100, 500, 1000 by dividing alternately by 5 and 2. For
        // 3999 the remainders are 4, 1, 4, 1, 4, 1, 3, which gives "MMMDCCCCLXXXXVIIII".
        while (number != 0) {
            //            2. The symbols I, X, C, and M can be repeated 2 or 3 times at the end of a roman numeral.
            remainder = number % base;
            if (remainder != 0) {
                String basicString = ARABICROMANMAP.get(i);
                res = basicString.substring(0, remainder) + res;
            }
            number = (number - remainder) / base;
            i = i * base;
            base = ((base == 5) ? 2 : 5);
        }
        // The tests use form > k, so form 4 also runs every lower block afterwards. The thresholds
        // skip numbers too small to hold the patterns. For 499 at form 4, "CCCCLXXXXVIIII" becomes
        // "ID".
        if (form > 3 && arabicNumber >= 499) {
            //            6. The numerals D ,L and C cannot be repeated.            
            //            8. C should be placed only to the left of D or M, and it should never be followed with L or C
            res = res.replace("DCCCCLXXXXVIIII", "IM").replace("CCCCLXXXXVIIII", "ID");
        }
        // For 495 at form 3, "CCCCLXXXXV" becomes "VD".
        if (form > 2 && arabicNumber >= 495) {
            //            5. V L D are only used once in an our system
            res = res.replace("DCCCCLXXXXV", "VM").replace("CCCCLXXXXV", "VD");
        }
        // For 49 at form 2, "XXXXVIIII" becomes "IL"; for 99, "LXXXXVIIII" becomes "IC".
        if (form > 1 && arabicNumber >= 49) {
            //            7. L should be placed only to the left of D or M and should never be followed with C or L.
            res = res.replace("DCCCCLXXXX", "XM").replace("CCCCLXXXX", "XD").replace("LXXXXVIIII", "IC").replace("XXXXVIIII", "IL");
        }
        // For 45 at form 1, "XXXXV" becomes "VL".
        if (form > 0 && arabicNumber >= 45) {
            //            6. The numerals D ,L and C cannot be repeated.
            res = res.replace("DCCCCL", "LM").replace("CCCCL", "LD").replace("LXXXXV", "VC").replace("XXXXV", "VL");
        }
        // Gives the classic pairs for form 0 and for anything the blocks above left over. Each
        // longer pattern runs before its shorter one, so 900's "DCCCC" becomes "CM" and not "DCD".
        // 3999 ends as "MMMCMXCIX".
        return res.replace("DCCCC", "CM").replace("CCCC", "CD").replace("LXXXX", "XC").replace("XXXX", "XL").replace("VIIII", "IX").replace("IIII", "IV");
    }
}
