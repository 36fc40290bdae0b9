/*
 * Spreadsheet HYPERLINK function. It evaluates one or two arguments, a link target and optional
 * display text, attaches a cell-bound Link to the calling cell and returns the display text as a
 * STRING value. evaluate does all the work, and it changes the cell as well as producing a result:
 * any links already on the cell are removed before the new one is added. run has an empty body, so
 * evaluate is the path that produces a value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Value;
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
import java.util.logging.Logger;

public class Hyperlink extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI{

    private static final Logger LOGGER = Logger.getLogger(Hyperlink.class.getName());

    public Hyperlink() {
        // -1 marks a variable count. The accepted counts, one or two, come from the
        // checkNumberOfParameters override at the end of the class.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int childcount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(childcount)) {
            // A wrong argument count gives the NAME error, not VALUE.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        String url = null;
        String cellValue = null;
        for (int i = 0; i < childcount; i++) {
            Node child = node.jjtGetChild(i);
            Object reference = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
            if (reference instanceof Value) {
                reference = ((Value) reference).getValue();
            }
            // Blank arguments are skipped, which leaves url or cellValue null for the fallback
            // rules below.
            if (reference == null || reference instanceof ASTEmptyNode) {
                continue;
            }
            if (reference instanceof Throwable) {
                throw new EvaluationException(((Throwable) reference).getMessage());
            }
            // Non-text values such as numbers or booleans go through FunctionUtil.objectToNumber
            // first, so toString yields numeric text.
            if (!(reference instanceof String)) {
                reference = FunctionUtil.objectToNumber(reference); // boolean, object
            }
            // Argument 0 supplies the link target and argument 1 the display text.
            if (i == 0) {
                url = reference.toString();
            }
            else {
                cellValue = reference.toString();
            }

        }
        // Fallback rules: with neither argument, target and text are both "0". With only text, the
        // text also serves as the target. With only a target, the target is shown. For example,
        // HYPERLINK(,"Go") links to "Go" and shows "Go".
        String returnValue = "0";
        if (cellValue == null && url == null) {
            cellValue = returnValue;
            url = returnValue;
        }
        else if (cellValue != null) {
            returnValue = cellValue;
            if (url == null) {
                url = cellValue;
            }
        }
        else {
            returnValue = url;
        }
        Cell cell = (Cell) data;
        try {
            Cell.Type type= Cell.Type.STRING;
                // hyperlink changes the cell itself, so each re-evaluation replaces the cell's
                // links rather than adding to them.
                returnValue = this.hyperlink(url, returnValue, cell);
            return Value.getInstance(type, returnValue);
        } catch (IllegalArgumentException iae) {
              throw new EvaluationException(iae.getMessage());
        }
    }

    private String hyperlink(String url, String cellValue, Cell cell) {
        // The link is bound to the cell. removeLinks runs before addLink so that the cell ends up
        // holding only this link.
        Link link = new Link(url,cellValue,0,Link.BindingType.CELL);
        cell.removeLinks();
        cell.addLink(link);
        return cellValue;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {

    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
        // Only one or two arguments are valid.
        if (n == 1 || n ==2) {
            return true;
        }
        return false;
    }
}
