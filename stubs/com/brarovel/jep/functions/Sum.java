/* Stand-in for the outside Jep core (not served by any registry): SUM over any number of
   arguments. Ranges are summed through RangeFunctions; text and logical values held in cells
   are skipped, while text and logical values typed as arguments are read as numbers. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class Sum extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {
    private static final Add ADD = new Add();

    public Sum() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Cell cell = (Cell) data;
        Locale locale = cell.getFunctionLocale();
        Object result = 0.0;
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            Node param = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) eval).evaluate(param, cell, false, true);
            if (value instanceof Range) {
                Object rangeSum = RangeFunctions.getRangeValue((Range) value, RangeFunctions.RangeValType.SUM);
                if (rangeSum != null) {
                    result = ADD.add(result, rangeSum, locale);
                }
                continue;
            }
            boolean typed = param instanceof ASTConstant || !(value instanceof java.util.List || value instanceof com.adventnet.zoho.websheet.model.ZArrayI);
            NonScalarObjectIterator values = new NonScalarObjectIterator(value);
            while (values.hasNext()) {
                Object obj = values.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj == null || obj instanceof ASTEmptyNode) {
                    continue;
                }
                if ((obj instanceof String || obj instanceof Boolean) && !typed) {
                    continue;
                }
                result = ADD.add(result, obj, locale);
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Vector<Object> values = new Vector<>();
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object o = stack.pop();
            values.add(o instanceof Value ? ((Value) o).getValue() : o);
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, sum(values, locale)));
    }

    /** Adds the values; nulls and text are skipped, an error stops with its message. */
    public static Object sum(Vector values, Locale locale) throws EvaluationException {
        Object total = 0.0;
        for (Object element : (Vector<Object>) values) {
            if (element instanceof Value) {
                element = ((Value) element).getValue();
            }
            if (element == null || element instanceof String) {
                continue;
            }
            if (element instanceof Throwable) {
                throw new EvaluationException(((Throwable) element).getMessage());
            }
            total = ADD.add(total, element, locale);
        }
        return total;
    }
}
