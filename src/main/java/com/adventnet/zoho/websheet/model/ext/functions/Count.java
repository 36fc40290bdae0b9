/*
 * Implements a spreadsheet COUNT that totals the numeric-like entries across all of its arguments.
 * evaluate() evaluates each argument node on its own against the calling Cell. Range results are
 * handed to RangeFunctions in bulk, and any other result is walked element by element. A text
 * element counts only if it was typed as a literal and reads as a number, time or date in the
 * workbook's function locale. The static count(Vector) applies a simpler rule to an
 * already-collected list of values.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Count extends PostfixMathCommand implements CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(Count.class.getName());

    public Count() {
        // A value of -1 declares a variable number of arguments, so COUNT accepts any number of
        // parameters.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int size = node.jjtGetNumChildren(), count = 0;
        Object obj;
        for (int i = 0; i < size; i++) {
            Node childnode = node.jjtGetChild(i);
            ZSEvaluator ze = ((ZSEvaluator) evaluator);
            Cell cell = ((Cell) data);
            // Each argument is evaluated separately against the formula's cell, so data must be a
            // Cell and evaluator a ZSEvaluator, or the casts fail.
            obj = ze.evaluate(childnode, cell, false, true);

            if (obj instanceof Range) {
                // Range counting is delegated wholesale, and the returned Number is added to the
                // running total.
                Object rangeCount = RangeFunctions.getRangeValue((Range) obj, RangeFunctions.RangeValType.COUNT);
                count = count + ((Number) rangeCount).intValue();
            } else {
                // Non-range results, whether scalar or array, are iterated uniformly here, and
                // each element is unwrapped from Value before it is tested.
                NonScalarObjectIterator it = new NonScalarObjectIterator(obj);
                int itsize = it.size();
                for (int j = 0; j < itsize; j++) {
                    obj = it.next();
                    if (obj instanceof Value) {
                        obj = ((Value) obj).getValue();
                    }
                    if (obj instanceof Throwable) {
                        // The first error element aborts the whole function with that error's
                        // message, so no partial count is returned.
                        throw new EvaluationException(((Throwable) obj).getMessage());
                    } else if ((obj instanceof Number) || (obj instanceof Date) || (obj instanceof ASTEmptyNode) || (obj instanceof Boolean) || ((obj instanceof String) && (childnode instanceof ASTConstant) && isStringNumberOrDate((String) obj, cell.getRow().getSheet().getWorkbook().getFunctionLocale()))) {
                        count++;
                    }
                }
            }
        }
        // The integer total is returned as a FLOAT-typed Value.
        return Value.getInstance(Cell.Type.FLOAT, count);
    }

    /**
     * The checks run in order: the locale's regex patterns, then a time test, then a full date
     * parse. The first success returns true.
     */
    private boolean isStringNumberOrDate(String str, Locale locale) {
        Pattern pattern[] = LocaleUtil.getRegexPatternArray(locale);
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].matcher(str).matches()) {
                return true;
            }
        }
        if (DateUtil.isTime(str, locale)) {
            return true;
        }
        try {
            // The parsed result is discarded. Reaching the next line means the parse succeeded,
            // and any exception falls through to false.
            DateUtil.parseDate(str, locale);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public void run(Stack shtspck, Locale locale) throws EvaluationException {
        // Evaluation always goes through the evaluate callback, so the stack-based entry point
        // only raises an error.
        throw new EvaluationException("Count: run methods should not have been called");
    }

    /**
     * Nulls and strings are skipped, and an error element stops counting with its message.
     * Everything else is counted, booleans included, so [1, "a", null, true] gives 2.
     */
    public static Object count(Vector values) throws EvaluationException {
        int count = 0;

        for (Object obj : values) {

            if (obj == null || obj instanceof String) {
                continue;
            } else if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }

            count++;
        }

        return count;
    }
}
