/*
 * Collects numbers from every argument and hands them to the subclass's getResult. The static
 * helpers supply the arithmetic, harmonic and geometric means. evaluate walks each argument's
 * values with NonScalarObjectIterator. Empty nodes count as 0, null values are skipped, and errors
 * are raised. Literal text must parse as a number, while referenced text is skipped or counted as
 * 0, depending on id. The stack-based run does nothing, so only evaluate produces a result.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public abstract class Mean extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {

    /**
     * Set by the subclass. evaluate uses it to decide how referenced text and values of zero or
     * below are treated.
     */
    protected int id;
    /**
     * Shared operator instances used by the static helpers.
     */
    public static Add add = new Add();
    public static Divide div = new Divide();

    @Override
    public void run(Stack<Object> stck, Locale locale) throws EvaluationException {
    }

    @Override
    public Object evaluate(Node node, Object calCtx, Evaluator evalClient) throws EvaluationException {
        int chSize = node.jjtGetNumChildren();
        // At least one argument is required, otherwise a NAME error is raised.
        if (chSize < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Cell c;
        Vector<Number> n_vec = new Vector<>();
        Number n = null;
        for (int i = 0; i < chSize; i++) {
            Node child = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) evalClient).evaluate(child, c = (Cell) calCtx, false, false);
            NonScalarObjectIterator it = new NonScalarObjectIterator(result);
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof ASTEmptyNode) {
                    obj = 0;
                } else if (obj == null) {
                    continue;
                } else if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                } else if (obj instanceof String) {
                    // Text typed directly into the formula, such as "3", is parsed with the cell's
                    // function locale and must yield a number. Text that comes from a reference is
                    // never parsed.
                    if (child instanceof ASTConstant) {
                        obj = Value.getInstance((String) obj, c.getFunctionLocale()).getValue();
                        if ((obj == null) || (obj instanceof String) || (obj instanceof Throwable)) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    } else {
                        if (id == 2) {// id 2 counts referenced text as zero, the others skip it
                            obj = 0;
                        } else {
                            continue;
                        }
                    }
                }
                n = FunctionUtil.objectToNumber(obj);
                if ((id != 2) && (id != 1)) {// only ids 1 and 2 accept non-positive values
                    if (n.doubleValue() <= 0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                    }
                }
                n_vec.add(n);
            }
        }
        // All values gathered across the arguments, in order, go to the subclass.
        return getResult(n_vec, ((Cell) calCtx).getFunctionLocale());
    }

    public abstract double getResult(Vector<Number> v, Locale locale) throws EvaluationException;

    public static double average(Vector v, Locale locale) throws EvaluationException {
        // Sum of the values divided by their count.
        return FunctionUtil.objectToNumber(div.div(Sum.sum(v, locale), v.size(), locale)).doubleValue();
    }

    public static double harmean(Vector<Number> v) throws EvaluationException {
        double total = 0;
        for (Number number : v) {
            // harmean is n over the sum of reciprocals: for 1, 2 and 4 the sum is 1.75, giving
            // 3/1.75, about 1.714.
            total = add.add(total, div.div(1.0, number.doubleValue()));
        }
        return div.div(v.size(), total);
    }

    public static double geomean(Vector<Number> v, Locale locale) throws EvaluationException {
        double totalProduct = FunctionUtil.objectToNumber(Product.product(v, locale)).doubleValue();
        int n = v.size();
        // geomean is the n-th root of the product: for 2 and 8 the product is 16, and 16^(1/2) =
        // 4.
        return Math.pow(totalProduct, div.div(1.0, n));
    }

}
