/*
 * Returns how many rows (id 1) or columns (any other id) its single array argument has, as a
 * number. Only the tree-callback evaluate path produces a result; run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class RowsOrColumns  extends PostfixMathCommand implements CallbackEvaluationI {

    /**
     * Fixed per instance: 1 selects the row count and any other value selects the column count.
     */
    private int id;

    public RowsOrColumns( int id)
    {
        this.id=id;
        numberOfParameters=1;
    }
    @Override
        public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
            Node child = node.jjtGetChild(0); // single child (array)
            Object minRefobj=((ZSEvaluator)ev).evaluate(child, (Cell)data, false, true);
            // A result that is not a ZArrayI, such as a plain number, gives #VALUE.
            if(!(minRefobj instanceof ZArrayI)){
                throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
            }
            return Value.getInstance(Type.FLOAT,id==1?((ZArrayI)minRefobj).getRowSize():((ZArrayI)minRefobj).getColSize());
        }

    @Override
        public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Stack-based evaluation is not supported for this function.
        throw new EvaluationException("columns: run method should not be called");
    }
}
