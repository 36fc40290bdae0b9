/*
 * Returns the formula text of a referenced single cell. evaluate requires its one argument to
 * evaluate to a Range. It rejects a range of more than one cell, reads the top-left cell through
 * the sheet's read-only access, and returns that cell's localized formula as a STRING. A cell with
 * no formula gives #N/A. run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Implementation of FORMULA(). Returns the formula of the referenced single cell
 * as text; #N/A if that cell holds no formula.
 */
public class Formula extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    static {
        Logger.getLogger(Formula.class.getName());
    }

    public Formula() {
        numberOfParameters = 1;
    }

    @Override
    public void run(Stack<Object> stack, Locale ll) throws EvaluationException {
        // All evaluation goes through evaluate, and this stack path always fails.
        throw new EvaluationException("Formula : run methid should not have been called.");
    }

    @Override
    public Object evaluate(Node parserNode, Object obj, Evaluator evaluator) throws EvaluationException {
	parserNode.jjtGetNumChildren();
        Node inNode = parserNode.jjtGetChild(0);
        Object content = ((ZSEvaluator) evaluator).evaluate(inNode, (Cell) obj, false, true);
	// A value that is not a reference, such as a number or text, is #VALUE!.
	if(!(content instanceof Range)){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	}
	Range range = (Range) content;
        // A multi-cell range such as A1:B2 is #VALUE!; only a single-cell range reaches the
        // lookup.
        if (range.getSize() > 1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
	Cell cell = range.getSheet().getReadOnlyCell(range.getStartRowIndex(), range.getStartColIndex()).getCell();
	// An array cell qualifies even when isFormula is false, and the returned text is localized for
	// the user.
	if (cell != null && (cell.isFormula() || ((CellImpl) cell).isArrayCell())) {
            return Value.getInstance(Cell.Type.STRING, cell.getLocalizedFormula());
        }
        // An empty cell (null) or a cell holding a plain constant is #N/A.
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
    }

}
