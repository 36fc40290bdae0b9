/* Stand-in for the outside Jep core (not served by any registry): the comparison operators
   < > <= >= <> =, with the spreadsheet order numbers < text < logical values; text compares
   ignoring case and an empty value equals 0, "" or FALSE. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class Comparative extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {
    public static final int LT = 0, GT = 1, LE = 2, GE = 3, NE = 4, EQ = 5;

    private final int id;

    public Comparative(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    public int getID() {
        return id;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        Object l = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(0), (Cell) data, true, false);
        Object r = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(1), (Cell) data, true, false);
        return Value.getInstance(Cell.Type.BOOLEAN, compare(l, r));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Object r = stack.pop();
        Object l = stack.pop();
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, compare(l, r)));
    }

    private static Object plain(Object o) throws EvaluationException {
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable) o).getMessage());
        }
        if (o instanceof ASTEmptyNode) {
            return null;
        }
        if (o instanceof Date) {
            return FunctionUtil.objectToNumber(o);
        }
        return o;
    }

    private static int rank(Object o) {
        return o instanceof Number ? 0 : o instanceof String ? 1 : 2;
    }

    /** Negative, zero or positive as a is before, equal to or after b. */
    public static int order(Object a, Object b) throws EvaluationException {
        a = plain(a);
        b = plain(b);
        if (a == null && b == null) return 0;
        if (a == null) a = b instanceof Number ? (Object) 0.0 : b instanceof String ? "" : Boolean.FALSE;
        if (b == null) b = a instanceof Number ? (Object) 0.0 : a instanceof String ? "" : Boolean.FALSE;
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return ra - rb;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareToIgnoreCase((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return a.toString().compareToIgnoreCase(b.toString());
    }

    public boolean compare(Object a, Object b) throws EvaluationException {
        int c = order(a, b);
        switch (id) {
            case LT: return c < 0;
            case GT: return c > 0;
            case LE: return c <= 0;
            case GE: return c >= 0;
            case NE: return c != 0;
            default: return c == 0;
        }
    }

    public boolean compare(Object a, double b) throws EvaluationException {
        return compare(a, (Object) b);
    }

    public boolean compare(double a, Object b) throws EvaluationException {
        return compare((Object) a, b);
    }

    public boolean eq(Object a, Object b) throws EvaluationException {
        return order(a, b) == 0;
    }
}
