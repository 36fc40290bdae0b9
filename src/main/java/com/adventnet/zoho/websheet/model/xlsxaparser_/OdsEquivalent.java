/*
 * Translates attribute values read from XLSX parts into the strings and enum constants the
 * spreadsheet model expects: validation conditions, pivot functions and orientations, alignment,
 * wrap, borders, underline, text position, font family and conditional-format operators. Every
 * method is a stateless static lookup. An unsupported input throws an XLSXException tagged with an
 * identity type and the NOTSUPPORTED cause, while a null input either gets a fixed default or
 * yields null, depending on the method. Only eqlConditionStringForDataValidation composes a
 * result: it calls eqlDataValidationType and eqlConditionalCellIsOperator and joins their outputs
 * with the two operand values.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.pivot.PivotField;

class OdsEquivalent {

    /**
     * Fixed property values that need no translation from the source attribute. They are non-final
     * statics, so they are shared by every caller.
     */
    static String fontStyle = "italic";
    static String fontWeight = "bold";
    static String textLineThroughStyle = "line-through";
    static String textLineThroughType = "solid";
    static String textShadow = "1pt 1pt";
    static String underLineStyle = "underline";

    static String eqlDataValidationType(String type) throws XLSXException {
        // A null type is rejected first, and the identity is attached here so that the
        // ARGUMENT_NULL failure still names the field it came from.
        try {
            throwXlsxExceptionIfNull(type);
        } catch (XLSXException ex) {
            ex.addIdentity(
                    new XLSXException.Identity(
                            XLSXException.Identity.TYPE.DATAVALIDATION_TYPE, type));
            throw ex;
        }
        switch (type) {
            case "whole":
                return "cell-content-is-whole-number()";
            case "decimal":
                return "cell-content-is-decimal-number()";
            case "date":
                return "cell-content-is-date()";
            case "time":
                return "cell-content-is-time()";
            case "textLength":
                return "cell-content-text-length";
            case "list":
                return "cell-content-is-in-list";
            case "custom":
                return "formula-is";
            // Returning null for "none" means there is no validation condition, and the caller
            // below relies on it to stop early.
            case "none":
                return null;
            default:
                // Any other type, such as an unknown value, fails with NOTSUPPORTED instead of
                // falling back to a default condition.
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.DATAVALIDATION_TYPE, type));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlConditionStringForDataValidation(
            String type, String operator, String value1, String value2)
            throws XLSXException {
        // This call also rejects null and unsupported types by throwing, so the switch on type
        // below only ever sees supported values.
        String eqlType = eqlDataValidationType(type);
        if (eqlType == null) {
            return null;
        }
        // A missing operator is treated as "between", so value1 and value2 both become operands.
        if (operator == null) {
            operator = "between";
        }
        // Only custom, textLength and list are shaped specially; whole, decimal, date and time
        // fall through to the general form after the switch.
        switch (type) {
            case "custom":
                // value1 is a formula, so it is used without enquoting.
                return eqlType + "(" + value1 + ")";
            case "textLength":
                // For example, between with 1 and 10 gives
                // "cell-content-text-length-is-between(1,10)", and lessThanOrEqual with 5 gives
                // "cell-content-text-length()<=5".
                if (operator.equals("between") || operator.equals("notBetween")) {
                    return eqlType
                            + "-is-"
                            + eqlConditionalCellIsOperator(operator)
                            + "("
                            + value1
                            + ","
                            + value2
                            + ")";
                } else {
                    return eqlType + "()" + eqlConditionalCellIsOperator(operator) + value1;
                }
            case "list":
                // This case is used when the value1 is expression that containing comma separated
                // values.
                if (value1.contains(",")) {
                    value1 =
                            "\"" + value1.replaceAll("\"", "").replaceAll(",", "\";\"") + "\"";
                }
                return eqlType + "(" + value1 + ")";
        }
        // For example, whole with between, 1 and 10 gives "cell-content-is-whole-number() and
        // cell-content-is-between(1,10)", and whole with greaterThan and 5 gives
        // "cell-content-is-whole-number() and cell-content()>5".
        if (operator.equals("between") || operator.equals("notBetween")) {
            return eqlType
                    + " and cell-content-is-"
                    + eqlConditionalCellIsOperator(operator)
                    + "("
                    + value1
                    + ","
                    + value2
                    + ")";
        } else {
            return eqlType + " and cell-content()" + eqlConditionalCellIsOperator(operator) + value1;
        }
    }

    static String eqlPivotFieldFunction(String function) throws XLSXException {
        // A missing function defaults to "sum". Known names are returned in lowercase, with stdDev
        // and stdDevp shortened to stdev and stdevp.
        if (function == null) {
            return "sum";
        }
        switch (function) {
            case "sum":
                return "sum";
            case "count":
                return "count";
            case "countNums":
                return "countnums";
            case "max":
                return "max";
            case "min":
                return "min";
            case "product":
                return "product";
            case "stdDev":
                return "stdev";
            case "stdDevp":
                return "stdevp";
            case "var":
                return "var";
            case "varp":
                return "varp";
            case "average":
                return "average";
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.PIVOTFIELD_FUNCTION, function));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlWrapOption(String value) {
        if (value == null) {
            return null;
        }
        // Only "1" or "true" turns wrapping on; every other non-null value, including "0", gives
        // "no-wrap".
        if ("1".equals(value) || "true".equals(value)) {
            return "wrap";
        } else {
            return "no-wrap";
        }
    }

    static String eqlShrinkToFit(String value) {
        if (value == null) {
            return null;
        }
        // Only the exact string "1" counts as on; any other non-null value gives "false".
        return "1".equals(value) ? "true" : "false";
    }

    static String eqlVerticalAlign(String value) throws XLSXException {
        // A missing vertical alignment defaults to "bottom" rather than null, and "center" becomes
        // "middle".
        if (value == null) {
            return "bottom";
        }
        switch (value) {
            case "top":
                return "top";
            case "bottom":
                return "bottom";
            case "center":
                return "middle";
            case "justify":
                return "justify";
            case "distributed":
                return "distributed";
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.VERTICAL_ALIGNMENT, value));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlHorizontalAlign(String value) throws XLSXException {
        if (value == null) {
            return null;
        }
        switch (value) {
            // Right and left map to the direction-relative "end" and "start". Fill is also shown
            // as start, and its repeating behaviour is carried separately by eqlRepeatContent.
            case "center":
                return "center";
            case "justify":
                return "justify";
            case "right":
                return "end";
            case "left":
                return "start";
            case "fill":
                return "start";
            // These three alignments yield null, meaning no explicit horizontal alignment is set.
            // They do not throw.
            case "centerContinuous":
            case "distributed":
            case "general":
                return null;
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.HORIZONTAL_ALIGNMENT, value));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlTextAlignSource(String value) {
        // Any non-null value gives "fix", even one that eqlHorizontalAlign maps to null, such as
        // "general".
        return value == null ? "value-type" : "fix";
    }

    static String eqlRepeatContent(String value) {
        // Null stays null, "fill" gives "true", and any other alignment gives "false".
        return value == null ? null : "fill".equals(value) ? "true" : "false";
    }

    static PivotField.Orientation eqlPivotFieldOrientation(String value) throws XLSXException {
        // A field with no axis attribute is treated as hidden.
        if (value == null) {
            return PivotField.Orientation.HIDDEN;
        }
        switch (value) {
            case "axisCol":
                return PivotField.Orientation.COLUMN;
            case "axisRow":
                return PivotField.Orientation.ROW;
            case "axisPage":
                return PivotField.Orientation.PAGE;
            case "axisValues":
                return PivotField.Orientation.DATA;
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.PIOVT_FIELD_ORIENTATION, value));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    /**
     * The input must be non-null, because there is no null default here. Between and notBetween
     * return word forms that callers embed as "-is-between(...)" or "-is-not-between(...)". The
     * blank, unique, duplicate and expression rules all map to "formula-is", since each of them is
     * expressed as a formula condition.
     */
    static String eqlConditionalCellIsOperator(String exp) throws XLSXException {
        switch (exp) {
            case "greaterThan":
                return ">";
            case "lessThan":
                return "<";
            case "equal":
                return "=";
            case "notEqual":
                return "!=";
            case "greaterThanOrEqual":
                return ">=";
            case "lessThanOrEqual":
                return "<=";
            case "between":
                return "between";
            case "notBetween":
                return "not-between";
            case "containsText":
                return "contains-text";
            case "notContains":
                return "not-contains-text";
            case "beginsWith":
                return "begins-with";
            case "endsWith":
                return "ends-with";
            case "containsErrors":
                return "is-error";
            case "notContainsErrors":
                return "is-no-error";
            case "containsBlanks":
            case "notContainsBlanks":
            case "uniqueValues":
            case "duplicateValues":
            case "expression":
                return "formula-is";
        }
        XLSXException ex = new XLSXException();
        ex.addIdentity(
                new XLSXException.Identity(
                        XLSXException.Identity.TYPE.CONDITIONAL_CELLIS_OPERATOR, exp));
        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw ex;
    }

    /**
     * The input must be non-null. Each camel-case period becomes its hyphenated lowercase form,
     * for example last7Days gives "last-7-days".
     */
    static String eqlConditionalTimePeriodOperator(String timePeriod) throws XLSXException {
        switch (timePeriod) {
            case "today":
                return "today";
            case "yesterday":
                return "yesterday";
            case "tomorrow":
                return "tomorrow";
            case "last7Days":
                return "last-7-days";
            case "lastWeek":
                return "last-week";
            case "thisWeek":
                return "this-week";
            case "nextWeek":
                return "next-week";
            case "lastMonth":
                return "last-month";
            case "thisMonth":
                return "this-month";
            case "nextMonth":
                return "next-month";
        }
        XLSXException ex = new XLSXException();
        ex.addIdentity(
                new XLSXException.Identity(
                        XLSXException.Identity.TYPE.CONDITIONAL_TIMEPERIOD_OPERATOR,
                        timePeriod));
        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw ex;
    }

    /**
     * The exception carries only the ARGUMENT_NULL cause, with no identity, so callers add one as
     * eqlDataValidationType does.
     */
    private static void throwXlsxExceptionIfNull(String string) throws XLSXException {
        if (string == null) {
            XLSXException ex = new XLSXException();
            ex.setCauseType(XLSXException.CAUSETYPE.ARGUMENT_NULL);
            throw ex;
        }
    }

    static ConditionalFormatEntry.Entry_Type eqlColorScaleEntryType(String type)
            throws XLSXException {
        // The input must be non-null, and only these six entry names are accepted.
        switch (type) {
            case "max":
                return ConditionalFormatEntry.Entry_Type.MAXIMUM;
            case "min":
                return ConditionalFormatEntry.Entry_Type.MINIMUM;
            case "num":
                return ConditionalFormatEntry.Entry_Type.NUMBER;
            case "percent":
                return ConditionalFormatEntry.Entry_Type.PERCENT;
            case "percentile":
                return ConditionalFormatEntry.Entry_Type.PERCENTILE;
            case "formula":
                return ConditionalFormatEntry.Entry_Type.FORMULA;
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.COLORSCALE_ENTRY_TYPE, type));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlBorderStyle(String style) throws XLSXException {
        // Widths fall into three tiers: 0.74pt for the thin variants, 1.76pt for medium and 2.49pt
        // for thick. Hair is approximated as dotted, slantDashDot as dash-dot and double as
        // double-thin.
        switch (style) {
            case "dashDot":
                return "0.74pt dash-dot";
            case "dashDotDot":
                return "0.74pt dash-dot-dot";
            case "dashed":
                return "0.74pt dashed";
            case "dotted":
                return "0.74pt dotted";
            case "double":
                return "0.74pt double-thin";
            case "hair":
                return "0.74pt dotted";
            case "medium":
                return "1.76pt solid";
            case "mediumDashDot":
                return "1.76pt dash-dot";
            case "mediumDashDotDot":
                return "1.76pt dash-dot-dot";
            case "mediumDashed":
                return "1.76pt dashed";
            case "none":
                return "none";
            case "slantDashDot":
                return "0.74pt dash-dot";
            case "thick":
                return "2.49pt solid";
            case "thin":
                return "0.74pt solid";
        }
        XLSXException ex = new XLSXException();
        ex.addIdentity(
                new XLSXException.Identity(
                        XLSXException.Identity.TYPE.BORDER_STYLE, style));
        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw ex;
    }

    static String eqlUnderlineType(String underLine) throws XLSXException {
        // A missing underline type defaults to "single". The accounting variants collapse into
        // their plain counterparts, and "none" yields null.
        if (underLine == null) {
            return "single";
        }
        switch (underLine) {
            case "double":
                return "double";
            case "single":
                return "single";
            case "doubleAccounting":
                return "double";
            case "singleAccounting":
                return "single";
            case "none":
                return null;
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.UNDERLINE_TYPE, underLine));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlTextPosition(String vertAlign) throws XLSXException {
        // Baseline yields null, meaning no position is set. Subscript and superscript use mirrored
        // offsets that share the same second value.
        switch (vertAlign) {
            case "baseline":
                return null;
            case "subscript":
                return "-33% 58%";
            case "superscript":
                return "33% 58%";
            default:
                XLSXException ex = new XLSXException();
                ex.addIdentity(
                        new XLSXException.Identity(
                                XLSXException.Identity.TYPE.TEXT_POSITION, vertAlign));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    static String eqlFontFamilyGeneric(String familyGeneric) {
        if (familyGeneric == null) {
            return null;
        }
        // The attribute must parse as an integer. An index past the end of the defaults table
        // falls back to its first entry.
        int index = Integer.valueOf(familyGeneric);
        String[] fonts = XLSXMLDefaults.fontFamilyGeneric;
        return index < fonts.length ? fonts[index] : fonts[0];
    }
}
