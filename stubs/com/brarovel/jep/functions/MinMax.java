/* Stand-in for the outside Jep core (not served by any registry): MIN and MAX (mode 1), MINA and
   MAXA (mode 2). Ranges go through RangeFunctions; with mode 2 text held in cells counts as 0 and
   logical values as 0 or 1; with no value at all the result is 0. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Collection;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class MinMax extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {
    private final boolean isMin;
    private final int mode;

    public MinMax(boolean isMin) {
        this(isMin, 1);
    }

    public MinMax(boolean isMin, int mode) {
        this.isMin = isMin;
        this.mode = mode;
        numberOfParameters = -1;
    }

    private Double better(Double current, double candidate) {
        if (current == null) return candidate;
        return isMin ? Math.min(current, candidate) : Math.max(current, candidate);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Cell cell = (Cell) data;
        Locale locale = cell.getFunctionLocale();
        Double result = null;
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            Object value = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(i), cell, false, true);
            if (value instanceof Range) {
                RangeFunctions.RangeValType type = mode == 2 ? (isMin ? RangeFunctions.RangeValType.MINA : RangeFunctions.RangeValType.MAXA)
                        : (isMin ? RangeFunctions.RangeValType.MIN : RangeFunctions.RangeValType.MAX);
                Object v = RangeFunctions.getRangeValue((Range) value, type);
                if (v instanceof Value) v = ((Value) v).getValue();
                if (v instanceof Throwable) throw new EvaluationException(((Throwable) v).getMessage());
                if (v != null) result = better(result, FunctionUtil.objectToNumber(v).doubleValue());
                continue;
            }
            boolean fromArray = value instanceof ZArrayI || value instanceof java.util.List;
            NonScalarObjectIterator values = new NonScalarObjectIterator(value);
            while (values.hasNext()) {
                Object obj = values.next();
                if (obj instanceof Value) obj = ((Value) obj).getValue();
                if (obj == null || obj instanceof ASTEmptyNode) continue;
                if (obj instanceof Throwable) throw new EvaluationException(((Throwable) obj).getMessage());
                if (obj instanceof String) {
                    if (fromArray) {
                        if (mode == 2) result = better(result, 0);
                        continue;
                    }
                    obj = Add.toNumber(obj, locale);
                }
                result = better(result, FunctionUtil.objectToNumber(obj).doubleValue());
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, result == null ? 0 : result);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Vector<Object> values = new Vector<>();
        for (int i = 0; i < curNumberOfParameters; i++) {
            values.add(stack.pop());
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, minmax(values)));
    }

    /** The least or greatest number of the values; text and nulls are skipped, errors thrown. */
    public Object minmax(Collection values) throws EvaluationException {
        Double result = null;
        for (Object obj : (Collection<Object>) values) {
            if (obj instanceof Value) obj = ((Value) obj).getValue();
            if (obj == null || obj instanceof String || obj instanceof ASTEmptyNode) continue;
            if (obj instanceof Throwable) throw new EvaluationException(((Throwable) obj).getMessage());
            result = better(result, FunctionUtil.objectToNumber(obj).doubleValue());
        }
        return result == null ? 0.0 : result;
    }
}
