/*
 * Implements ISFORMULA, which returns TRUE only when the argument is a reference to exactly one
 * cell and that cell holds a formula. Only evaluate works; run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class IsFormula extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI {

    static {
        Logger.getLogger(IsFormula.class.getName());
    }

    public IsFormula() {

        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Node subnode = node.jjtGetChild(0);
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell) data,true,true);
        // Only a Range result is examined; any other result, such as a literal, gives FALSE.
        if( ev instanceof Range )
        {
            Range range = (Range)ev;
            if( range.getSize()==1 )
            {
                // A one-cell range is replaced by the underlying Cell. A larger range stays a
                // Range, fails the Cell test below and gives FALSE. If getCell returns null, the
                // instanceof test also gives FALSE.
                ev = range.getSheet().getReadOnlyCell(range.getStartRowIndex(), range.getStartColIndex()).getCell();
            }
            if (ev instanceof Cell && ((Cell) ev).isFormula()) 
            {
                return Value.getInstance(Cell.Type.BOOLEAN, true);
            }
        }
        return Value.getInstance(Cell.Type.BOOLEAN, false);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IsFormula: run method should not be called");
    }
}
