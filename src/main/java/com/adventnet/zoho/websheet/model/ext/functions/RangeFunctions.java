/*
 * Computes aggregate results over rectangular blocks of sheet cells: sums, sums of squares,
 * counts, blank counts, minimum and maximum, products, GCD or LCM, complex sums and products, and
 * status-bar statistics. Each scan first clips the requested end row and column to the sheet's
 * used row and column index, then walks the block row by row and skips missing cells.
 * getRangeValue hands a Range to its re-evaluation object, while getFragmentRangeValue maps a
 * RangeValType to one of the private scanners here. Numbers are combined through the expression
 * library's Add, Multiply and Comparative helpers, usually with the workbook's function locale.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.FragmentRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Multiply;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.sf.json.JSONObject;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

public class RangeFunctions {
    
    /**
     * One constant per aggregate that getFragmentRangeValue can dispatch; MINA and MAXA differ
     * from MIN and MAX only in counting text as zero instead of skipping it.
     */
    public enum RangeValType{SUM, SUMOFSQ, COUNT, COUNTA, COUNTBLANK, MIN, MAX, MINA, MAXA, PRODUCT, GCD, LCM};
    
    /**
     * If the sheet already holds a Range under the same simple address, that registered instance
     * replaces the argument, so its re-evaluation object computes the result; otherwise the
     * argument's own object is used.
     */
    public static Object getRangeValue(Range function,RangeValType type) throws EvaluationException{
        Range range = function.getSheet().getRanges().get(function.getSimpleRangeAddress());
        if(range!=null){
            function = range;
        }
        return function.getRangeReEvaluateObject().getImmediateRangeValue(function, type);
    }

    /**
     * Selects the scanner for the requested kind; null comes back only when the kind matches no
     * case.
     */
    public static Object getFragmentRangeValue(Sheet sheet, FragmentRange range, RangeValType for_) throws EvaluationException {
        switch (for_) {
            case SUM:
                return getRangeSumValue(sheet, range);
            case SUMOFSQ:
                return getRangeSumOfSquares(sheet, range);
            case COUNT:
                return getRangeCount(sheet, range);
            case COUNTA:
                return getRangeCountA(sheet, range);
            case COUNTBLANK:
                return getRangeCountBlank(sheet, range);
            // Comparative id 0 serves the minimum kinds and id 1 the maximum kinds, and the last
            // argument is true for MIN and MAX (text skipped) but false for MINA and MAXA (text as
            // zero).
            case MIN: {
                Comparative comparative = new Comparative(0);
                return getRangeMinMax(sheet, range, comparative, true);
            }
            case MAX: {
                Comparative comparative = new Comparative(1);
                return getRangeMinMax(sheet, range, comparative, true);
            }
            case MINA: {
                Comparative comparative = new Comparative(0);
                return getRangeMinMax(sheet, range, comparative, false);
            }
            case MAXA: {
                Comparative comparative = new Comparative(1);
                return getRangeMinMax(sheet, range, comparative, false);
            }
            case PRODUCT:
                return getRangeProduct(sheet, range);
            case GCD:
                return getRangeGCDorLCM(sheet, range, true);
            case LCM:
                return getRangeGCDorLCM(sheet, range, false);
        }
        return null;
    }
    
    /**
     * getRangeSum reports null when the block holds no summable value; this maps that to Integer 0
     * so an empty SUM yields 0. Hidden rows are not skipped here.
     */
    private static Object getRangeSumValue(Sheet sheet, FragmentRange range) throws EvaluationException {
        Object val = getRangeSum(sheet,range.getStartRowIndex(),range.getStartColIndex(),range.getEndRowIndex(),range.getEndColIndex(),false);
        if(val==null) {
            val = Integer.valueOf(0);
        }    
        return val;
    }

    /**
     * Adds every non-null value that is not a String, so booleans and other non-text values reach
     * Add. The result stays null, not zero, when the block lies outside the used area or holds no
     * such value. With checkHidden, a row is skipped only when its Row object exists and its
     * visibility is not "visible"; rows without a Row object are still summed.
     */
    public static  Object getRangeSum(Sheet sheet,int startRowIndex,int startColIndex,int endRowIndex,int endColIndex,boolean checkHidden) throws EvaluationException {
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        // Clipping keeps the scan inside the used region, e.g. used row index 10 and requested
        // rows 5 to 100 give lastRow 10, so only rows 5 to 10 are read.
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Object total = null;
        // A start beyond the clipped end means the block starts past the used region, so nothing
        // is scanned.
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            Add add = new Add();
            for (int row = startRowIndex; row <= lastRow; row++) {
                if (checkHidden) {
                    Row rowObj = sheet.getReadOnlyRow(row).getRow();
                    if(rowObj != null) {
                        // skip if the row is hidden
                        if (!"visible".equals(rowObj.getVisibility())) {
                            continue;
                        }
                    }
                }
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object val = cell.getValue().getValue();
                        // The running total is null before the first value, so the first call
                        // passes null as the second operand.
                        if ((val != null) && !(val instanceof String)) { //No I18N
                            total = add.add(val, total,sheet.getWorkbook().getFunctionLocale());
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Multiplies the complex values of all non-empty cells and returns 0+0i, not 1, when none is
     * found. The first String ending in 'i' or 'j' sets that letter as the imaginary character of
     * the given ComplexFormat, which is changed as a side effect. If no such suffix is seen, the
     * character is reset to null, but only when the block overlaps the used region.
     */
    public static Complex getRangeImProduct(Range function, ComplexFormat complexObj) throws EvaluationException {
        int startRowIndex = function.getStartRowIndex();
        int startColIndex = function.getStartColIndex();
        int endRowIndex = function.getEndRowIndex();
        int endColIndex = function.getEndColIndex();
        Sheet sheet = function.getSheet();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Complex total = null;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            boolean isSuffixFound = false;
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object val = cell.getValue().getValue();
                        // Excluding the empty string also keeps charAt(length - 1) from running on
                        // a zero-length text.
                        if (val != null && !"".equals(val)) {
                            if ((val instanceof String) && (!isSuffixFound)) { //No I18N
                                String str = (String) val;
                                char lastChar = str.charAt(str.length() - 1);
                                if ((lastChar == 'j') || (lastChar == 'i')) { //No I18N
                                    complexObj.setImaginaryCharacter(String.valueOf(lastChar)); //No I18N
                                    isSuffixFound = true;
                                }
                            }
                            // The product starts at 1+0i only once a value exists, which is what
                            // lets an empty block fall through to 0+0i.
                            if(total == null) {
                                total = new Complex(1,0);
                            }
                            Complex cal = FunctionUtil.objectToComplex(val);
                            total = total.multiply(cal);
                        }
                    }
                }
            }
            if(!isSuffixFound) { //Be default suffix is i
                complexObj.setImaginaryCharacter(null);
            }
        }
        return total!=null?total:new Complex(0,0);
    }
    
    /**
     * Adds the complex values of all non-empty cells, starting from 0+0i, and sets or resets the
     * imaginary character on the given ComplexFormat by the same suffix rule as getRangeImProduct.
     */
    public static Complex getRangeImSum(Range function, ComplexFormat complexObj) throws EvaluationException {
        int startRowIndex = function.getStartRowIndex();
        int startColIndex = function.getStartColIndex();
        int endRowIndex = function.getEndRowIndex();
        int endColIndex = function.getEndColIndex();
        Sheet sheet = function.getSheet();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Complex total = new Complex(0,0);
        boolean isSuffixFound = false;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object val = cell.getValue().getValue();
                        if (val != null && !"".equals(val)) {
                            if ((val instanceof String) && !isSuffixFound) {
                                String str = (String) val;
                                char lastChar = str.charAt(str.length() - 1);
                                if ((lastChar == 'j') || (lastChar == 'i')) { //No I18N
                                    complexObj.setImaginaryCharacter(String.valueOf(lastChar));
                                    isSuffixFound = true;
                                }
                            }
                            Complex cal = FunctionUtil.objectToComplex(val);
                            total = total.add(cal);
                        }
                    }
                }
            }
            if(!isSuffixFound) { //Be default suffix is i
                complexObj.setImaginaryCharacter(null);
            }
        }
        return total;
    }
    
    /**
     * Squares each numeric value and adds the squares, starting from Integer 0 so an empty block
     * yields 0. Text and booleans are skipped, while an error value held as a Throwable aborts the
     * scan with its message. For cells 3 and 4 the result is 9.0 + 16.0 = 25.0.
     */
    private static Object getRangeSumOfSquares(Sheet sheet, FragmentRange range) throws EvaluationException {
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endRowIndex = range.getEndRowIndex();
        int endColIndex = range.getEndColIndex();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Object total = 0;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            Add add = new Add();
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object val = cell.getValue().getValue();
                        if ((val != null) && !(val instanceof String) && !(val instanceof Boolean)) { //No I18N
                            if (val instanceof Throwable) {
                                throw new EvaluationException(((Throwable) val).getMessage());
                            }
                            // Dates and other non-text values are converted to a double before
                            // squaring.
                            double num = FunctionUtil.objectToNumber(val).doubleValue();
                            val = Double.valueOf(num * num);
                            total = add.add(val, total,sheet.getWorkbook().getFunctionLocale());
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Folds cell Value objects, not their raw contents, through GCDLCM in mode 1 for GCD or mode 2
     * for LCM. The running result is seeded with the start-corner cell's Value only when that cell
     * exists, so otherwise the first call receives null as the running result. The result is null
     * when the block misses the used region.
     */
    private static Object getRangeGCDorLCM(Sheet sheet, FragmentRange range, boolean getGCD) throws EvaluationException {
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endRowIndex = range.getEndRowIndex();
        int endColIndex = range.getEndColIndex();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Object total = null;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            GCDLCM gcdlcm=new GCDLCM(getGCD?1:2);
            for (int row = startRowIndex; row <= lastRow; row++) { 
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        if(row==startRowIndex && col==startColIndex) {
                            total = cell.getValue();
                        }
                        total = gcdlcm.gcd_lcm(total, cell.getValue(),sheet.getWorkbook().getFunctionLocale());
                    }
                }
            }
        }
        return total;
    }

    /**
     * Multiplies every non-null value that is not a String; the product starts at 1 only when the
     * first such value appears, so an empty or all-text block returns null rather than 1.
     */
    private static Object getRangeProduct(Sheet sheet, FragmentRange range) throws EvaluationException {
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endRowIndex = range.getEndRowIndex();
        int endColIndex = range.getEndColIndex();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Object total = null;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            Multiply multiply=new Multiply();
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object val = cell.getValue().getValue();
                        if ((val != null) && !(val instanceof String)) {
                            if(total==null) {
                                total = 1;
                            }
                            total=multiply.mul(val, total,sheet.getWorkbook().getFunctionLocale());
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Boxes the int count so it fits the Object result of getFragmentRangeValue.
     */
    private static Object getRangeCount(Sheet sheet, FragmentRange range) throws EvaluationException {
        return getRangeCount(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
    }

    /**
     * Counts only cells whose value is a Number or a Date; text, booleans, errors and missing
     * cells are not counted.
     */
    private static int getRangeCount(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) throws EvaluationException {
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        int count = 0;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null) {
                        Object obj = cell.getValue().getValue();
                        if ((obj instanceof Number) || (obj instanceof Date)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
    
    private static Object getRangeCountBlank(Sheet sheet, FragmentRange range) throws EvaluationException{
        return getRangeCountBlank(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
    }

    /**
     * Cells inside the used region count as blank when missing, of type UNDEFINED, or holding the
     * empty string. Cells beyond the used region are never read but added arithmetically as
     * blanks.
     */
    private static int getRangeCountBlank(Sheet sheet, int startRow, int startCol, int endRow, int endCol) throws EvaluationException {
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = endRow > regionRowIndex ? regionRowIndex : endRow;
        int lastCol = endCol > regionColIndex ? regionColIndex : endCol;
        if (startRow <= lastRow && startCol <= lastCol) {
            int blankCells = 0;
            // These are how many requested rows and columns lie past the used region, or zero when
            // none do.
            int rowReduce = endRow > regionRowIndex ? endRow - regionRowIndex : 0;
            int colReduce = endCol > regionColIndex ? endCol - regionColIndex : 0;
            for (int row = startRow; row <= lastRow; row++) {
                for (int col = startCol; col <= lastCol; col++) {
                    Cell cellItem = sheet.getCellInUsedIndex(row, col);
                    if (cellItem == null || cellItem.getValue().getType().equals(Cell.Type.UNDEFINED) || "".equals(cellItem.getValue().getValue())) {
                        blankCells++;
                    }
                }
            }
            if(rowReduce > 0 || colReduce > 0) {
                // Inclusion-exclusion adds the cut-off cells without counting the corner twice:
                // rows 0-9 and columns 0-4 with used indexes 5 and 2 give rowReduce 4 and
                // colReduce 2, so 5*4 + 10*2 - 4*2 = 32, and 50 cells minus the 18 scanned is also
                // 32.
                blankCells += ((endCol-startCol+1)*rowReduce + (endRow-startRow+1)*colReduce - rowReduce*colReduce);
            }
            return blankCells;
        }
        // With no overlap every requested cell is blank, e.g. rows 20-21 by columns 0-1 give 4.
        return (endRow-startRow+1)*(endCol-startCol+1);
    }

    private static Object getRangeCountA(Sheet sheet, FragmentRange range) throws EvaluationException {
        return getRangeCountA(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
    }

    /**
     * Counts existing cells whose type is not UNDEFINED, whatever their value; cells past the used
     * region never count.
     */
    private static int getRangeCountA(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) throws EvaluationException {
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        int count = 0;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if (cell != null && !cell.getValue().getType().equals(Cell.Type.UNDEFINED)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Turns a Comparative into the matching kind, with id 0 giving MIN or MINA and any other id
     * giving MAX or MAXA, then routes through getRangeValue.
     */
    public static Object getRangeMinMax(Range function, Comparative comparative, boolean ignoreText) throws EvaluationException {
        return getRangeValue(function,comparative.getID() == 0 ? (ignoreText?RangeValType.MIN:RangeValType.MINA) : (ignoreText?RangeValType.MAX:RangeValType.MAXA) );
    }
    
    /**
     * Keeps the value that Comparative prefers over the current best, starting from the first
     * usable value. Null values are skipped, an error value stops the scan with its message, and
     * text is skipped or replaced by 0 depending on ignoreText. Other types such as booleans reach
     * the comparison unchanged. The result is null when no usable value exists.
     */
    private static Object getRangeMinMax(Sheet sheet, FragmentRange range, Comparative comparative, boolean ignoreText) throws EvaluationException {
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endRowIndex = range.getEndRowIndex();
        int endColIndex = range.getEndColIndex();
        int regionRowIndex = sheet.getUsedRowIndex();
        int regionColIndex = sheet.getUsedColumnIndex();
        int lastRow = Math.min(regionRowIndex, endRowIndex);
        int lastCol = Math.min(regionColIndex, endColIndex);
        Object total = null;
        if (startRowIndex <= lastRow && startColIndex <= lastCol) {
            for (int row = startRowIndex; row <= lastRow; row++) {
                for (int col = startColIndex; col <= lastCol; col++) {
                    Cell cell = sheet.getCellInUsedIndex(row, col);
                    if(cell!=null) {
                        Object val = cell.getValue().getValue();
                        if(val==null) {
                            continue;
                        }
                        if(val instanceof Throwable) {
                            throw new EvaluationException(((Throwable) val).getMessage());
                        }
                        else if(val instanceof String) {
                            //Text values are ignored for MIN, MAX functions
                            if(ignoreText) {
                                continue;
                            }
                            //Text values are treated as zeros for MINA, MAXA functions
                            else {
                                val = 0;
                            }
                        }
                        // With a null best the first operand wins by short-circuit, so compare is
                        // never called with a null current value.
                        if(((total==null) && (val!=null)) || comparative.compare(val, total)) {
                            total = val;
                        }
                    }
                }
            }
        }
        return total;
    }

    // Required for calculating the sum, avg of the selected columns in spreadsheet
    public static JSONObject getStatusBarFunctionResults(List<Range> ranges, boolean checkHidden, Locale locale) throws EvaluationException {
        // Combines every listed range into one set of statistics. cnRangeCnt counts each non-null
        // value of any type, while cnRangeAvg counts only numbers and dates and later divides the
        // sum. Both counts are weighted by column repeats. Min and max are tracked with
        // Comparative id 0, the id getFragmentRangeValue uses for MIN.
        Add add = new Add();
        Comparative comparative = new Comparative(0);
        double cnRangeCnt, cnRangeSum, cnRangeAvg, cnRangeMin, cnRangeMax;
        cnRangeCnt = cnRangeSum = cnRangeAvg = cnRangeMin = cnRangeMax = 0;
        for (Range function : ranges) {
            Sheet sheet = function.getSheet();
            int startRowIndex = function.getStartRowIndex();
            int startColIndex = function.getStartColIndex();
            int endRowIndex = function.getEndRowIndex();
            int endColIndex = function.getEndColIndex();
            int regionRowIndex = sheet.getUsedRowIndex();
            int regionColIndex = sheet.getUsedColumnIndex();
            int lastRow = Math.min(regionRowIndex, endRowIndex);
            int lastCol = Math.min(regionColIndex, endColIndex);
            if (startRowIndex <= lastRow && startColIndex <= lastCol) {
                for (int row = startRowIndex; row <= lastRow; row++) {
                    if (checkHidden) {
                        Row rowObj = sheet.getReadOnlyRow(row).getRow();
                        if(rowObj != null) {
                            if (!"visible".equals(rowObj.getVisibility())) {
                                continue;
                            }
                        }
                    }
                    // The column step comes from each cell's column-repeat count rather than 1, so
                    // a run of identical columns is read once.
                    for (int col = startColIndex; col <= lastCol;) {
                        ReadOnlyCell refCell = sheet.getReadOnlyCell(row, col);
                        // The repeat is capped at the columns left in the block: at col 3 with
                        // lastCol 5 and 10 repeated columns it is 3, and col then moves to 6,
                        // ending the row.
                        int repeat = Math.min(refCell.getColsRepeated(), (lastCol - col + 1));
                        Cell cell = refCell.getCell();
                        if (cell != null) {
                            Object val = cell.getValue().getValue();
                            if (val != null) {
                                cnRangeCnt += repeat;
                                if ((val instanceof Number) || (val instanceof Date)) {
                                    double num = FunctionUtil.objectToNumber(val).doubleValue();
                                    // A zero numeric count means no number has been seen yet, so
                                    // the first one seeds both min and max.
                                    if (cnRangeAvg == 0) {
                                        cnRangeMax = cnRangeMin = num;
                                    } else if (comparative.compare(val, cnRangeMin)) {
                                        cnRangeMin = num;
                                    } else if (comparative.compare(cnRangeMax, val)) {
                                        cnRangeMax = num;
                                    }
                                    // Each run adds num times repeat, e.g. 4 repeated over 3
                                    // columns adds 12 to the sum and 3 to the numeric count.
                                    val = add.add(Double.valueOf(num * repeat), Double.valueOf(cnRangeSum));
                                    cnRangeSum = FunctionUtil.objectToNumber(val).doubleValue();
                                    cnRangeAvg += repeat;
                                }
                            }
                        }
                        col = col + repeat;
                    }
                }
            } else {
                // A range that lies wholly outside the used region holds no values and is skipped.
                continue;
            }
        }
        // Null comes back when no range held any non-null value. Otherwise "count" is always
        // present, and the numeric entries are added only when some number or date was seen.
        if (cnRangeCnt > 0) {
            JSONObject func = new JSONObject();

            func.put("count", cnRangeCnt); //No I18N
            if(cnRangeAvg > 0) {//if the entire value is text, then these values should not be included.
                // All figures are formatted with the pattern of the first range's start cell,
                // falling back to the locale's default FLOAT pattern when there is no cell or no
                // pattern.
                Range function= ranges.get(0);
                Sheet sheet = function.getSheet();
                ReadOnlyCell refCell = sheet.getReadOnlyCell(function.getStartRowIndex(), function.getStartColIndex());
                Cell cell = refCell.getCell();
                Pattern refPattern = null;
                if(cell != null) {
                    refPattern = ((CellImpl) cell).getPattern(2);
                }
                //Calling the default pattern when the respective pattern is not available
                if(refPattern == null) {
                    refPattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, locale, locale);
                }
                func.put("cn", cnRangeAvg); //No I18N
                func.put("sum", refPattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, Double.valueOf(cnRangeSum))).getContent());//No I18N
                // The average divides the weighted sum by the weighted numeric count, e.g. sum 12
                // over count 3 gives 4.
                func.put("avg", refPattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, Double.valueOf(cnRangeSum / cnRangeAvg))).getContent());//No I18N
                func.put("min", refPattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, Double.valueOf(cnRangeMin))).getContent());//No I18N
                func.put("max", refPattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, Double.valueOf(cnRangeMax))).getContent());//No I18N
            }

            JSONObject response = new JSONObject();
            // The statistics are wrapped under "statusFunc" in an outer object.
            response.put("statusFunc", func); //No I18N
            return response;
        }
        return null;
    }
}
