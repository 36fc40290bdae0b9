/* Stand-in for the outside Jep core (not served by any registry): AVERAGE, and AVERAGEA (mode 2)
   where text held in cells counts as 0 and logical values as 0 or 1. No value gives the DIV error. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Average extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {
    private final int mode;

    public Average() {
        this(1);
    }

    public Average(int mode) {
        this.mode = mode;
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Cell cell = (Cell) data;
        Locale locale = cell.getFunctionLocale();
        double sum = 0;
        int count = 0;
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            Object value = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(i), cell, false, true);
            boolean fromCells = value instanceof Range || value instanceof ZArrayI || value instanceof java.util.List;
            NonScalarObjectIterator values = new NonScalarObjectIterator(value);
            while (values.hasNext()) {
                Object obj = values.next();
                if (obj instanceof Value) obj = ((Value) obj).getValue();
                if (obj == null || obj instanceof ASTEmptyNode) continue;
                if (obj instanceof Throwable) throw new EvaluationException(((Throwable) obj).getMessage());
                if (fromCells && (obj instanceof String || obj instanceof Boolean)) {
                    if (mode == 2) {
                        sum += Boolean.TRUE.equals(obj) ? 1 : 0;
                        count++;
                    }
                    continue;
                }
                sum += FunctionUtil.objectToNumber(Add.toNumber(obj, locale)).doubleValue();
                count++;
            }
        }
        if (count == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return Value.getInstance(Cell.Type.FLOAT, sum / count);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("AVERAGE: run should not be called");
    }
}
