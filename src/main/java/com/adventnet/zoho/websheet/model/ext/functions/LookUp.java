/*
 * Implements four spreadsheet lookup functions in one command, chosen by the id field: 0
 * dispatches to lookUp, 1 to vLookUp, 2 to hLookUp and 3 to match. evaluate reads each argument
 * from the parse tree. It keeps the lookup value and numeric options as single values and the
 * table arguments as ZArrayI arrays or sheet Ranges, then calls the selected static method. Each
 * of those gets a 1-based position from binaryLookUp (approximate search by halving) or
 * linearLookup (first equal entry). It then reads the answer from a sheet cell or from the
 * row-major list of an in-memory ZArray. Failures surface as EvaluationException carrying a
 * spreadsheet error string such as NA, VALUE, REF or TIMEOUT.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Each instance serves the one function kind fixed by id at construction. numberOfParameters -1
 * lets any argument count through, and checkNumberOfParameters then narrows it per id.
 */
public class LookUp extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {

    public static final Logger LOGGER = Logger.getLogger(LookUp.class.getName());

    /**
     * Selects the function: 0 lookUp, 1 vLookUp, 2 hLookUp, 3 match; any other value makes
     * evaluate throw once all arguments are read.
     */
    protected int id = 0;

    public LookUp() {
        this.id = 0;
        numberOfParameters = -1;
    }

    public LookUp(int param) {
        this.id = param;
        numberOfParameters = -1;
    }

    /**
     * Tells the evaluator which argument positions collapse to one value. For ids 1, 2 and 3 every
     * position except 1 (the table) is scalar. For any other id only position 0 is, so both the
     * searched vector and the result vector stay arrays.
     */
    @Override
    public boolean isScalarArgument(int argIndex) {
        boolean scalarArg = false;
        switch (id) {
            case 1, 2, 3 -> {
                if (argIndex != 1) {
                    scalarArg = true;
                }
            }
            default -> {
                if (argIndex == 0) {
                    scalarArg = true;
                }
            }
        }
        return scalarArg;
    }

    /**
     * Ids 1 and 2 take three or four arguments; every other id takes two or three. evaluate
     * answers a failing count with a NAME error before evaluating anything.
     */
    @Override
    public boolean checkNumberOfParameters(int n) {
        return switch (id) {
            case 1, 2 -> n == 3 || n == 4;
            default -> n == 2 || n == 3;
        };
    }

    /**
     * Evaluates the children in order into the locals below, then dispatches on id.
     * IllegalArgumentException from the index bounds checks in vLookUp and hLookUp is rethrown as
     * EvaluationException with the same error string.
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int argsCount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(argsCount)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Cell cell = (Cell) data;
        cell.getRow().getSheet();
        ZArrayI lkArray = null;// lookupArray
        // Defaults for omitted optional arguments: matchType 1 means approximate search,
        // indexValue 1 means the first column or row.
        int matchType = 1;
        int indexValue = 1;
        ZArrayI resArray = null;// resultantArray
        // Never set from an argument; it stays false, so a matchType of 0 selects exact linear
        // search in cases 1 and 2.
        boolean rangeLookup = false;
        Object lkValue = null;// lookupValue
        for (int i = 0; i < argsCount; i++) {
            Node child = node.jjtGetChild(i);
            // Table positions go to the else branch: 1 and 2 for id 0, only 1 otherwise. Every
            // other position must evaluate to exactly one value, or VALUE is thrown.
            if (!((id == 0 && (i == 1 || i == 2) || (id != 0) && i == 1))) {
                NonScalarObjectIterator rexec = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false));
                if (rexec.size() != 1) {
                    LOGGER.log(Level.INFO, "Given arguments is not proper Stack : {0}", rexec);
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                Object obj = rexec.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }

                // A blank value counts as 0, so a blank lookup value searches for 0 and a blank
                // fourth argument of ids 1 and 2 selects exact matching.
                if (obj == null) {
                    obj = 0;
                }
                if (i == 0) {
                    lkValue = obj;
                } else if (i == 3) {
                    if ((obj instanceof Number || obj instanceof Date || obj instanceof Boolean)) {
                        matchType = FunctionUtil.objectToNumber(obj).intValue();
                    } else {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                } else if (i == 2) {
                    if (obj instanceof Number || obj instanceof Date || obj instanceof Boolean) {
                        if (id == 3) {
                            matchType = FunctionUtil.objectToNumber(obj).intValue();
                        } else {
                            indexValue = FunctionUtil.objectToNumber(obj).intValue();
                        }
                    } else {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            } else {
                Object obj = ((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false);// NOT  SCALAR
                ZArrayI obvector = null;
                if (obj instanceof ZArrayI) {
                    obvector = (ZArrayI) obj;
                } else {
                    // A single value given as a table is wrapped into a 1x1 ZArray, so the lookup
                    // methods always receive a ZArrayI; an omitted argument is rejected with
                    // VALUE.
                    if (child instanceof ASTEmptyNode) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    List arraylist = new ArrayList();
                    arraylist.add(obj);
                    obvector = new ZArray(arraylist, 1, 1);
                }
                if (i == 1) {
                    lkArray = obvector;
                } else {
                    resArray = obvector;
                }
            }
        }
        try {
            return switch (id) {
                case 0 -> lookUp(lkValue, lkArray, resArray);
                // A matchType of 0 picks exact search; any other value, including the default 1,
                // picks approximate binary search.
                case 1 -> vLookUp(lkValue, lkArray, indexValue, matchType != 0 ? true : rangeLookup);
                case 2 -> hLookUp(lkValue, lkArray, indexValue, matchType != 0 ? true : rangeLookup);
                case 3 -> match(lkValue, lkArray, matchType);
                default -> throw new EvaluationException("ILLEGAL ID IN LOOKUP FUNCTION......");
            };
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    /**
     * Lookup needs the unevaluated table nodes, so only evaluate can serve it; this stack entry
     * point always throws.
     */
    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        //this method is not used
        throw new EvaluationException("LookUp: run method should not be called");
    }

    /**
     * Returns the 1-based position of lookupValue. Orientation comes from shape: a 5x1 or 1x1
     * array is searched down its first column, a 1x5 array along its first row. matchType 0 finds
     * the first equal entry. A negative type searches with the LE comparator and a positive one
     * with GE, both through binaryLookUp, whose halving depends on the order of the entries.
     */
    public static int match(Object lookupValue, ZArrayI lookupArray, int matchType) throws EvaluationException {
        if (matchType == 0) {
            return linearLookup(lookupValue, lookupArray, new Comparative(Comparative.EQ), lookupArray.getRowSize() >= lookupArray.getColSize() ? true : false);
        } else {
            return binaryLookUp(lookupValue, lookupArray, matchType < 0 ? new Comparative(Comparative.LE) : new Comparative(Comparative.GE), lookupArray.getRowSize() >= lookupArray.getColSize() ? true : false);
        }
    }

    /**
     * With no result vector, the answer comes from the last column of a tall or square table or
     * the last row of a wide one, found by approximate search in the first column or row. For
     * example, a 4x3 table becomes vLookUp with index 3.
     */
    public static Object lookUp(Object lookupVal, ZArrayI pvector, ZArrayI obvector) throws EvaluationException {
        int rSize = pvector.getRowSize();
        int cSize = pvector.getColSize();
        int matchIndex;
        if (obvector == null) {
            if (rSize >= cSize) {
                return vLookUp(lookupVal, pvector, cSize, true);
            } else {
                return hLookUp(lookupVal, pvector, rSize, true);
            }
        } else if (obvector.getRowSize() == 1 || obvector.getColSize() == 1) {
            // The position comes from approximate matching against pvector. It is then read at the
            // same offset in the result vector, which must be a single row or column, or VALUE is
            // thrown.
            matchIndex = match(lookupVal, pvector, 1);
            if (obvector instanceof Range) {
                Range resArray = (Range) obvector;
                Cell topLeft = resArray.getTopLeft().getCell();
                Sheet sheet = resArray.getSheet();
                // A single-row Range is read across from its top-left cell, otherwise downward;
                // matchIndex 3 reads the cell two places right of or below the top-left.
                if (resArray.getRowSize() == 1) {
                    return sheet.getCell(topLeft.getRowIndex(), topLeft.getColumnIndex() + matchIndex - 1).getValue().getValue();
                } else {
                    return sheet.getCell(topLeft.getRowIndex() + matchIndex - 1, topLeft.getColumnIndex()).getValue().getValue();
                }
            }
            List obArr = ((ZArray) obvector).getArray();
            // A position past the end of an in-memory result vector yields 0 instead of an error.
            if (matchIndex > obArr.size()) {
                return 0;
            }
            return obArr.get(matchIndex - 1);
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Finds the row by searching the table's first column, then returns the value indexVal-1
     * columns to its right. An index below 1 gives VALUE and one above the column count gives REF,
     * both thrown as IllegalArgumentException for evaluate to convert.
     */
    public static Object vLookUp(Object lookupVal, ZArrayI pvector, int indexVal, boolean rangeLookup) throws EvaluationException {
        ZArrayI valArr = pvector;
        int matchIndex;
        int cSize = valArr.getColSize();
        if (indexVal < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (indexVal > cSize) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Comparative agg = new Comparative(rangeLookup == true ? Comparative.GE : Comparative.EQ);
        if (rangeLookup) {
            matchIndex = binaryLookUp(lookupVal, valArr, agg, true);
        } else {
            matchIndex = linearLookup(lookupVal, valArr, agg, true);
        }
        if (valArr instanceof Range) {
            Range obvector = (Range) valArr;
            Cell topLeft = obvector.getTopLeft().getCell();
            Sheet sheet = obvector.getSheet();
            return sheet.getCell(topLeft.getRowIndex() + matchIndex - 1, topLeft.getColumnIndex() + indexVal - 1).getValue().getValue();
        } else {
            // ZArray data is row-major: with 3 columns, matchIndex 2 and indexVal 3 the element is
            // (2-1)*3+3-1 = 5.
            List obArr = ((ZArray) valArr).getArray();
            return obArr.get((matchIndex - 1) * cSize + indexVal - 1);
        }
    }

    /**
     * Mirror of vLookUp: it searches the first row, returns the value indexVal-1 rows below the
     * match, and reports REF when the index exceeds the row count.
     */
    public static Object hLookUp(Object lookupVal, ZArrayI parray, int indexVal, boolean rangeLookup) throws EvaluationException {
        ZArrayI valArr = parray;
        int matchIndex;
        int rSize = valArr.getRowSize();
        int cSize = valArr.getColSize();
        if (indexVal < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (indexVal > rSize) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Comparative agg = new Comparative(rangeLookup == true ? Comparative.GE : Comparative.EQ);
        if (rangeLookup) {
            matchIndex = binaryLookUp(lookupVal, valArr, agg, false);
        } else {
            matchIndex = linearLookup(lookupVal, valArr, agg, false);
        }
        if (valArr instanceof Range) {
            Range obvector = (Range) valArr;
            Cell topLeft = obvector.getTopLeft().getCell();
            Sheet sheet = obvector.getSheet();
            return sheet.getCell(topLeft.getRowIndex() + indexVal - 1, topLeft.getColumnIndex() + matchIndex - 1).getValue().getValue();
        } else {
            // Row-major offset: with 4 columns, indexVal 2 and matchIndex 3 the element is
            // (2-1)*4+3-1 = 6.
            List obArr = ((ZArray) valArr).getArray();
            return obArr.get((indexVal - 1) * cSize + matchIndex - 1);
        }
    }

    /**
     * Returns the 1-based position along the search axis (rows when verticallookup, else columns)
     * where greaterThan.compare(lookupVal, entry) holds, looking only at the first column or first
     * row. It recurses by halving. A passing probe near the middle moves the search to the upper
     * part and adds the offset; otherwise the lower part is searched. Empty cells are skipped, and
     * no passing entry throws NA.
     */
    private static int binaryLookUp(Object lookupVal, ZArrayI parray, Comparative greaterThan, boolean verticallookup) throws EvaluationException {
        Sheet sheet;
        int matchIndex = -1;
        int beg;
        int end;
        if (parray instanceof Range) {
            Range range = (Range) parray;
            beg = verticallookup ? range.getStartRowIndex() : range.getStartColIndex();
            end = verticallookup ? range.getEndRowIndex() : range.getEndColIndex();

            sheet = range.getSheet();
            int usedIndex = verticallookup ? sheet.getUsedRowIndex() : sheet.getUsedColumnIndex();
            // Clips the end to the sheet's used row or column so the search stays within data. The
            // max with beg keeps at least one row or column.
            if (end > usedIndex) {
                end = Math.max(usedIndex, beg);
                range = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), verticallookup ? end : range.getEndRowIndex(), verticallookup ? range.getEndColIndex() : end);
            }
            int hooksize = verticallookup ? range.getRowSize() : range.getColSize();
            if (hooksize > 2) {
                // Probe start: for beg 10 and 5 entries it is 12, the middle; for 6 entries it is
                // 10+3+1 = 14.
                int hookend = beg + (hooksize / 2);
                if (hooksize % 2 == 0) {
                    hookend++;
                }
                int low = hookend;
                Object topVal = null;
                // probe from the middle for the first non-empty cell, skipping repeated blocks
                while (topVal == null) {
                    if (low > (verticallookup ? range.getSheet().getUsedRowIndex() : range.getSheet().getUsedColumnIndex())) {
                        break;
                    }
                    ReadOnlyCell cell = verticallookup ? range.getSheet().getReadOnlyCell(low, range.getStartColIndex()) : range.getSheet().getReadOnlyCell(range.getStartRowIndex(), low);
                    if (cell.getCell() != null) {
                        topVal = cell.getCell().getValue().getValue();
                    }
                    if (topVal != null) {
                        if (greaterThan.compare(lookupVal, topVal)) {
                            // The recursive result is 1-based within the sub-range starting at
                            // low, so low-beg is added: low 12, beg 10 and a sub result of 2 give
                            // position 4, which is index 13.
                            return (low) - beg + binaryLookUp(lookupVal, new Range(range.getSheet(), verticallookup ? low : range.getStartRowIndex(), verticallookup ? range.getStartColIndex() : low, range.getEndRowIndex(), range.getEndColIndex()), greaterThan, verticallookup);
                        } else {
                            break;
                        }
                    } else if (low >= end) {
                        // The probe reached the range end without a value, so the upper part holds
                        // no data and only the lower part is searched.
                        break;
                    } else {
                        // Repeated cells share one value, so jumping by the repeat count skips a
                        // whole empty block in one step.
                        low += verticallookup ? cell.getRowsRepeated() : cell.getColsRepeated();
                    }
                }

                // Reached when the probe failed or found no value: the search continues over
                // positions beg to hookend-1.
                return binaryLookUp(lookupVal, new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), verticallookup ? hookend - 1 : range.getEndRowIndex(), verticallookup ? range.getEndColIndex() : hookend - 1), greaterThan, verticallookup);
            } else {
                // Two or fewer entries are scanned in full and the last passing non-empty cell
                // wins; values 5 and 10 with lookup 7 under GE give 1.
                matchIndex = -1;
                sheet = range.getSheet();
                for (int i = 0; i < hooksize; i++, beg++) {
                    Cell cell = verticallookup ? sheet.getReadOnlyCell(beg, range.getStartColIndex()).getCell() : sheet.getReadOnlyCell(range.getStartRowIndex(), beg).getCell();
                    Object obj = null;
                    if (cell != null) {
                        obj = cell.getValue().getValue();
                    }
                    if (obj != null) {
                        if (greaterThan.compare(lookupVal, obj)) {
                            matchIndex = i + 1;
                        }
                    }
                }
                if (matchIndex == -1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                } else {
                    return matchIndex;
                }
            }
        } else {
            ZArray pvector = (ZArray) parray;
            List obArr = pvector.getArray();
            int cSize1;
            int rSize1;
            cSize1 = parray.getColSize();
            rSize1 = parray.getRowSize();
            int vecSize = verticallookup ? rSize1 : cSize1;
            Object obj;
            if (vecSize > 2) {
                int hookend = 0;
                // The vertical probe row is rSize/2, one less when rSize is even: 5 rows probe row
                // 2 and 4 rows probe row 1 (0-based). The list index is that row times the column
                // count, which is its first column.
                if (verticallookup) {
                    hookend = rSize1 / 2;
                    if (rSize1 % 2 == 0) {
                        hookend--;
                    }
                }
                int index = verticallookup ? hookend * cSize1 : vecSize / 2;
                // The horizontal probe in row 0 is vecSize/2, lowered by one when that value is
                // even: 4 or 5 columns probe column 1, and 6 columns probe column 3.
                if (!verticallookup) {
                    if (index % 2 == 0) {
                        index = index - 1;
                    }
                }
                obj = obArr.get(index);
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (greaterThan.compare(lookupVal, obj)) {
                    // The 0-based probe position plus the 1-based result inside the sub-array
                    // starting there gives the overall 1-based position: probe row 2 plus a sub
                    // result of 1 is 3.
                    return (verticallookup ? hookend : index) + binaryLookUp(lookupVal, pvector.getSubArray(verticallookup ? hookend : 0, verticallookup ? 0 : index, rSize1 - 1, cSize1 - 1), greaterThan, verticallookup);
                } else {
                    return binaryLookUp(lookupVal, pvector.getSubArray(0, 0, verticallookup ? hookend - 1 : rSize1 - 1, verticallookup ? cSize1 - 1 : index - 1), greaterThan, verticallookup);
                }
            } else {
                // One or two entries: position 2 if both pass, 1 if only the first passes. If the
                // first fails, matchIndex stays -1 and NA follows. In vertical search the second
                // entry is the first element of row 1, at list index cSize1.
                obj = obArr.get(0);
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (greaterThan.compare(lookupVal, obj)) {
                    if (vecSize > 1) {
                        Object nextObj = verticallookup ? obArr.get(cSize1) : obArr.get(1);
                        if (nextObj instanceof Value) {
                            nextObj = ((Value) nextObj).getValue();
                        }
                        if (greaterThan.compare(lookupVal, nextObj)) {
                            matchIndex = 2;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                }
            }
        }
        if (matchIndex == -1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        } else {
            return matchIndex;
        }
    }

    /**
     * Returns the 1-based position of the first entry in the first column (verticallookup) or
     * first row that equals lookupVal. Two strings match ignoring case; other pairs go through
     * equalWith. A search running past two seconds aborts with TIMEOUT, and no match gives NA.
     */
    private static int linearLookup(Object lookupVal, ZArrayI parray, Comparative equalWith, boolean verticallookup) throws EvaluationException {
        long beginTime = System.currentTimeMillis();
        int matchIndex = -1;
        ZArrayI valArr = parray;
        if (parray instanceof Range) {
            Range pvector = (Range) parray;
            Sheet sheet1 = pvector.getSheet();
            Cell topLeft = pvector.getTopLeft().getCell();
            int beg = verticallookup ? topLeft.getRowIndex() : topLeft.getColumnIndex();
            int range = verticallookup ? pvector.getRowSize() : parray.getColSize();

            ReadOnlyCell readOnlyCell;
            // step over a whole block of repeated cells at once
            for (int i = 1; i <= range; i += verticallookup ? readOnlyCell.getRowsRepeated() : readOnlyCell.getColsRepeated()) {
                if (System.currentTimeMillis() - beginTime > 2 * 1000) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT - RANGE{0}", new Object[]{pvector.toString()});
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                Object obj = null;
                if (verticallookup) {
                    readOnlyCell = sheet1.getReadOnlyCell(beg + i - 1, topLeft.getColumnIndex());
                } else {
                    readOnlyCell = sheet1.getReadOnlyCell(topLeft.getRowIndex(), beg + i - 1);
                }
                // A position with no cell counts as empty and never matches.
                if (readOnlyCell.getCell() != null) {
                    obj = readOnlyCell.getCell().getValue().getValue();
                }
                if (obj != null) {
                    if (lookupVal instanceof String && obj instanceof String) {
                        String value = (String) lookupVal;
                        String str_cell = (String) obj;
                        // Pattern.quote makes the whole lookup string literal, so this full match
                        // is a case-insensitive equality like the first test.
                        if (value.equalsIgnoreCase(str_cell) || Pattern.compile(Pattern.quote(value), Pattern.CASE_INSENSITIVE).matcher(str_cell).matches()) {
                            matchIndex = i;
                            break;
                        }
                    } else if (equalWith.compare(lookupVal, obj)) {
                        matchIndex = i;
                        break;
                    }
                }
            }

        } else {
            ZArray pvector = (ZArray) valArr;
            List obArr = pvector.getArray();
            // Vertical search walks the list in steps of the column count, visiting the first
            // element of each row: a 3x2 array checks indices 0, 2 and 4 as positions 1, 2 and 3.
            // Horizontal search walks indices 0 to colSize-1, the first row.
            int range = verticallookup ? obArr.size() : parray.getColSize();
            int i = 0;
            int position = 0;
            while (i < range) {
                if (System.currentTimeMillis() - beginTime > 2 * 1000) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                Object obj = obArr.get(i);
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (lookupVal instanceof String && obj instanceof String) {
                    String value = (String) lookupVal;
                    String str_cell = (String) obj;
                    if (value.equalsIgnoreCase(str_cell) || Pattern.compile(Pattern.quote(value), Pattern.CASE_INSENSITIVE).matcher(str_cell).matches()) {
                        matchIndex = position + 1;
                        break;
                    }
                } else if (equalWith.compare(lookupVal, obj)) {
                    matchIndex = position + 1;
                    break;
                }
                i += verticallookup ? parray.getColSize() : 1;
                position++;
            }
        }
        if (matchIndex == -1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        } else {
            return matchIndex;
        }
    }
}
