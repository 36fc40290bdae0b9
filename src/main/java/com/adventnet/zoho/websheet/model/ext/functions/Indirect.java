/*
 * INDIRECT function. It reads a text argument as a cell reference and returns what that reference
 * evaluates to from the calling cell. An optional second argument, when present and zero, marks
 * the text as R1C1 style; convertRowColumnRefToRegularRef then rewrites it to A1. The text is next
 * converted to the sheet's own formula syntax, parsed as an A1 expression at the calling cell's
 * position, and evaluated with a new ZSEvaluator. Each argument is also evaluated through a new
 * ZSEvaluator built from the cell's array-cell flag.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Indirect extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Indirect.class.getName());

    public Indirect() {
        // -1 marks a variable count; the override at the end of the class accepts one or two.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int childcount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(childcount)) {
            logger.info("INDIRECT operator must have 1 or 2 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object ref = null;
        Object flag = null;
        for (int i = 0; i < childcount; i++) {
            Node child = node.jjtGetChild(i);
            // A new evaluator is built for each argument from the cell's isArrayCell flag, so data
            // must be a CellImpl.
            Object jepval = new ZSEvaluator(((CellImpl) data).isArrayCell()).evaluate(child, (Cell) data, true, false);
            if (jepval instanceof Value) {
                jepval = ((Value) jepval).getValue();
            }
            if (jepval instanceof Throwable) {
                throw new EvaluationException(((Throwable) jepval).getMessage());
            }
            if (i == 0) {
                ref = jepval;
            } else {
                flag = jepval;
            }
        }
        // Text as the second argument gives VALUE, and this is checked before the reference. A
        // first argument that is not text, including a blank, gives REF.
        if (flag instanceof String) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else if (!(ref instanceof String)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        if (flag != null) {
            // Any nonzero number means A1 style and zero means R1C1. For example,
            // INDIRECT("R2C3",0) goes through the R1C1 rewrite.
            boolean isA1Ref = FunctionUtil.objectToNumber(flag).intValue() != 0;
            if (!isA1Ref) {
                try {
                    ref = convertRowColumnRefToRegularRef((String) ref);
                } catch (Exception e) {
                    // Any exception during the rewrite, for example non-numeric row or column
                    // text, gives REF.
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
                }
            }
        }
        String def = (String) ref;
        def = Utility.convertExcelStyleFormulaToOO(def, ((Cell) data).getFunctionLocale());
        // The text is parsed in A1 mode at the calling cell's row and column, so relative parts
        // are resolved from there.
        Node n = new ExpressionImpl(((Cell) data).getRow().getSheet().getWorkbook(), def, ((Cell) data).getRowIndex(), ((Cell) data).getColumnIndex(),true, CellReference.ReferenceMode.A1).getNode();
        // The parsed expression is evaluated with the scalar flag false, as Index does for its
        // reference argument.
        return new ZSEvaluator(((CellImpl) data).isArrayCell()).evaluate(n, (Cell) data, false, true);
    }

    /**
     * A range is handled by converting each colon-separated part separately, so R1C1:R2C2 gives
     * two converted cells joined by a colon.
     */
    private static String convertRowColumnRefToRegularRef(String refStr) {
        String[] refs = refStr.split(":");
        String ref = convertRowColumnRefToRegularRef1(refs[0]);
        for (int i = 1; i < refs.length; i++) {
            ref = ref + ":" + convertRowColumnRefToRegularRef1(refs[i]);
        }
        return ref;
    }

    private static String convertRowColumnRefToRegularRef1(String refStr) {
        // Brackets are dropped, so R[2]C[3] is read as R2C3. The first dot becomes "!", which
        // keeps a sheet prefix such as Sheet1.R1C1 up to the separator.
        refStr = refStr.toUpperCase().replaceAll("\\[", "").replaceAll("\\]", "");
        refStr = refStr.replaceFirst("\\.", "\\!");
        int exclamationIndex = refStr.indexOf("!");
        int startIndex = exclamationIndex + 1;
        // R and C are searched only after the sheet prefix. The row is the text between R and C,
        // and the column is everything after C.
        int rowIndex = refStr.indexOf("R", startIndex);
        int colIndex = refStr.indexOf("C", startIndex);
        String rowStr = refStr.substring(rowIndex + 1, colIndex);
        String colStr = refStr.substring(colIndex + 1);
        refStr = refStr.substring(0, startIndex);
        int row = Integer.parseInt(rowStr);
        colStr = CellUtil.getColumnReference(Integer.parseInt(colStr) - 1);
        // The result is the sheet prefix, if any, followed by the column text from
        // CellUtil.getColumnReference and then the row number.
        refStr = refStr + colStr + row;
        return refStr;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("INDIRECT should not call run");
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Only one or two arguments are valid.
        if (n == 2 || n == 1) {
            return true;
        }
        return false;
    }

}
