/*
 * Implements a spreadsheet sort that returns a sorted copy of a data array, with its size bounded
 * by the calling cell's array span or by an explicit count. evaluate evaluates up to four
 * arguments through the ZSEvaluator callback and hands them to sort: the data, a list of 1-based
 * positions to sort by, an optional list of positions to output, and an optional result count.
 * sort picks row or column orientation from the shapes of the position lists. It collects one line
 * of values for each sort position, orders them with ValueArray's comparison, and copies the
 * chosen positions into a result matrix. Setting id to 1 reverses the order.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Sort extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI {

    public static Logger logger = Logger.getLogger(Forecast.class.getName());
    /**
     * Chooses the direction: 1 means descending and any other value means ascending. The
     * constructor leaves it at 0.
     */
    protected int id = 0;

    public Sort() {
        id = 0;
        // A count of -1 marks a variable argument count; the real check is
        // checkNumberOfParameters.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object userData, Evaluator evaluator) throws EvaluationException {
        int n = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(n)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        int sort_decending_order_val = id == 1 ? 1 : 0;
        Cell ownercell = (Cell) userData;
        // A cell that was not entered as an array has a span of 0 and is treated as 1x1, so by
        // default only one value comes out.
        int rowCount = ownercell.getArrayRowSpan() > 0 ? ownercell.getArrayRowSpan() : 1;
        int colCount = ownercell.getArrayColSpan() > 0 ? ownercell.getArrayColSpan() : 1;
        ownercell.getRow().getSheet();

        ZArrayI _firstEvaluated = null;
        ZArrayI _secondEvaluated = null;
        ZArrayI _thirdEvaluated = null;
        int sort_index_val = 0;
        for (int i = 0; i < n; i++) {
            // The fourth argument is the result count, and only its first element is used. Empty
            // means 0, which tells sort to derive the count. Text is parsed in the cell's function
            // locale, and text that is not numeric gives #VALUE.
            if (i == 3) {
                Node firstChild = node.jjtGetChild(i);
                NonScalarObjectIterator firstIterator = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(firstChild, ownercell, false, false));
                Object indexValue = firstIterator.next();
                if (indexValue instanceof Value) {
                    indexValue = ((Value) indexValue).getValue();
                }
                if (indexValue == null) {
                    indexValue = 0;
                } else if (indexValue instanceof Throwable) {
                    throw new EvaluationException(((Throwable) indexValue).getMessage());
                }
                if (indexValue instanceof String) {
                    indexValue = Value.getInstance((String) indexValue, ownercell.getFunctionLocale()).getValue();
                    if (indexValue == null || indexValue instanceof Throwable || indexValue instanceof String) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                sort_index_val = FunctionUtil.objectToNumber(indexValue).intValue();
            } else {
                Node evaluatednode = node.jjtGetChild(i);
                ZArrayI zArray = null;
                // An omitted argument becomes a 1x1 array holding 1, meaning position 1. A scalar
                // result is wrapped as a 1x1 array so that sort can treat every argument as an
                // array.
                if (evaluatednode instanceof ASTEmptyNode) {
                    List<Object> keyList = new ArrayList<>();
                    keyList.add(1);
                    zArray = new ZArray(keyList, 1, 1);
                } else {
                    Object obj = ((ZSEvaluator) evaluator).evaluate(evaluatednode, ownercell, false, false);
                    if (obj instanceof ZArrayI) {
                        zArray = (ZArrayI) obj;
                    } else {
                        List<Object> keyList = new ArrayList<>();
                        keyList.add(obj);
                        zArray = new ZArray(keyList, 1, 1);
                    }
                }
                if (i == 0) {
                    _firstEvaluated = zArray;
                } else if (i == 1) {
                    _secondEvaluated = zArray;
                } else {
                    _thirdEvaluated = zArray;
                }
            }
        }

        return sort(_firstEvaluated, _secondEvaluated, _thirdEvaluated, sort_decending_order_val, sort_index_val, rowCount, colCount);
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        logger.info("SORT: should not call run.");
    }

    /**
     * _secondEvaluated lists the 1-based positions whose values are sorted: columns in row mode,
     * rows in column mode. _keyArray, which is the third argument if given and otherwise the
     * second, lists the positions copied to the output. On entry sort_index_val is the requested
     * count, with 0 meaning derive it; after the mode branch it holds the output row count and
     * colCount holds the output column count.
     */
    public ZArrayI sort(ZArrayI _firstEvaluated, ZArrayI _secondEvaluated, ZArrayI _thirdEvaluated, int sort_decending_order_val, int sort_index_val, int rowCount, int colCount) throws EvaluationException {
        ZArrayI _keyArray = _secondEvaluated;
        if (_thirdEvaluated != null) {
            _keyArray = _thirdEvaluated;
        }
        //if sort along the row
        boolean along_row_flag;
        // Row mode applies when both lists are single rows, and a 1x1 list counts as a row.
        // Example: SORT(A1:B3, 1) in a 3x1 array cell has second = key = [1] and a count of 0.
        // That gives min(3, 3) = 3 output rows and min(1, 1*1) = 1 output column.
        if (_secondEvaluated.getRowSize() == 1 && _keyArray.getRowSize() == 1) {
            along_row_flag = true;
            int newRowCount;
            newRowCount = sort_index_val == 0 ? Math.min(rowCount, _firstEvaluated.getRowSize()) : sort_index_val;
            sort_index_val = newRowCount;
            newRowCount = colCount == 0 ? 1 : colCount;
            int cntInCol = Math.min(newRowCount, _secondEvaluated.getColSize() * _keyArray.getColSize());
            colCount = cntInCol;
        } else if (_secondEvaluated.getColSize() == 1 && _keyArray.getColSize() == 1) {
            along_row_flag = false;
            int newCOlCount;
            newCOlCount = sort_index_val == 0 ? Math.min(colCount, _firstEvaluated.getColSize()) : sort_index_val;
            colCount = newCOlCount;
            newCOlCount = rowCount == 0 ? 1 : rowCount;
            int cntInCol = Math.min(newCOlCount, _secondEvaluated.getRowSize() * _keyArray.getRowSize());
            sort_index_val = cntInCol;
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        int jcount = _firstEvaluated.getRowSize();
        int kcount = _firstEvaluated.getColSize();
        // For a Range, the scan is clipped to the sheet's used row and column index plus one, so a
        // whole-column reference does not walk the empty rows past the last used one.
        if (_firstEvaluated instanceof Range) {
            Sheet _firstEvaluatedsheet = ((Range) _firstEvaluated).getSheet();
            if (jcount > _firstEvaluatedsheet.getUsedRowIndex() + 1) {
                jcount = (_firstEvaluatedsheet.getUsedRowIndex() + 1);
            }
            if (kcount > _firstEvaluatedsheet.getUsedColumnIndex() + 1) {
                kcount = (_firstEvaluatedsheet.getUsedColumnIndex() + 1);
            }
        }
        List<ValueArray> valuelist = new ArrayList<>();
        // The matrix is sized before any shrinking happens below, and slots that are never filled
        // stay null.
        Object returnMatrix[][] = new Object[sort_index_val][colCount];
        if (along_row_flag) {
            int kidx = 0;
            // Each entry of second starts one block. The block sorts rows by that column and fills
            // keyArray.getColSize() output columns starting at kidx. Example: second [1,2] with
            // key [3,4] puts columns 3 and 4 ordered by column 1 in output columns 0–1, and the
            // same columns ordered by column 2 in output columns 2–3.
            for (int i = 0; i < _secondEvaluated.getColSize() && kidx < colCount; i++, kidx += _keyArray.getColSize()) {
                for (int j = 0; j < jcount; j++) {
                    // The position is converted from 1-based to 0-based. An error value gives
                    // #VALUE, and null entries are skipped, so blank cells take no part and the
                    // sorted list can be shorter than the data.
                    Object obj = _firstEvaluated.getValue(j, FunctionUtil.objectToNumber((_secondEvaluated.getValue(0, i) instanceof Value) ? ((Value) _secondEvaluated.getValue(0, i)).getValue() : _secondEvaluated.getValue(0, i)).intValue() - 1);
                    if (obj instanceof Value && ((Value) obj).getType() == Cell.Type.ERROR) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    if (obj != null) {
                        valuelist.add(new ValueArray(j, obj));
                    }
                }
                if (valuelist.size() <= 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                // Collections.sort is stable, so ascending output keeps equal values in source
                // order. Descending output reads the list from the end, so ties come out reversed.
                Collections.sort(valuelist);
                // The row count shrinks to the number of values found. Because the change
                // persists, later blocks and the final array use the smallest count seen.
                sort_index_val = Math.min(valuelist.size(), sort_index_val);
                for (int k = 0; k < sort_index_val; k++) {
                    for (int j = 0, lcount = kidx; j < _keyArray.getColSize() && lcount < colCount; j++, lcount++) {
                        // For descending order the k-th output takes the k-th index from the end.
                        // Example: with sorted indices [1,0,2], k = 0 picks row 2.
                        Object obj = _firstEvaluated.getValue(sort_decending_order_val == 0 ? valuelist.get(k).getIndex() : valuelist.get(valuelist.size() - 1 - k).getIndex(), FunctionUtil.objectToNumber((_keyArray.getValue(0, j) instanceof Value) ? ((Value) _keyArray.getValue(0, j)).getValue() : _keyArray.getValue(0, j)).intValue() - 1);
                        if (obj instanceof Value && ((Value) obj).getType() == Cell.Type.ERROR) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        returnMatrix[k][lcount] = obj;
                    }
                }
                // A fresh list for each block stops values of the previous sort column from mixing
                // into the next one.
                valuelist = new ArrayList<>();
            }
        } else {
            int jidx = 0;
            // Column mode: each entry of second is a row number whose values across the columns
            // decide the column order. That order is copied into keyArray.getRowSize() output rows
            // starting at jidx.
            for (int j = 0; j < _secondEvaluated.getRowSize() && jidx < sort_index_val; j++, jidx += _keyArray.getRowSize()) {
                for (int k = 0; k < kcount; k++) {
                    Object obj = _firstEvaluated.getValue(FunctionUtil.objectToNumber((_secondEvaluated.getValue(j, 0) instanceof Value) ? ((Value) _secondEvaluated.getValue(j, 0)).getValue() : _secondEvaluated.getValue(j, 0)).intValue() - 1, k);
                    if (obj instanceof Value && ((Value) obj).getType() == Cell.Type.ERROR) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    if (obj != null) {
                        valuelist.add(new ValueArray(k, obj));
                    }
                }
                if (valuelist.size() <= 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                Collections.sort(valuelist);
                // As in row mode, the output column count shrinks to the number of non-null values
                // found, and the reduction carries over to later blocks.
                colCount = Math.min(valuelist.size(), colCount);
                for (int i = 0, lcount = jidx; i < _keyArray.getRowSize() && lcount < sort_index_val; i++, lcount++) {
                    for (int k = 0; k < colCount; k++) {
                        Object obj = _firstEvaluated.getValue(FunctionUtil.objectToNumber((_keyArray.getValue(i, 0) instanceof Value) ? ((Value) _keyArray.getValue(i, 0)).getValue() : _keyArray.getValue(i, 0)).intValue() - 1, sort_decending_order_val == 0 ? valuelist.get(k).getIndex() : valuelist.get(valuelist.size() - 1 - k).getIndex());
                        if (obj instanceof Value && ((Value) obj).getType() == Cell.Type.ERROR) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        returnMatrix[lcount][k] = obj;
                    }
                }
                valuelist = new ArrayList<>();

            }
        }
        // Flattens the matrix row by row using the final, possibly shrunk, sizes, so rows or
        // columns left unfilled past those sizes are dropped.
        List<Object> returnArray = new ArrayList<>();
        for (int i = 0; i < sort_index_val; i++) {
            for (int j = 0; j < colCount; j++) {
                returnArray.add(returnMatrix[i][j]);
            }
        }
        return new ZArray(returnArray, sort_index_val, colCount);
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts 2 to 4 arguments; evaluate turns any other count into #NAME.
        if (n == 4 || n == 3 || n == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pairs a value with its row or column position, so that after sorting the position points
     * back into the data for copying.
     */
    private class ValueArray implements Comparable<ValueArray> {

        private int index;
        private Object value;

        public ValueArray(int index, Object value) {
            this.index = index;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public Object getValue() {
            return value;
        }

        /**
         * Returns 0 when the first operator's comparison holds. Otherwise it returns -1 when the
         * second comparison fails and 1 when it holds. A comparison that throws is logged and
         * treated as less-than.
         */
        @Override
        public int compareTo(ValueArray o) {
            // equality and greater-than comparisons
            Comparative operator = new Comparative(5);
            Comparative operator1 = new Comparative(1);
            Object lhs = getValue();
            Object rhs = o.getValue();
            try {
                if (operator.compare(lhs, rhs)) {
                    return 0;
                } else if (!operator1.compare(lhs, rhs)) {
                    return -1;
                } else {
                    return 1;
                }
            } catch (EvaluationException ee) {
                Logger.getLogger(Sort.class.getName()).log(Level.SEVERE, null, ee);
            }
            return -1;
        }
    }

}
