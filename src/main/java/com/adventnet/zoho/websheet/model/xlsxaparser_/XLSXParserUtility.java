/*
 * Provides static helpers the XLSX import uses to turn attribute text into model values: boolean
 * flags, column widths in points, row and column spans, and formula text. Spans come from
 * getBoundedIndexes, which parses an A1-style range into {rowStart, colStart, rowEnd, colEnd}
 * through CellUtil and throws XLSXException when a well-formed start cell is out of bounds.
 * Formula conversion runs in three nested passes: double-quoted literals are set aside first, then
 * single-quoted names, and only the remaining text has dotted names quoted and '!' and ';'
 * rewritten.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XLSXParserUtility
{
    private static final Logger LOGGER = Logger.getLogger(XLSXParserUtility.class.getName());

    /**
     * Returns false only for the exact text "1"; null and any other value, including "true", give
     * true.
     */
    static boolean eqlBooleanValue(String val)
    {
        boolean res = true;
        if (val == null)
        {
            res = true;
        }
        else
        {
            res = val.equals("1") ? false : true;
        }
        return res;
    }

    /**
     * Scales the value by 6.0 and then by 1.006319444 and appends "pt", so "10" gives about
     * 60.379pt. Double.valueOf throws NumberFormatException on non-numeric text.
     */
    static String getColumnWidthInPoints(String val) 
    { 
        Double widthFactor = 1.006319444; //correction applied to the converted width
        Double excelCetUnit=6.0; //excel defined unit.                   
        Double w = Double.valueOf(val) * excelCetUnit * widthFactor;
        String finalPixel=String.valueOf(w)+"pt";
        return finalPixel;
    }

    /**
     * A null ref counts as one row; otherwise the span is rowEnd - rowStart + 1 from
     * getBoundedIndexes, so start row index 2 and end index 6 give 5, and a single-cell ref gives
     * 1.
     */
    static int getRowSpan(String ref) throws XLSXException
    {
        int rowSpan = 1;
        if (ref == null)
            return rowSpan;
        int[] range = getBoundedIndexes(ref);
        int rowStart = range[0], rowEnd = range[2];
        rowSpan = rowEnd - rowStart + 1;
        return rowSpan;
    }

    /**
     * Works like getRowSpan but on the column indexes at positions 1 and 3 of the bounded array.
     */
    static int getColumnSpan(String ref) throws XLSXException
    {
        int columnSpan = 1;
        if (ref == null)
            return columnSpan;
        int[] range = getBoundedIndexes(ref);
        int colStart = range[1], colEnd = range[3];
        columnSpan = colEnd - colStart + 1;
        return columnSpan;
    }

    /**
     * @param ref
     *            pivot reference as <[file_name]sheet!ref>
     */
    static String getPivotNameRef(String ref)
    {
        // Keeps the text after the first ']', so "[Book1.xlsx]Sheet1!A1" gives "Sheet1!A1";
        // without a ']' indexOf returns -1 and the whole string comes back.
        return ref.substring(ref.indexOf("]") + 1);
    }

    /**
     * @param o
     *            Object
     * @return String representation of the given object. If the object is null,
     *         it will return "empty" string
     */
    public static String toString(Object o)
    {
        StringBuilder sb = new StringBuilder();
        if (o != null)
        {
            sb.append(o.toString());
        }
        return sb.toString();
    }

    /**
     * @param label
     *            label to be appended for this string
     * @param o
     *            object whose string representation will be appended
     * @return a string in the format "label :string(Object) ,", or an empty
     *         string if the object's string representation is empty
     */
    public static String toString(String label, Object o)
    {
        StringBuilder sb = new StringBuilder();
        String oStr = toString(o);
        // Null objects and objects with an empty string form are dropped, so label "count" with 5
        // gives "count :5 ," and with null gives "".
        if (!oStr.equals(""))
        {
            sb.append(label);
            sb.append(" :");
            sb.append(oStr);
            sb.append(" ,");
        }
        return sb.toString();
    }

    /**
     * A -1 index from CellUtil is an error only when the start text has the letters-then-digits
     * form of a full cell reference; otherwise, as for a whole-row or whole-column start, the
     * index becomes 0. An end whose column or row is -1 takes 255 or 65535, and a single reference
     * ends where it starts.
     */
    static int[] getBoundedIndexes(String range) throws XLSXException
    {
        String[] limit = range.split(":");

        String rowStartStr = limit[0];
        if (rowStartStr.contains("."))
        {
            rowStartStr = rowStartStr.substring(rowStartStr.lastIndexOf(".") + 1);
        }
        int colStart = CellUtil.getColumn(rowStartStr), rowStart = CellUtil.getRow(rowStartStr), colEnd = 0, rowEnd = 0;
        if (colStart == -1)
        {
            if (rowStartStr.matches("[A-Za-z]+[0-9]+"))
            {
                XLSXException e = new XLSXException();
                e.setFeature(XLSXException.FEATURE.COLUMN);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, range));
                e.setCauseType(XLSXException.CAUSETYPE.COLUMN_LIMIT_EXCEEDED);
                throw e;
            }
            else
            {
                colStart = 0;
            }
        }
        if (rowStart == -1)
        {
            if (rowStartStr.matches("[A-Za-z]+[0-9]+"))
            {
                XLSXException e = new XLSXException();
                e.setFeature(XLSXException.FEATURE.ROW);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, range));
                e.setCauseType(XLSXException.CAUSETYPE.ROW_LIMIT_EXCEEDED);
                throw e;
            }
            else
            {
                rowStart = 0;
            }
        }
        // Rejects a start cell whose (rowStart + 1) * (colStart + 1) exceeds 2000000: row index
        // 1999 with column index 999 gives exactly 2000000 and passes, while row index 2000 fails.
        if ((rowStart + 1) * (colStart + 1) > 2000000)
        {
            if (rowStartStr.matches("[A-Za-z]+[0-9]+"))
            {
                XLSXException e = new XLSXException();
                e.setFeature(XLSXException.FEATURE.CELL);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, range));
                e.setCauseType(XLSXException.CAUSETYPE.CELLS_LIMIT_EXCEEDED);
                throw e;
            }
        }
        if (limit.length == 2)
        {
            colEnd = CellUtil.getColumn(limit[1]);
            if (colEnd == -1)
            {
                colEnd = 255;
            }
            rowEnd = CellUtil.getRow(limit[1]);
            if (rowEnd == -1)
            {
                rowEnd = 65535;
            }
        }
        else
        {
            colEnd = colStart;
            rowEnd = rowStart;
        }
        return new int[] { rowStart, colStart, rowEnd, colEnd };
    }

    /**
     * Only text outside double-quoted literals is rewritten, so string constants keep their '!'
     * and ';': SUM(Sheet1!A1;"a;b") becomes SUM(Sheet1.A1,"a;b").
     */
    static String convertXlsxFormulaToZS(String formula)
    {
        // Logic to find a pattern from where the source and the quoted string alternates
        // Example : For the patter \"[^\"]*\" this code will find all the quoted string available in the formula. The remaining
        // string will be source string ( Source String's are not in quotes.)

        Pattern pattern = Pattern.compile("\"[^\"]*\"");
        Matcher matcher = pattern.matcher(formula);
        int source = 0, quote = 0;
        String result = "";
        // Each match appends the converted text before it and then the literal unchanged; the text
        // after the last literal, or the whole formula when there is none, is converted after the
        // loop.
        while (matcher.find())
        {
            quote = matcher.start();
            String part1 = formula.substring(source, quote);
            String part2 = formula.substring(quote, matcher.end());
            result = result + parseApostrophe(part1);
            result = result + part2;
            source = matcher.end();
        }
        result = result + parseApostrophe(formula.substring(source, formula.length()));

        return result;
    }

    /**
     * Logic to find a pattern of single quoted string
     *
     * @param formula:
     *            String
     * @return String returns the parsed result
     */
    private static String parseApostrophe(String formula)
    {
        // Example case : '[10]10.xlsx' will match ['] then any number of characters except ['] and closing ['] i.e ->
        // [10]10.xlsx`
        Pattern pattern = Pattern.compile("'[^']+(('')+[^']+)*'");
        // The pattern accepts doubled quotes inside a name, so 'O''Neil' stays one segment; for
        // 'My Sheet'!A1 the quoted part is kept as it is and !A1 becomes .A1.
        Matcher matcher = pattern.matcher(formula);
        int source = 0, quote = 0;
        String result = "";

        while (matcher.find())
        {
            quote = matcher.start();
            String part1 = formula.substring(source, quote);
            String part2 = formula.substring(quote, matcher.end());
            result = result + putApostrophe(part1);
            result = result + part2;
            source = matcher.end();
        }
        result = result + putApostrophe(formula.substring(source, formula.length()));

        return result;
    }

    /**
     * Wraps each run of letters, optional digits, one or more dots and trailing letters, digits or
     * dots in single quotes, so book.xlsx becomes 'book.xlsx'. Quoting runs before '!' is turned
     * into '.', so Sheet1!A1 stays unquoted.
     */
    private static String putApostrophe(String formula)
    {
        // Logic to wrap all the [[A-Za-z]+[0-9]*[\.]+] references in single quotes. E:/ [Sheet1.B10] to
        // '[Sheet1.B10]'
        Pattern pattern = Pattern.compile("[A-Za-z]+[0-9]*[\\.]+[A-Za-z0-9\\.]*");
        Matcher matcher = pattern.matcher(formula);
        int source = 0, quote = 0;
        String result = "";
        while (matcher.find())
        {
            quote = matcher.start();
            result = result + replaceSemiColonAndExclamatory(formula.substring(source, quote));
            result = result + "'" + formula.substring(quote, matcher.end()) + "'";
            source = matcher.end();
        }
        result = result + replaceSemiColonAndExclamatory(formula.substring(source, formula.length()));

        return result;
    }

    private static String replaceSemiColonAndExclamatory(String formula)
    {
        return formula.replace("!", ".").replace(";", ",");
    }

    /**
     * An XLSXException is returned as it is, keeping its feature and cause type; any other
     * exception becomes the cause of a new XLSXException.
     */
    static XLSXException wrapException(Exception e)
    {
        XLSXException xlsxExc = null;
        if (e instanceof XLSXException)
        {
            xlsxExc = (XLSXException) e;
        }
        else
        {
            xlsxExc = new XLSXException();
            xlsxExc.initCause(e);
        }
        return xlsxExc;
    }

    /**
     * The two CellUtil calls differ only in the first boolean flag, which is true for the start
     * cell and false for the end cell.
     */
    static String getAbsoluteReference(Range range)
    {
        StringBuilder refSb = new StringBuilder();
        refSb.append(CellUtil.getCellReference(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), true, true, true));
        refSb.append(":");
        refSb.append(CellUtil.getCellReference(range.getSheet(), range.getEndRowIndex(), range.getEndColIndex(), false, true, true));
        return refSb.toString();
    }
}
