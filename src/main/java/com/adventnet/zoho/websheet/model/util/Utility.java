/*
 * Static helpers that rewrite spreadsheet formula text and URL-encode or URL-decode strings. The
 * static block fills maps that pair one set of function names with another. The rename methods
 * walk a map and replace a key only where it stands as a whole name followed by '('. Three of the
 * other formula methods make one pass over the characters, tracking whether the scan is inside a
 * single- or double-quoted span so quoted text is copied unchanged, and rewrite separators,
 * brackets or parentheses outside it. No state is kept between calls beyond the maps built in the
 * static block.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public class Utility
{
    /**
     * Maps each name ending in _ADD to a replacement name; changeDepricatedFunctionNames reads it.
     */
    private static final Map<String, String>                 DERPRECATED_FUNCTIONNAMEMAP;
    /**
     * A LinkedHashMap so keys are applied in insertion order, which changeXMLToObjectFunctionNames
     * relies on.
     */
    private static final Map<String, String>                 XMLTOOBJECT_FUNCTIONNAMEMAP;
    private static final Map<String, String>                 OBJECTTOXML_FUNCTIONNAMEMAP;
    
    static
    {
        Logger.getLogger(Utility.class.getName());
        
        DERPRECATED_FUNCTIONNAMEMAP = new HashMap<String, String>();
        
        DERPRECATED_FUNCTIONNAMEMAP.put("GCD_ADD", "GCD");
        DERPRECATED_FUNCTIONNAMEMAP.put("LCM_ADD", "LCM");
        DERPRECATED_FUNCTIONNAMEMAP.put("ISODD_ADD", "ISODD");
        DERPRECATED_FUNCTIONNAMEMAP.put("ISEVEN_ADD", "ISEVEN");
        
        DERPRECATED_FUNCTIONNAMEMAP.put("EFFECT_ADD", "EFFECTIVE");
        DERPRECATED_FUNCTIONNAMEMAP.put("CUMIPMT_ADD", "CUMIPMT");
        DERPRECATED_FUNCTIONNAMEMAP.put("CUMPRINC_ADD", "CUMPRINC");
        DERPRECATED_FUNCTIONNAMEMAP.put("NOMINAL_ADD", "NOMINAL");
        
        XMLTOOBJECT_FUNCTIONNAMEMAP = new LinkedHashMap<String, String>();
        
        // WEEKNUM must stay before ISOWEEKNUM, and DURATION before PDURATION: the later entry
        // produces the earlier entry's key, which would be renamed a second time if its pass ran
        // afterwards.
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("WEEKNUM", "WEEKNUM_ADD");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ISOWEEKNUM", "WEEKNUM");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("DURATION", "DURATION_ADD");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("PDURATION", "DURATION");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("EFFECT", "EFFECTIVE");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHIDIST", "CHIDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHIINV", "CHIINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHITEST", "CHITEST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.FDIST", "FDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.FINV", "FINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.NORMSDIST", "NORMSDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.NORMSINV", "NORMSINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ORG.OPENOFFICE.CONVERT", "CONVERT");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ORG.OPENOFFICE.ERRORTYPE", "ERRORTYPE");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("COM.MICROSOFT.WORKDAY.INTL", "WORKDAY.INTL");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("COM.MICROSOFT.NETWORKDAYS.INTL", "NETWORKDAYS.INTL");
        
        OBJECTTOXML_FUNCTIONNAMEMAP = new HashMap<String, String>();
        
        OBJECTTOXML_FUNCTIONNAMEMAP.put("WEEKNUM", "ISOWEEKNUM");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("WEEKNUM_ADD", "WEEKNUM");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("DURATION_ADD", "DURATION");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("DURATION", "PDURATION");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("EFFECTIVE", "EFFECT");
        
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHIDIST", "LEGACY.CHIDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHIINV", "LEGACY.CHIINV");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHITEST", "LEGACY.CHITEST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("FDIST", "LEGACY.FDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("FINV", "LEGACY.FINV");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("NORMSDIST", "LEGACY.NORMSDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("NORMSINV", "LEGACY.NORMSINV");
    }
    
    /**
     * Parses value as a decimal int, or returns the default i when value is null; an empty or
     * non-numeric string makes Integer.parseInt throw NumberFormatException. Example: (null, 5)
     * gives 5 and ("12", 5) gives 12.
     */
    public static int masknull(String value, int i)
    {
        return value != null ? Integer.parseInt(value) : i;
    }
    
    /**
     * Returns value, or i only when value is null; an empty string is returned as it is.
     */
    public static String masknull(String value, String i)
    {
        return value == null ? i : value;
    }
    
    /**
     * Decodes the given String value of url encoding to new String.
     *
     * @param text
     *            String to represent the url encoded String.
     * @return String represents the decoded String.
     */
    
    public static String getDecodedString(String text)
    {
        try
        {
            // Text containing '<' or '>' is returned without decoding.
            if (null != text && !(text.contains("<") || text.contains(">")))
            {
                // URLDecoder turns '+' into a space and %XX escapes into UTF-8 bytes, so "a%20b"
                // and "a+b" both become "a b".
                text = java.net.URLDecoder.decode(text, "UTF-8");
            }
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
        }
        // A malformed escape such as "%zz" throws IllegalArgumentException, which is swallowed, so
        // the caller gets the original text back.
        return text;
    }
    
    /**
     * Encodes the given String value to the url encoded String.
     *
     * @param text
     *            String to represent the actual String.
     * @return URL encoded String.
     */
    
    public static String getEncodedString(String text)
    {
        if (text != null)
        {
            try
            {
                // Spaces become '+', so "a b" encodes to "a+b", which getDecodedString turns back
                // into "a b"; null is returned as null.
                text = java.net.URLEncoder.encode(text, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        return text;
    }
    
    public static String changeDepricatedFunctionNames(String formulaExpr)
    {
        if (formulaExpr == null)
        {
            return formulaExpr;
        }
        // The HashMap's iteration order is unspecified, which does not change the result here
        // because no replacement value is itself a key of the map.
        for (String key : DERPRECATED_FUNCTIONNAMEMAP.keySet())
        {
            // contains is a cheap pre-check; the regex below does the real matching.
            if (formulaExpr.contains(key))
            {
                // Matches the key only when it is not preceded by a letter or digit and is
                // followed by optional whitespace and a '('. The '(' is checked but not consumed,
                // and the whitespace is dropped. So "=GCD_ADD (A1;B1)" becomes "=GCD(A1;B1)",
                // while "XGCD_ADD(" is left alone.
                formulaExpr = formulaExpr.replaceAll("(?<![a-zA-Z[0-9]])" + key + "[\\s]*(?=[(])", DERPRECATED_FUNCTIONNAMEMAP.get(key));
            }
        }
        return formulaExpr;
    }
    
    public static String changeXMLToObjectFunctionNames(String formulaExpr)
    {
        if (formulaExpr == null)
        {
            return formulaExpr;
        }
        // Example: "ISOWEEKNUM(A1)+WEEKNUM(A1)" first becomes "ISOWEEKNUM(A1)+WEEKNUM_ADD(A1)".
        // The lookbehind skips the WEEKNUM inside ISOWEEKNUM because it follows an 'O'. The later
        // ISOWEEKNUM pass then gives "WEEKNUM(A1)+WEEKNUM_ADD(A1)".
        for (String key : XMLTOOBJECT_FUNCTIONNAMEMAP.keySet())
        {
            if (formulaExpr.contains(key))
            {
                formulaExpr = formulaExpr.replaceAll("(?<![a-zA-Z[0-9]])" + key + "[\\s]*(?=[(])", XMLTOOBJECT_FUNCTIONNAMEMAP.get(key));
            }
        }
        return formulaExpr;
    }
    
    /**
     * Strips either of two fixed prefixes from qualified function calls and upper-cases the name
     * left between the prefix and the next '('. For example, the prefix followed by "Edate(A1;1)"
     * becomes "EDATE(A1;1)". Each prefix is processed until none of its occurrences remain.
     */
    public static String trimAddInFunctions(String formula)
    {
        if (formula == null)
        {
            return formula;
        }
        String prefixes[] = { "com.sun.star.sheet.addin.Analysis.get", "com.sun.star.sheet.addin.DateFunctions.getDiff" };
        String prefix = null;
        for (int i = 0; i < prefixes.length; i++)
        {
            prefix = prefixes[i];
            while (formula.contains(prefix))
            {
                int startIndex = formula.indexOf(prefix);
                String startToken = formula.substring(0, startIndex);
                
                // opening bracket of the function call
                int endIndex = formula.indexOf("(", startIndex);
                // If no '(' follows the prefix, endIndex is -1 and substring throws
                // StringIndexOutOfBoundsException.
                String funName = formula.substring(startIndex + prefix.length(), endIndex);
                String endToken = formula.substring(endIndex);
                // Rebuilds the formula without this occurrence of the prefix, so the next indexOf
                // finds the following one.
                formula = startToken + funName.toUpperCase() + endToken;
            }
        }
        return formula;
    }
    
    /**
     * Outside quoted text, removes square brackets and any '.' that directly follows '[' or ':'
     * inside them. Example: "=SUM([.A1:.B2])" becomes "=SUM(A1:B2)". Null and empty input are
     * returned unchanged.
     */
    public static String parseFormula(String formula)
    {
        if (formula == null || "".equals(formula))
        {
            return formula;
        }
        StringBuilder formatedFormula = new StringBuilder(formula.length());
        char[] formulaCharArray = new char[formula.length()];
        formula.getChars(0, formula.length(), formulaCharArray, 0);
        boolean isInsingleQuote = false;
        boolean isInDoubleQuote = false;
        int bracketCount = 0;
        // prev starts as '=' so a quote at index 0 is never taken as escaped; after that it always
        // holds the previous raw character.
        for (int i = 0, prev = '='; i < formulaCharArray.length; i++)
        {
            // A single quote preceded by a backslash does not toggle the quote state; double
            // quotes get no such escape check.
            if (formulaCharArray[i] == '\'' && !isInDoubleQuote && prev != '\\')
            {
                isInsingleQuote = !isInsingleQuote;
            }
            else if (formulaCharArray[i] == '"' && !isInsingleQuote)
            {
                isInDoubleQuote = !isInDoubleQuote;
            }
            if (!isInsingleQuote && !isInDoubleQuote)
            {
                // The bracket characters are counted but never appended; bracketCount is the
                // nesting depth, so the '.' rule applies only between brackets.
                if (formulaCharArray[i] == '[')
                {
                    bracketCount++;
                }
                else if (formulaCharArray[i] == ']')
                {
                    bracketCount--;
                }
                else if (formulaCharArray[i] == '.' && (bracketCount != 0) && (prev == '[' || prev == ':') && prev != ' ' && prev != '=')
                {
                    // a '.' right after '[' or ':' inside brackets is dropped
                }
                else
                {
                    formatedFormula.append(formulaCharArray[i]);
                }
            }
            else
            {
                // Characters inside a quoted span, including the opening quote, are copied
                // verbatim. The closing quote is copied by the outer branch's else case after the
                // toggle.
                formatedFormula.append(formulaCharArray[i]);
            }
            prev = formulaCharArray[i];
        }
        formula = formatedFormula.toString();
        return formula;
    }
    
    /**
     * Outside quoted text, converts ',' between arguments to ';' and '!' before references to '.'.
     * For a '.'-decimal locale, "=SUM(Sheet1!A1,B1)" becomes "=SUM(Sheet1.A1;B1)", while a
     * ','-decimal locale keeps ',' as ','. Null or blank input is returned unchanged.
     */
    public static String convertExcelStyleFormulaToOO(String formula, Locale locale)
    {
        if (formula != null && !"".equals(formula.trim()))
        {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
            char decimalSeparator = dfs.getDecimalSeparator();
            // Skips the scan only when there is no '!', no ',' and the decimal separator is not
            // ','; with a ',' decimal separator it always scans.
            if (!(formula.contains("!") || decimalSeparator == ',') && !formula.contains(","))
            {
                return formula;
            }
            StringBuilder formatedFormula = new StringBuilder(formula.length());
            char[] formulaCharArray = new char[formula.length()];
            formula.getChars(0, formula.length(), formulaCharArray, 0);
            boolean isInsingleQuote = false;
            boolean isInDoubleQuote = false;
            for (int i = 0; i < formulaCharArray.length; i++)
            {
                if (formulaCharArray[i] == '\'' && !isInDoubleQuote)
                {
                    isInsingleQuote = !isInsingleQuote;
                }
                else if (formulaCharArray[i] == '"' && !isInsingleQuote)
                {
                    isInDoubleQuote = !isInDoubleQuote;
                }
                if (!isInsingleQuote && !isInDoubleQuote)
                {
                    if (formulaCharArray[i] == ',')
                    {
                        formatedFormula.append(decimalSeparator == ',' ? "," : ";");
                    }
                    else if (formulaCharArray[i] == '!')
                    {
                        formatedFormula.append(".");
                    }
                    else
                    {
                        formatedFormula.append(formulaCharArray[i]);
                    }
                }
                else
                {
                    formatedFormula.append(formulaCharArray[i]);
                }
            }
            formula = formatedFormula.toString();
            // The scan also turned the '!' ending error literals such as "#REF!" into '.', so
            // these patterns replace them with CellUtil's error strings. The '.' in each pattern
            // matches any character, and the replacement reaches into quoted text too.
            formula = formula.replaceAll("#REF.", CellUtil.getErrorString(Cell.Error.REF)).replaceAll("#[N,n]/[A,a].", CellUtil.getErrorString(Cell.Error.NA));
        }
        return formula;
    }
    
    /**
     * Trims the formula, then appends ')' until the parentheses outside quotes balance:
     * "=SUM(A1;MAX(B1" gets two and becomes "=SUM(A1;MAX(B1))". Surplus ')' are not removed, and a
     * null formula makes trim throw NullPointerException.
     */
    public static String autoCompleteFormula(String formula)
    {
        formula = formula.trim();
        StringBuilder formatedFormula = new StringBuilder(formula.length());
        char[] formulaCharArray = new char[formula.length()];
        formula.getChars(0, formula.length(), formulaCharArray, 0);
        boolean isInsingleQuote = false;
        boolean isInDoubleQuote = false;
        int startBracketCount = 0;
        int endBracketCount = 0;
        for (int i = 0; i < formulaCharArray.length; i++)
        {
            if (formulaCharArray[i] == '\'' && !isInDoubleQuote)
            {
                isInsingleQuote = !isInsingleQuote;
            }
            else if (formulaCharArray[i] == '"' && !isInsingleQuote)
            {
                isInDoubleQuote = !isInDoubleQuote;
            }
            if (!isInsingleQuote && !isInDoubleQuote)
            {
                if (formulaCharArray[i] == '(')
                {
                    formatedFormula.append("(");
                    startBracketCount++;
                }
                else if (formulaCharArray[i] == ')')
                {
                    formatedFormula.append(")");
                    endBracketCount++;
                }
                else
                {
                    formatedFormula.append(formulaCharArray[i]);
                }
            }
            else
            {
                formatedFormula.append(formulaCharArray[i]);
            }
        }
        while (endBracketCount < startBracketCount)
        {
            formatedFormula.append(")");
            endBracketCount++;
        }
        formula = formatedFormula.toString();
        return formula;
    }
    
    /**
     * Outside string literals, upper-cases the text, turns ',' into '.' for a ','-decimal locale,
     * and replaces localized function names with the English names from LocaleUtil. The formula is
     * returned as it is when the locale needs neither change.
     */
    public static String convertLocalizedFormula(String formula, Locale locale)
    {
        Object[] functionNamesInfo = LocaleUtil.getFunctionNames(locale);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        char decimalSeparator = dfs.getDecimalSeparator();
        if (decimalSeparator != ',' && functionNamesInfo == null)
        {
            return formula;
        }
        // Limit -1 keeps trailing empty pieces, so even indexes are text outside quotes and odd
        // ones are literals. For example, 'A1&"x"' splits into "A1&", "x" and "", then is rebuilt
        // as 'A1&"x"'.
        String formulaSplit[] = formula.split("\"", -1);
        String newFormula = "";
        for (int i = 0; i < formulaSplit.length; i++)
        {
            String value = formulaSplit[i];
            if (i % 2 == 0)
            {
                value = value.toUpperCase();
                if (decimalSeparator == ',')
                {
                    // Example for a ','-decimal locale: "=ROUND(1,5;0)" becomes "=ROUND(1.5;0)".
                    value = value.replace(",", ".");
                }
                if (functionNamesInfo != null)
                {
                    // Index 0 holds the English names and index 1 the localized names; the two
                    // lists are paired by position k.
                    List<String> ziohoLocaleSupportedSheetFunctionsInEnglish = (List<String>) functionNamesInfo[0];
                    List<String> localizedSheetFunctions = (List<String>) functionNamesInfo[1];
                    for (int k = 0; k < localizedSheetFunctions.size(); k++)
                    {
                        String localizedFormulaName = localizedSheetFunctions.get(k);
                        if (value.contains(localizedFormulaName))
                        {
                            // Uses the same whole-name rule as the rename methods, except that a
                            // preceding '.' also blocks the match.
                            value = value.replaceAll("(?<![a-zA-Z\\.[0-9]])" + localizedFormulaName + "[\\s]*(?=[(])", ziohoLocaleSupportedSheetFunctionsInEnglish.get(k));
                        }
                    }
                }
            }
            else
            {
                // Literal text keeps its case and commas and is wrapped back in the quotes that
                // split removed.
                value = "\"" + value + "\"";
            }
            newFormula = newFormula + value;
        }
        return newFormula;
    }
    
    @Override
    protected void finalize() throws Throwable
    {}
}
