/* Stand-in for the outside Jep core (not served by any registry): COMPLEX(real; imaginary[;
   suffix]) - the complex number as text such as "3+4i", with suffix "i" or "j". */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class ComplexPFMC extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {
    public ComplexPFMC() {
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2 || n == 3;
    }

    private static String number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static String complex(double re, double im, String suffix) throws EvaluationException {
        if (!"i".equals(suffix) && !"j".equals(suffix)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (im == 0) return number(re);
        String imPart = (im == 1 ? "" : im == -1 ? "-" : number(im)) + suffix;
        if (re == 0) return imPart;
        return number(re) + (im > 0 ? "+" : "") + imPart;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int n = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(n)) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Cell cell = (Cell) data;
        Object[] args = new Object[n];
        for (int i = 0; i < n; i++) {
            Object o = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(i), cell, true, false);
            if (o instanceof Value) o = ((Value) o).getValue();
            if (o instanceof Throwable) throw new EvaluationException(((Throwable) o).getMessage());
            args[i] = o instanceof ASTEmptyNode ? null : o;
        }
        double re = FunctionUtil.objectToNumber(Add.toNumber(args[0], cell.getFunctionLocale())).doubleValue();
        double im = FunctionUtil.objectToNumber(Add.toNumber(args[1], cell.getFunctionLocale())).doubleValue();
        String suffix = n == 3 && args[2] != null ? args[2].toString() : "i";
        return Value.getInstance(Cell.Type.STRING, complex(re, im, suffix));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("COMPLEX: run should not be called");
    }
}
