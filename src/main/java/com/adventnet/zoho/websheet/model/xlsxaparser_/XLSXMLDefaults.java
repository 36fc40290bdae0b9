/*
 * Holds fixed SpreadsheetML lookup values for the parsers: the external target mode, the legacy
 * colour palette, generic font families, built-in number format codes, and the anchor and
 * conditional formatting rule types. The anchor and rule lookups turn an element name or attribute
 * into an enum, and throw an XLSXException marked NOTSUPPORTED for an unknown value.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed values of the SpreadsheetML format that the parsers look up: the legacy indexed colour
 * palette, the built-in number formats, the drawing anchor and conditional formatting rule types,
 * the external target mode of relationships and the generic font families.
 */
class XLSXMLDefaults {

    /**
     * This is the target mode value that marks a relationship as pointing outside the package.
     */
    static final String External = "External";

    /** The 64 indexed colours (RRGGBB) followed by the system foreground and background. */
    static final String[] INDEXEDCOLOR = {
        "000000", "FFFFFF", "FF0000", "00FF00", "0000FF", "FFFF00", "FF00FF", "00FFFF",
        "000000", "FFFFFF", "FF0000", "00FF00", "0000FF", "FFFF00", "FF00FF", "00FFFF",
        "800000", "008000", "000080", "808000", "800080", "008080", "C0C0C0", "808080",
        "9999FF", "993366", "FFFFCC", "CCFFFF", "660066", "FF8080", "0066CC", "CCCCFF",
        "000080", "FF00FF", "FFFF00", "00FFFF", "800080", "800000", "008080", "0000FF",
        "00CCFF", "CCFFFF", "CCFFCC", "FFFF99", "99CCFF", "FF99CC", "CC99FF", "FFCC99",
        "3366FF", "33CCCC", "99CC00", "FFCC00", "FF9900", "FF6600", "666699", "969696",
        "003366", "339966", "003300", "333300", "993300", "993366", "333399", "333333",
        "000000", "FFFFFF"
    };

    /** The generic font family by the index of the font's family element (0 is none). */
    static final String[] fontFamilyGeneric = {"system", "roman", "swiss", "modern", "script", "decorative"};

    /**
     * The map is keyed by the id as the text found in the numFmtId attribute, not as a number.
     */
    private static final Map<String, String> DEFAULT_FORMAT_CODES = new HashMap<>();

    static {
        // Ids without an entry, such as 5 to 8, 23 to 36 and 41 to 44, read as General through
        // defaultFormatCode.
        String[][] codes = {
            {"0", "General"}, {"1", "0"}, {"2", "0.00"}, {"3", "#,##0"}, {"4", "#,##0.00"},
            {"9", "0%"}, {"10", "0.00%"}, {"11", "0.00E+00"}, {"12", "# ?/?"}, {"13", "# ??/??"},
            {"14", "mm-dd-yy"}, {"15", "d-mmm-yy"}, {"16", "d-mmm"}, {"17", "mmm-yy"},
            {"18", "h:mm AM/PM"}, {"19", "h:mm:ss AM/PM"}, {"20", "h:mm"}, {"21", "h:mm:ss"},
            {"22", "m/d/yy h:mm"}, {"37", "#,##0 ;(#,##0)"}, {"38", "#,##0 ;[Red](#,##0)"},
            {"39", "#,##0.00;(#,##0.00)"}, {"40", "#,##0.00;[Red](#,##0.00)"}, {"45", "mm:ss"},
            {"46", "[h]:mm:ss"}, {"47", "mmss.0"}, {"48", "##0.0E+0"}, {"49", "@"}
        };
        for (String[] code : codes) {
            DEFAULT_FORMAT_CODES.put(code[0], code[1]);
        }
    }

    /** The format code of a built-in number format id; ids with no built-in code are General. */
    static String defaultFormatCode(String numFmtId) {
        // A null or unknown id finds no entry and so also yields General.
        String code = DEFAULT_FORMAT_CODES.get(numFmtId);
        return code == null ? "General" : code;
    }

    enum AnchorType {
        ABSOLUTEANCHOR, ONECELLACNCHOR, TWOCELLANCHOR
    }

    static AnchorType getAcnchorType(String type) throws XLSXException {
        // The type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "xdr:absoluteAnchor":
                return AnchorType.ABSOLUTEANCHOR;
            case "xdr:oneCellAnchor":
                return AnchorType.ONECELLACNCHOR;
            case "xdr:twoCellAnchor":
                return AnchorType.TWOCELLANCHOR;
            default:
                // The unsupported element name is attached to the exception as its identity.
                XLSXException ex = new XLSXException();
                ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.ANCHOR_TYPE, type));
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    enum CFRuleType {
        EXPRESSION("expression"), CELLIS("cellIs"), COLORSCALE("colorScale"), DATABAR("dataBar"), ICONSET("iconSet"),
        TOP10("top10"), UNIQUEVALUES("uniqueValues"), DUPLICATEVALUES("duplicateValues"), CONTAINSTEXT("containsText"),
        NOTCONTAINSTEXT("notContainsText"), BEGINSWITH("beginsWith"), ENDSWITH("endsWith"), CONTAINSBLANKS("containsBlanks"),
        NOTCONTAINSBLANKS("notContainsBlanks"), CONTAINSERRORS("containsErrors"), NOTCONTAINSERRORS("notContainsErrors"),
        TIMEPERIOD("timePeriod"), ABOVEAVERAGE("aboveAverage");

        /**
         * This holds the exact type attribute text used to match rules in getCFRuleTypeOfString.
         */
        private final String xmlName;

        CFRuleType(String xmlName) {
            this.xmlName = xmlName;
        }
    }

    static CFRuleType getCFRuleTypeOfString(String type) throws XLSXException {
        // The match is a case-sensitive linear scan over the values; a null type matches nothing
        // and falls through to the exception.
        for (CFRuleType ruleType : CFRuleType.values()) {
            if (ruleType.xmlName.equals(type)) {
                return ruleType;
            }
        }
        XLSXException ex = new XLSXException();
        ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.CFRULE_TYPE, type));
        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw ex;
    }
}
