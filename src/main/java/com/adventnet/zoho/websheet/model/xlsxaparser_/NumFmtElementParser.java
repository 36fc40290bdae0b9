/*
 * Converts the formatCode of a numFmt element into a Pattern for the given locale and pairs it
 * with the element's numFmtId. The code is rewritten in a fixed order: backslashes are stripped,
 * bracketed codes containing "$" are replaced by the text after the "$", and each underscore pair
 * outside quotes becomes one space, before Pattern.getCustomPattern parses the result. A null code
 * or "General" in any case yields no pattern, and a failure is logged and also yields null.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

class NumFmtElementParser extends XMLElementParser implements XMLParser {
    /**
     * Both fields stay null if no numFmt start tag is seen, and getNumFmt then returns {null,
     * null}.
     */
    private String numFmtId = null;
    private Pattern pattern = null;
    private final Locale locale;

    NumFmtElementParser(XMLPullParserWrapper xpp, Locale locale, List<XLSXException> exceptionBean) {
        super(xpp, exceptionBean);
        this.locale = locale;
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        switch (xpp.getEventType()) {
            // start tag
            case 2 -> {
                switch (name) {
                    case "numFmt":
                        parseNumFmtNode();
                        break;
                    default:
                        break;
                }
            }
            // end tag
            case 3 -> {
            }
        }
    }

    private void parseNumFmtNode() {
        // A missing attribute gives null here, and a null formatCode leads to a null pattern.
        numFmtId = xpp.getAttribute("numFmtId");
        String formatCode = xpp.getAttribute("formatCode");
        this.pattern = getPatternFromNumFmt(formatCode, this.locale);
    }

    // returns an array of Id and pattern which should be considered together
    Object[] getNumFmt() {
        // Builds a new array on each call: element 0 is the id string and element 1 is the Pattern
        // or null.
        return new Object[] { numFmtId, pattern };
    }

    static Pattern getPatternFromNumFmt(String formatCode, Locale locale) {
        Pattern pts = null;
        // This case-insensitive check runs on untrimmed text; the trimmed check below catches
        // padded forms, so " General " passes here but returns null after trimming.
        if (formatCode != null && !formatCode.equalsIgnoreCase("General")) {
            try {
                // Removes every backslash before the later steps; for example, 0\.0 becomes 0.0.
                formatCode = formatCode.replaceAll("\\\\", "");
                if ("General".equals(formatCode.trim())) {
                    return null;
                }
                formatCode = replaceXlsxLocaleCodeWithCurrencySymbol(formatCode);
                formatCode = replaceUnderscoreFmt_WithWhiteSpace(formatCode);
                pts = Pattern.getCustomPattern(formatCode, locale, false);
            }
            catch (Exception ex) {
                XLSXException xLSXException = XLSXParserUtility.wrapException(ex);
                xLSXException.setIsFeatureLost(true);
                xLSXException.setFeature(XLSXException.FEATURE.PATTERN);
                xLSXException.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.PATTERN, formatCode));
                xLSXException.log(Logger.getLogger(NumFmtElementParser.class.getName()), Level.SEVERE);
            }
        }
        return pts;
    }

    private static String replaceUnderscoreFmt_WithWhiteSpace(String fmtCode) {
        // Matches runs enclosed in double or single quotes, allowing backslash-escaped characters
        // inside them; these spans are later copied unchanged.
        Matcher matcher = java.util.regex.Pattern.compile("([\"'])(?:(?=(\\\\?))\\2.)*?\\1").matcher(fmtCode);
        List<Integer[]> quoteRanges = new ArrayList<>();
        while (matcher.find()) {
            quoteRanges.add(new Integer[] { matcher.start(), matcher.end() });
        }
        int prevEinQuote = 0;
        StringBuilder finalFmt = new StringBuilder();
        for (Integer[] range : quoteRanges) {
            int sInQuote = range[0];
            int eInQuote = range[1];
            String str = fmtCode.substring(prevEinQuote, sInQuote);
            String nonModifiable = fmtCode.substring(sInQuote, eInQuote);
            // Outside quotes, each underscore and the character after it become one space; for
            // example, #,##0_);"_x" becomes #,##0 ;"_x".
            finalFmt.append(str.replaceAll("_.", " "));
            finalFmt.append(nonModifiable);
            prevEinQuote = eInQuote;
        }
        // The tail after the last quoted span, or the whole code when there are no quotes, gets
        // the same replacement.
        finalFmt.append(fmtCode.substring(prevEinQuote).replaceAll("_.", " "));
        fmtCode = finalFmt.toString();
        return fmtCode;
    }

    private static String replaceXlsxLocaleCodeWithCurrencySymbol(String formatCode) {
        int startIndex = -1;
        // With no "[" this is -1 and the loop does not run.
        int endIndex = formatCode.indexOf("[");
        while (startIndex < endIndex) {
            String replaced = replaceFirstXlsxLocaleCodeWithCurrencySymbol(formatCode, endIndex);
            // The search resumes after the current position when nothing was replaced; after a
            // replacement it resumes at that position, since the string may have shortened.
            startIndex = replaced.equals(formatCode) ? endIndex : endIndex - 1;
            formatCode = replaced;
            // For example, with [$-409][Red]0 the first pass removes [$-409], leaving [Red]0, and
            // searches again from 0. [Red] is left unchanged, and the next search from 1 finds no
            // "[", so the loop ends.
            endIndex = formatCode.indexOf("[", startIndex + 1);
        }
        return formatCode;
    }

    private static String replaceFirstXlsxLocaleCodeWithCurrencySymbol(String formatCode, int startIndex) {
        int start = formatCode.indexOf("[", startIndex);
        // The closing "]" is searched from the same position as the "[", not from after it.
        int end = formatCode.indexOf("]", startIndex);
        String web = null;
        if (start != -1 && end != -1) {
            String script = formatCode.substring(start + 1, end);
            int currencyMarker = script.indexOf("$");
            int firstDash = script.indexOf("-");
            // Only brackets containing "$" are rewritten: the text after "$", up to the first "-"
            // or to the end, replaces the whole bracket. So [$€-407]0.00 becomes €0.00 and
            // [$-409]h:mm becomes h:mm, while [Red] is left as it is.
            if (currencyMarker != -1) {
                if (firstDash != -1) {
                    web = script.substring(currencyMarker + 1, firstDash);
                }
                else {
                    web = script.substring(currencyMarker + 1);
                }
            }
            if (web != null) {
                String pre = formatCode.substring(0, start);
                String post = formatCode.substring(end + 1);
                formatCode = pre + web + post;
            }
        }
        return formatCode;
    }
}
