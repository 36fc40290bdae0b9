/*
 * Builds a cell reference string from a row and column number, as the ADDRESS formula function.
 * evaluate collects two to five arguments. It parses the first four to non-text values. The fifth,
 * the sheet name, is kept as text and wrapped in single quotes when it would otherwise read as a
 * number, boolean or other value. The static address formats the reference in A1 style with $
 * markers or in R1C1 style, then adds the sheet name in front with a dot.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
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

/**
 * Evaluates Address function
 *
 */
public class Address extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    private static final java.util.logging.Logger LOGGER = Logger.getLogger(Address.class.getName());

    public Address() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object userCtx, Evaluator jepEvaluator) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        if ((size < 2) || (size > 5)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] result = new Object[size]; //Address function will have many arguments depending on input requirement.
        for (int i = 0; i < size; i++) {
            Object tempResult;
            Node childAt = node.jjtGetChild(i);
            tempResult = ((ZSEvaluator) jepEvaluator).evaluate(childAt, (Cell) userCtx, true, false);
            if (tempResult instanceof Value) {
                tempResult = ((Value) tempResult).getValue();
            }

            boolean refError = false;
            if (tempResult instanceof Throwable) {
                throw new EvaluationException(((Throwable) tempResult).getMessage());
            }
            else if ((i < 3 && tempResult == null) || (i < 2 && tempResult instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // The sheet-name argument is kept as text instead of being parsed to a number.
            if (i == 4) {
                if (tempResult instanceof String) {
                    Value v = Value.getInstance((String) tempResult, ((Cell) userCtx).getFunctionLocale());
                    // Text that parses to a non-text value is quoted, so text reading 12 becomes
                    // '12' and is still handled as a name.
                    if(!(v.getValue() instanceof String))
                    {
                        tempResult = "'"+tempResult.toString()+"'";
                    }
                }
                else {
                    if (refError) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    // A boolean is upper-cased and quoted, so true becomes 'TRUE'.
                    if (tempResult instanceof Boolean) {
                        tempResult = "'"+tempResult.toString().toUpperCase()+"'";
                    }
                    else {
                        // A whole number loses its fraction before it is quoted, so 5.0 becomes
                        // '5' while 2.5 stays '2.5'.
                        Number number = FunctionUtil.objectToNumber(tempResult);
                        tempResult = number;
                        if (number.doubleValue() - number.longValue() == 0) {
                            tempResult = number.longValue();
                        }
                        tempResult = "'"+tempResult.toString().toUpperCase()+"'";
                    }
                }

            }
            else {
                // Row, column, type and style text must parse to a non-text value, otherwise a
                // VALUE error is thrown.
                if (tempResult instanceof String) {
                    Value v = Value.getInstance((String) tempResult, ((Cell) userCtx).getFunctionLocale());
                    tempResult = v.getValue();
                    if (tempResult == null || tempResult instanceof String || tempResult instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
            result[i] = tempResult;
        }

        int row = FunctionUtil.objectToNumber(result[0]).intValue();
        int column = FunctionUtil.objectToNumber(result[1]).intValue();

        // Type defaults to 1, which makes row and column absolute, when it is left out or empty.
        int type = 1;
        if (size > 2) {
            if (result[2] == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (!(result[2] instanceof ASTEmptyNode)) {
                type = FunctionUtil.objectToNumber(result[2]).intValue();
            }
        }
        boolean useA1 = true;
        if (size > 3) {
            // A1 style is used unless the style argument is null or a number whose integer part is
            // zero; an empty style keeps A1.
            useA1 = result[3] != null
                    && (result[3] instanceof ASTEmptyNode || FunctionUtil.objectToNumber(result[3]).intValue() != 0);
        }
        String sheetName = null;
        if (size > 4) {
            // A null sheet name becomes empty text, so the reference still gets a leading dot, for
            // example .$B$3.
            if (result[4] == null) {
                result[4] = "";
            }
            sheetName = result[4].toString();
        }
        try {
            return Value.getInstance(Cell.Type.STRING, address(row, column, type, useA1, sheetName));
        }catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("ADDRESS" + " should not call run");
    }

    public static String address(int row, int column, int type, boolean useA1, String sheetName) throws IllegalArgumentException {
        // Row and column must be positive and type must be 1 to 4; anything else gives a VALUE
        // error.
        if ( row <= 0 || column <= 0 || type < 1 || type > 4) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        String ref = null;
        // get the column and row reference string
        if (useA1) {
            // CellUtil takes zero-based indexes, which is why one is subtracted. Type 1 puts $
            // before the column and the row, type 2 only before the row, type 3 only before the
            // column, and type 4 uses no $ at all.
            switch (type) {
                case 1: {
                    ref = "$" + CellUtil.getColumnReference(column - 1) + "$" + row;
                    break;
                }
                case 2: {
                    ref = CellUtil.getColumnReference(column - 1) + "$" + row;
                    break;
                }
                case 3: {
                    ref = "$" + CellUtil.getColumnReference(column - 1) + row;
                    break;
                }
                case 4: {
                    ref = CellUtil.getCellReference(column - 1, row - 1);
                    break;
                }
            }
        }
        else {
            // In R1C1 style the numbers are placed unchanged, and relative parts go in brackets:
            // row 3, column 2 gives R3C2, R3C[2], R[3]C2 or R[3]C[2] for types 1 to 4.
            switch (type) {
                case 1: {
                    ref = "R" + row + "C" + column;
                    break;
                }
                case 2: {
                    ref = "R" + row + "C[" + column + "]";
                    break;
                }
                case 3: {
                    ref = "R[" + row + "]C" + column;
                    break;
                }
                case 4: {
                    ref = "R[" + row + "]C[" + column + "]";
                    break;
                }
            }
        }
        // The sheet name and the reference are joined with a dot.
        if (sheetName != null) {
            ref = sheetName + "." + ref;
        }
        return ref;
    }
}
