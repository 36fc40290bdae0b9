/*
 * Implements CONCATENATE over any number of arguments, each of which may be a scalar, range or
 * array. Every element reached by NonScalarObjectIterator is unwrapped, and empty and null entries
 * are skipped. The rest are appended in order as text formatted with the cell's function locale.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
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

public class Concatenate extends PostfixMathCommand implements CallbackEvaluationI {

    public Concatenate() {
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evltr) throws EvaluationException {
        int paramSize = node.jjtGetNumChildren();
        Cell cell = (Cell) object;
        Locale locale=cell.getFunctionLocale();
        // A call with no arguments gives #NAME!.
        if (paramSize < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < paramSize; i++) {
            Node currNode = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) evltr).evaluate(currNode, cell, false, false);
            // Each evaluated result is walked element by element, and blank or null elements add
            // nothing, so "a", an empty cell and "b" give "ab".
            NonScalarObjectIterator iter = new NonScalarObjectIterator(obj);
            while (iter.hasNext()) {
                obj = iter.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof ASTEmptyNode || obj == null) {
                    continue;
                }
                // Numbers appear as FunctionUtil.objectToString renders them for the cell's
                // locale.
                result.append(FunctionUtil.objectToString(obj, locale));
            }
        }
        return Value.getInstance(Cell.Type.STRING, result.toString());
    }

    @Override
    public void run(Stack<Object> s, Locale lcl) throws EvaluationException {
    }
}
