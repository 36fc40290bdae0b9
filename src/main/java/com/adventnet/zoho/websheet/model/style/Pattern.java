/*
 * Parses spreadsheet-style number format strings into java.text Format objects and uses them to
 * render cell values. initPattern first lifts quoted text, backslash and underscore escapes and
 * '*' repeat characters into an ordered token list, leaving an empty quote pair as each token's
 * placeholder. It then splits the rest into ';' sections, strips bracketed colors and conditions,
 * classifies each section with getPatternType and builds a date, duration, message, fraction,
 * decimal or SpecialFormat, putting tokens back in order through insertSpecialCharsOrQuotedString.
 * Sections become sub-patterns keyed by Jep condition expressions, and the section left without a
 * condition supplies this object's own type, format and color. formatValue picks a sub-pattern
 * through getConditionalPattern and writes the value into a ContentObject, while
 * getLocalizedPatternString rebuilds a format string from the parts.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.ContentObject;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.BooleanFormat;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSErrorFormat;
import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.Node;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import net.sf.json.JSONArray;

/**
 * A parsed format. Its own type, Format and color serve values that match no condition, and
 * conditionalPatterns holds the sections chosen by condition. Its setters are private, so after
 * construction the shown code changes an instance only through addConditionalPatternFromParser,
 * setNumberStyle and the regionalType cache.
 */
public class Pattern implements Cloneable {

    /**
     * Cell type the format produces; null before initPattern when the type is to be detected, and
     * ERROR when parsing failed, in which case format stays null.
     */
    private Cell.Type type;
    private Format format;
    /**
     * Hex color such as "#ff0000" taken from a bracket tag like [Red]; null when the section names
     * none.
     */
    private String color;
    /**
     * Never null after construction, because setLocale falls back to the JVM default locale.
     * Supplies the DecimalFormatSymbols used for separators and the zero digit while parsing.
     */
    private Locale locale;

    public static final Logger LOGGER = Logger.getLogger(Pattern.class.getName());
    /**
     * Returned by getConditionalPattern for null or UNDEFINED values. These arguments resolve to
     * the Pattern(Type, Locale, Format, String) constructor, so its locale becomes the JVM default
     * and its format stays null.
     */
    public static final Pattern EMPTY_PATTERN = new Pattern(Type.UNDEFINED, null, null, null);
    /**
     * Cached by getRegionalType on its first call; null until then.
     */
    private RegionalType regionalType;
    /**
     * Set to true by getCustomPattern, or by the seven-argument constructor when the caller asks
     * for it.
     */
    private boolean isCustomPattern = false;
    /**
     * When true, equals compares formats with Format.equals whatever the type.
     */
    private boolean isAccountingFormat = false;
    /**
     * Maps a condition expression to its sub-pattern; filled by initPattern or
     * addConditionalPatternFromParser. After initPattern it holds no null key, because the section
     * without a condition is removed from the map and copied into this object.
     */
    private Map<Expression, Pattern> conditionalPatterns;
    /**
     * Number styles per workbook, keyed by the workbook's hashCode. setNumberStyle replaces it
     * with a fresh map once it reaches 100 entries, so it never grows past that.
     */
    private Map<Integer, NumberStyle> workbookNumberStyleMap = new HashMap<>();

    /**
     * Color names accepted in bracket tags. They are looked up in upper case, so [red] and [Red]
     * both give "#ff0000".
     */
    private static final Map<String, String> COLOR_NAME_HASHVALUE_MAP = new HashMap<String, String> ();

    static {
        COLOR_NAME_HASHVALUE_MAP.put("BLACK", "#000000");
        COLOR_NAME_HASHVALUE_MAP.put("BLUE", "#0000ff");
        COLOR_NAME_HASHVALUE_MAP.put("CYAN", "#00ffff");
        COLOR_NAME_HASHVALUE_MAP.put("GREEN", "#00ff00");
        COLOR_NAME_HASHVALUE_MAP.put("MAGENTA", "#ff00ff");
        COLOR_NAME_HASHVALUE_MAP.put("RED", "#ff0000");
        COLOR_NAME_HASHVALUE_MAP.put("WHITE", "#ffffff");
        COLOR_NAME_HASHVALUE_MAP.put("YELLOW", "#ffff00");
    }

    /**
     * Reverse of the map above. It is used when a pattern string is written back, so known colors
     * reappear by name.
     */
    private static final Map<String, String> COLOR_HASHVALUE_NAME_MAP = new HashMap<String, String> ();

    static {
        COLOR_HASHVALUE_NAME_MAP.put("#000000", "BLACK");
        COLOR_HASHVALUE_NAME_MAP.put("#0000ff", "BLUE");
        COLOR_HASHVALUE_NAME_MAP.put("#00ffff", "CYAN");
        COLOR_HASHVALUE_NAME_MAP.put("#00ff00", "GREEN");
        COLOR_HASHVALUE_NAME_MAP.put("#ff00ff", "MAGENTA");
        COLOR_HASHVALUE_NAME_MAP.put("#ff0000", "RED");
        COLOR_HASHVALUE_NAME_MAP.put("#ffffff", "WHITE");
        COLOR_HASHVALUE_NAME_MAP.put("#ffff00", "YELLOW");
    }

    /**
     * The locale is set before initPattern because parsing reads this.locale for separators and
     * for checking condition numbers. A null type asks initPattern to detect the type from
     * formatStr.
     */
    public Pattern(Type type, String formatStr, Locale locale, Locale functionLocale, boolean checkPatternType, boolean isAccountingFormat) {
        this.setLocale(locale);
        this.setType(type);
        this.setAccounting(isAccountingFormat);
        initPattern(formatStr, functionLocale, checkPatternType);
    }

    /**
     * Wraps a ready Format instead of parsing a string. initPattern is not run, so no conditional
     * patterns are created here, and the incoming format is cloned, so the caller's instance is
     * left unchanged.
     */
    public Pattern(Type type, Locale locale, Format format1, String color, boolean checkPatternType, boolean isCustomPattern, boolean isAccountingFormat) {
        Format format = format1 == null ? null : (Format) format1.clone();
        this.setAccounting(isAccountingFormat);
        // Clearing the affixes, including the negative prefix, means negative numbers print
        // without a minus. formatValue adds the '-' itself when isAddNegativeSign allows it, so a
        // separate negative section such as (0) prints (5) rather than -(5). A ZFractionFormat
        // gets the same treatment on both its whole-number and its numerator formats.
        if (format instanceof DecimalFormat) {
            DecimalFormat decimalFormat=(DecimalFormat)format;
            decimalFormat.setPositivePrefix("");
            decimalFormat.setPositiveSuffix("");
            decimalFormat.setNegativePrefix("");
            decimalFormat.setNegativeSuffix("");
        }else if(format instanceof ZFractionFormat){
            ZFractionFormat zFractionFormat=(ZFractionFormat)format;
            DecimalFormat decimalFormat=(DecimalFormat)zFractionFormat.getWholeFormat();
            decimalFormat.setPositivePrefix("");
            decimalFormat.setPositiveSuffix("");
            decimalFormat.setNegativePrefix("");
            decimalFormat.setNegativeSuffix("");
            decimalFormat=(DecimalFormat)zFractionFormat.getNumeratorFormat();
            decimalFormat.setPositivePrefix("");
            decimalFormat.setPositiveSuffix("");
            decimalFormat.setNegativePrefix("");
            decimalFormat.setNegativeSuffix("");
        }
        // Percentages display the value times 100, so 0.25 with the pattern 0% prints 25%. A
        // SpecialFormat without an inner DecimalFormat is left alone; any other format reaching
        // this point is cast to DecimalFormat.
        if (type == Type.PERCENTAGE && format != null) {
            if (format instanceof SpecialFormat) {
                DecimalFormat dcf = ((SpecialFormat) format).getDecimalFormat();
                if(dcf != null)
                	dcf.setMultiplier(100);
                	
            } else {
                ((DecimalFormat) format).setMultiplier(100);
            }
        }
        setType(type);
        setLocale(locale);
        this.isCustomPattern = isCustomPattern;
        // setFormat also switches the decimal part of the format to HALF_UP rounding.
        this.setFormat(format);
        this.setColor(color);
    }

    /**
     * Shorthand that uses the same locale for parsing and for the currency symbol, with no
     * accounting flag.
     */
    public Pattern(Type type, String formatStr, Locale locale, boolean checkPatternType) {
        this(type, formatStr, locale, locale, checkPatternType, false);
    }

    /**
     * Shorthand for a pattern around an existing Format that is neither custom nor accounting;
     * initPattern uses it to build each parsed section.
     */
    public Pattern(Type type, Locale locale, Format custFmt, String color) {
        this(type, locale, custFmt, color, false, false, false);
    }

    /**
     * Parses a user-typed format with type detection. A string that parses to ERROR, such as one
     * with an unclosed quote or an unknown color name, raises IllegalArgumentException instead of
     * returning an error pattern.
     */
    public static Pattern getCustomPattern(String formatstr, Locale locale, boolean checkPatternType) throws IllegalArgumentException {
        Pattern newPattern = new Pattern(null, formatstr, locale, checkPatternType);

        if (newPattern.type == Type.ERROR) {
            throw new IllegalArgumentException("Illegal Format String...");
        }

        newPattern.isCustomPattern = true;
        return newPattern;
    }

    /**
     * Forces the CURRENCY type, so getPatternType is skipped. functionLocale chooses which
     * currency symbol is recognised in formatStr.
     */
    public static Pattern getCurrencyPattern(String formatStr, Locale locale, Locale functionLocale, boolean checkPatternType) throws IllegalArgumentException {
        return new Pattern(Type.CURRENCY, formatStr, locale, functionLocale, checkPatternType, false);
    }

    /**
     * Classifies one section after literals have been replaced by quote pairs and the currency
     * symbol by '¤'. The tests run in this order: empty text, date letters, '@', '/', a lone 'E',
     * '%', '¤', and otherwise FLOAT. For example, dd/MM/yyyy is DATE because it has date letters
     * but none of aHkKhmsSzZ, hh:mm is TIME, 0.00E+00 is SCIENTIFIC, 0% is PERCENTAGE and #,##0 is
     * FLOAT.
     */
    private static Type getPatternType(String formatStr, DecimalFormatSymbols dfs) {

        formatStr = formatStr.trim();
        Type retType = ("".equals(formatStr)) ? Cell.Type.STRING : null;

        // Separators and the zero digit come from the locale, so the tests below follow its
        // symbols rather than fixed ASCII ones.
        char decimalSeparator = dfs.getDecimalSeparator();
        char percent = dfs.getPercent();
        char zeroDigit = dfs.getZeroDigit();
        String dateFormatSpecial = "GyMwWDdFE";
        String dateFormat = "aHkKhmsSzZ";

        // The first expression accepts text whose only date or time letter is a single E. The
        // second accepts any text with at least one date or time letter.
        String patternCharacter[] = {"[^" + dateFormatSpecial + dateFormat + "]*E[^" + dateFormatSpecial + dateFormat + "]*",
            ".*[" + dateFormatSpecial + dateFormat + "].*"
        };
        if (retType == null) {
            // a single 'E' without any other date letters marks a scientific pattern
            boolean isScientific = formatStr.matches(patternCharacter[0]);
            if (!isScientific && formatStr.matches(patternCharacter[1])) {
                // Date text mixed with number or text placeholders is rejected, so yyyy0 gives
                // ERROR.
                if (formatStr.contains("@") || formatStr.contains("#") || formatStr.contains(String.valueOf(zeroDigit)) || formatStr.contains("?") || formatStr.contains(("%"))) {
                    return Cell.Type.ERROR;
                } else {
                    // No time letter means DATE, no date letter means TIME, and letters of both
                    // kinds mean DATETIME.
                    if (java.util.regex.Pattern.matches("[^" + dateFormat + "]+", formatStr)) {
                        retType = Cell.Type.DATE;
                    } else if (java.util.regex.Pattern.matches("[^" + dateFormatSpecial + "]+", formatStr)) {
                        retType = Cell.Type.TIME;
                    } else {
                        retType = Cell.Type.DATETIME;
                    }
                }
            } else if (!isScientific && formatStr.contains("@")) {
                // A text section may hold literal characters around '@', but no digit placeholder,
                // decimal separator or percent sign.
                if (java.util.regex.Pattern.matches("[^" + percent + decimalSeparator + "#" + zeroDigit + "?]*", formatStr)) {
                    retType = Cell.Type.STRING;
                } else {
                    retType = Cell.Type.ERROR;
                }
            } else if (!isScientific && formatStr.contains("/")) {
                // A fraction is an optional whole part followed by whitespace, then a numerator,
                // '/', and a denominator. Each part is made of '#', zero digits and '?' in that
                // order. So # ?/? and 0 00/00 pass, while ?/8 fails because 8 is not a
                // placeholder.
                String digitFormat = "([#]*[" + zeroDigit + "]*[?]*)";
                String fractionFormat = "(" + digitFormat + "(\\s)+)?" + digitFormat + "(\\s)*[/](\\s)*" + digitFormat;

                if (formatStr.startsWith("/") || formatStr.endsWith("/") || (!java.util.regex.Pattern.matches(fractionFormat, formatStr))) {
                    retType = Cell.Type.ERROR;
                } else {
                    retType = Cell.Type.FRACTION;
                }
            } else if (isScientific) {
                // The section must be mantissa digits with an optional decimal part, an E with an
                // optional sign, then exponent digits, with no second E or '%' around them.
                // 0.00E+00 passes.
                if (!java.util.regex.Pattern.matches("[^E%]*([#]*[" + zeroDigit + "?]*([" + decimalSeparator + "][" + zeroDigit + "?]*[#]*)?)[E][+-]?([#]*[" + zeroDigit + "?]*)[^E%]*", formatStr)) {
                    retType = Cell.Type.ERROR;
                }
                else{
                    retType = Cell.Type.SCIENTIFIC;
                }
            } else if (formatStr.contains("%")) {
                retType = Cell.Type.PERCENTAGE;
            } else {
                // initPattern replaces the locale's currency symbol with '¤' before calling this
                // method, so $#,##0 in a locale whose symbol is $ lands here.
                if (formatStr.indexOf('¤') != -1) {
                    retType = Cell.Type.CURRENCY;
                } else {
                    retType = Cell.Type.FLOAT;
                }
            }
        }
        return retType;
    }

    /**
     * Moves every literal out of a format string into tokens and returns the string with an empty
     * quote pair standing for each one. Quoted text is stored without its quotes, while backslash
     * and underscore escapes keep both characters and are wrapped in quotes. Adjacent literals
     * merge into one token. For example 0" kg" returns 0"" with the single token " kg". An
     * unclosed quote, or a backslash, '_' or '*' as the last character, throws
     * StringIndexOutOfBoundsException.
     */
    public static String removeSpecialCharAndEmbeddedText(List<Object> tokens, String str, List<Integer> repeatIndexes) throws StringIndexOutOfBoundsException {
        String returnString = "";
        String quoteString = "";
        boolean currentTokenLiteralText = false;
        boolean addQuote = false;
        boolean removedLiteralAdjacent = false;
        int repeatStartIndex = 0;
        for (int i = 0; i < str.length(); i++) {
            char currentChar = str.charAt(i);
            // Quoted text is appended raw to any pending literal, which first gets a closing quote
            // if an escape run was open, and it stays pending. An empty pair "" is kept as two
            // quote characters, so it survives as a token.
            if (currentChar == '"') {
                String embeddedText = returnString + ((addQuote) ? "\"" : "");
                String temp = "";

                // an unterminated quote runs past the end and throws
                while (str.charAt(++i) != '"') {
                    temp += str.charAt(i);
                }

                returnString = embeddedText + (temp.isEmpty() ? "\"\"" : temp);
                removedLiteralAdjacent = true;
                addQuote = false;
                continue;
            }
            // An escape pair such as a backslash followed by $, or _), is kept whole inside an
            // opened double quote. repeatStartIndex is lowered by 2, or by 1 when a quote is
            // already open, before the token's full length is added back at flush.
            if (currentChar == '\\' || currentChar == '_') {
                returnString = returnString + ((addQuote) ? "" : "\"") + str.substring(i, i + 2);
                repeatStartIndex -= (addQuote) ? 1 : 2;
                removedLiteralAdjacent = true;
                addQuote = true;
                i++;
                continue;
            }
            // The repeat character is consumed together with the '*' and is not copied to the
            // output; only a placeholder pair is written. Its position is the pending literal's
            // length plus repeatStartIndex, which counts copied characters and the lengths of
            // flushed tokens.
            if (currentChar == '*') {
                RepeatChar rCar = new RepeatChar(String.valueOf(str.charAt(++i)));
                tokens.add(rCar);
                quoteString += "\"\"";
                repeatIndexes.add(returnString.length() + repeatStartIndex);
            }
            // An ordinary character after literals closes the pending token: the token is pushed,
            // a placeholder pair is written, and then the character itself is copied.
            if (removedLiteralAdjacent) {
                removedLiteralAdjacent = false;
                currentTokenLiteralText = true;
            }

            if (currentTokenLiteralText) {
                currentTokenLiteralText = false;
                String embeddedText = returnString + (addQuote ? "\"" : "");
                tokens.add(embeddedText);
                repeatStartIndex += embeddedText.length();
                quoteString += "\"\"";
                returnString = "";
                addQuote = false;
            }
            if (currentChar != '*') {
                quoteString += String.valueOf(str.charAt(i));
                repeatStartIndex++;
            }
        }

        // A literal at the very end has no following character to flush it, so it is pushed here.
        if (removedLiteralAdjacent) {
            returnString += ((addQuote) ? "\"" : "");
            tokens.add(returnString);
            quoteString += "\"\"";
        }
        return quoteString;
    }

    /**
     * Width of a leading comparison operator. <= and >= give 2, so [<=100] leaves 100 for the
     * number check; <, > and = give 1; anything else gives 0.
     */
    private int conditionalOperatorLength(String str) {
        if (str.startsWith("<=") || str.startsWith(">=")) {
            return 2;
        }
        if (str.startsWith("<") || str.startsWith(">") || str.startsWith("=")) {
            return 1;
        }
        return 0;
    }

    /**
     * Picks the repeat positions that fall inside one ';' section of the quoted string. For
     * section 0 these are the positions before the first ';'; for later sections, the positions
     * between the previous ';' and the current one. Without any ';' all positions are returned.
     * initPattern calls it with section 0. The result is a new list, so callers can remove from it
     * without touching the original.
     */
    private ArrayList<Integer> getRepeatIndexes(String formatString, int sectionIndex, List<Integer> repeatIndexes) {
        ArrayList<Integer> minListSectionNumber = new ArrayList<>();
        int index = formatString.indexOf(';');
        while (index != -1) {
            minListSectionNumber.add(index);
            index = formatString.indexOf(';', index + 1);
        }

        if (minListSectionNumber.isEmpty()) {
            return new ArrayList<>(repeatIndexes);
        }

        ArrayList<Integer> returnList = new ArrayList<>();
        for (Integer integer : repeatIndexes) {
            if (integer < minListSectionNumber.get(sectionIndex)) {
                if (sectionIndex == 0) {
                    returnList.add(integer);
                } else if (integer > minListSectionNumber.get(sectionIndex-1)) {
                    returnList.add(integer);
                }
            }
        }

        return returnList;
    }
    
    /**
     * Computes the repeat position used when the repeat character sits in the suffix. It reads
     * tokens from the front of parsedTokens without removing them, so
     * insertSpecialCharsOrQuotedString can consume the same tokens afterwards. Splitting on quotes
     * makes the odd segments the placeholder positions. Each one takes one token and adds a text
     * token's length; a RepeatChar instead starts adding the lengths of the plain segments that
     * follow it.
     */
    private int getReapeatIndexInSuffix(String formatString,List<Object> parsedTokens,int repeatIndex){
        int index=0;
        String[] temp=formatString.split("\"");
        boolean currentTokenIsRepeat=false;
        for(int i=0;i<temp.length;i++){
            String subStr=temp[i];
            if(i%2==0){
                if(currentTokenIsRepeat){
                    repeatIndex+=subStr.length();
                }
            }
            else{
                Object token=parsedTokens.get(index);
                if(token instanceof RepeatChar){
                    currentTokenIsRepeat=true;
                }
                else{
                    repeatIndex+=((String)token).length();
                }
                index++;
            }
        }
        // split drops trailing empty strings, so a placeholder at the end of the suffix shows up
        // only here. Every remaining token is walked: text adds its length, and a RepeatChar
        // resets the count to 0.
        while(index< parsedTokens.size()){
            Object token=parsedTokens.get(index);
            if(token instanceof RepeatChar){
                repeatIndex=0;
            }
            if(token instanceof String){
               repeatIndex+=((String)token).length();
            }
            index++;
        }
        return repeatIndex;
    }

    /**
     * Parses originalFmtStr into this pattern. Each detected error sets type to ERROR and returns
     * early, leaving format null and conditionalPatterns unset. For each section the steps are:
     * strip bracket tags, restore the currency sign, optionally translate date letters, classify,
     * build the Format, and file the result under its condition. The shared tokens list is
     * consumed strictly in placeholder order, so the prefix, integer part, fraction part and
     * suffix must be handled in the order they appear in the text.
     */
    private void initPattern(String originalFmtStr, Locale functionLocale, boolean checkPatternType) {

        // the type is derived from the format string only when none was given
        boolean findPatternType = (type == null);

        List<Object> tokens = new ArrayList<>();
        List<Integer> prevRepeatIndexes = new ArrayList<>();
        String quotedStr = null;
        try {
            // An unclosed quote, or a trailing escape or '*', makes the extraction throw, which
            // marks the whole pattern as ERROR.
            quotedStr = removeSpecialCharAndEmbeddedText(tokens, originalFmtStr, prevRepeatIndexes);
        } catch (StringIndexOutOfBoundsException ex) {
            type = Cell.Type.ERROR;
            return;
        }

        // The last repeat token in the list, found through RepeatChar's equality with its shared
        // instance, gives the repeat character handed to each section's SpecialFormat.
        String repeatChar = (tokens.lastIndexOf(RepeatChar.getInstance()) == -1) ? null : ((RepeatChar) tokens.get(tokens.lastIndexOf(RepeatChar.getInstance()))).getRepeatChar();
        // Semicolons inside quotes or escapes have already become tokens, so this split breaks
        // only at the section separators left in the text.
        String formatArray[] = quotedStr.split(";");
        String formatStr = null;
        ArrayList<Integer> repeatIndexes;
        StringBuilder tempFormatStrBuilder;
        String[] arrNonMinStr;
        String currentChar;
        int rightTagStartIndex;
        int leftTagStartIndex;
        int repeatIndex;
        String condition;
        String color = null;
        String temp;
        String initFormat;

        // Collects section patterns keyed by condition. Until the loop ends, the null key holds
        // the current default section.
        Map<Expression, Pattern> conditionPatternMap = new HashMap<>();
        Format formatObj = null;
        boolean isElapsedPattern = false;
        int conditionCount = 0;
        int sectionCount = 0;
        // These flags record whether the repeat character was found in a prefix or a suffix. They
        // are declared outside the loop and are not reset for each section.
        boolean prefixRepeat = false;
        boolean suffixRepeat = false;
        for (String formatStr1 : formatArray) {
            formatStr = formatStr1;
            isElapsedPattern = false;
            // Repeat positions are recomputed from the full list for each section. repeatIndex
            // starts at the last of them, or at -1 when there is none.
            repeatIndexes = getRepeatIndexes(quotedStr, 0, prevRepeatIndexes);
            repeatIndex = repeatIndexes.isEmpty() ? -1 : repeatIndexes.get(repeatIndexes.size() - 1);
            tempFormatStrBuilder = new StringBuilder();
            // Splitting on quotes leaves placeholder pairs as empty odd segments, so bracket tags
            // are searched for only in the even, ordinary segments.
            arrNonMinStr = formatStr.split("\"");
            condition = null;
            color = null;
            for (int index = 0; index < arrNonMinStr.length; index++) {
                currentChar = arrNonMinStr[index];
                if (index % 2 == 0) {
                    leftTagStartIndex = currentChar.indexOf("[");
                    rightTagStartIndex = currentChar.indexOf("]");

                    // Each [..] tag is handled in turn. Elapsed-time tags stay in place and the
                    // search moves past them. Condition, locale and color tags are cut out of the
                    // text.
                    while (leftTagStartIndex != -1 && rightTagStartIndex != -1) {
                        if (rightTagStartIndex < leftTagStartIndex) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }

                        temp = currentChar.substring(leftTagStartIndex + 1, rightTagStartIndex);

                        if(repeatIndex==-1){
                            repeatIndex=-1;
                        }
                        else{
                            // Tag text is not displayed, so the repeat position moves left by the
                            // distance between the brackets, which is 4 for [Red].
                            repeatIndex-=(rightTagStartIndex-leftTagStartIndex);
                        }

                        // Nested brackets such as [[Red]] are rejected.
                        if (temp.contains("[")) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }

                        // A tag made of one repeated letter h, m or s in either case, such as [h]
                        // or [mm], marks an elapsed-time section.
                        boolean isElapsedTag = temp.matches("(?i)([HMS])\\1*");
                        isElapsedPattern = isElapsedPattern || isElapsedTag;
                        if (!isElapsedTag) {
                            // At most two condition tags are accepted across the whole string,
                            // because conditionCount is not reset for each section. The operand
                            // after the operator must read as a number in this.locale, so [>=abc]
                            // gives ERROR.
                            if (temp.startsWith("<") || temp.startsWith(">") || temp.startsWith("=")) {
                                conditionCount++;
                                if (conditionCount > 2) {
                                    this.type = Cell.Type.ERROR;
                                    return;
                                }
                                String conditionString = temp.substring(conditionalOperatorLength(temp));
                                if (Value.getInstance(conditionString, this.locale).getType().isNumberType() == false) {
                                    this.type = Cell.Type.ERROR;
                                    return;
                                }
                                condition = temp;
                            } else if (temp.startsWith("$-")) {
                                // locale tags are ignored
                            } else {
                                // A tag starting with '#' is kept as the color value. Any other
                                // tag must be one of the eight color names, so [Blue] becomes
                                // #0000ff and [Orange] gives ERROR.
                                if (temp.startsWith("#")) {
                                    color = temp;
                                } else {
                                    color = COLOR_NAME_HASHVALUE_MAP.get(temp.toUpperCase());

                                    if (color == null) {
                                        this.type = Cell.Type.ERROR;
                                        return;
                                    }
                                }
                            }

                            // The tag, brackets included, is removed from the segment. The search
                            // then starts again at the front, because the indexes have shifted.
                            if (leftTagStartIndex > 0) {
                                currentChar = currentChar.substring(0, leftTagStartIndex) + currentChar.substring(rightTagStartIndex + 1);
                            } else {
                                currentChar = currentChar.substring(rightTagStartIndex + 1);
                            }

                            leftTagStartIndex = currentChar.indexOf("[");
                            rightTagStartIndex = currentChar.indexOf("]");

                        } else {
                            leftTagStartIndex = currentChar.indexOf("[", leftTagStartIndex + 1);
                            rightTagStartIndex = currentChar.indexOf("]", rightTagStartIndex + 1);
                        }
                    }
                    // A bracket left without its partner, as in 0] or [Red0, gives ERROR.
                    if (leftTagStartIndex != -1 || rightTagStartIndex != -1) {
                        this.type = Cell.Type.ERROR;
                        return;
                    }
                }
                // The segments are joined back with the quote characters that split removed.
                tempFormatStrBuilder.append(currentChar);
                if (index < arrNonMinStr.length - 1) {
                    tempFormatStrBuilder.append("\"");
                }
            }
            // split drops trailing empty strings, so one or two placeholder pairs at the very end
            // of the section would be lost; they are appended back here. For example 0"" splits to
            // just 0.
            if (formatStr.endsWith("\"\"\"\"")) {
                tempFormatStrBuilder.append("\"\"\"\"");
            } else if (formatStr.endsWith("\"\"")) {
                tempFormatStrBuilder.append("\"\"");
            }
            initFormat=tempFormatStrBuilder.toString();

            // The currency symbol of functionLocale, or of this.locale when functionLocale is
            // null, is turned into the generic '¤'. Classification and DecimalFormat then see a
            // currency sign whatever characters the symbol has.
            String currencyString = LocaleUtil.getCurrencySymbol(new DecimalFormatSymbols((functionLocale == null) ? this.locale : functionLocale).getCurrency().getCurrencyCode());
            initFormat = initFormat.replace(currencyString, String.valueOf('¤'));

            // With checkPatternType false, spreadsheet-style letters such as m, h, dddd and AM/PM
            // are translated into SimpleDateFormat letters. With true this step is skipped, and so
            // is the quoting of stray letters below.
            if (!checkPatternType) {
                initFormat = validateFormatString(initFormat);
            }

            Type temptype;
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(this.locale);
            if (findPatternType) {
                temptype = getPatternType(initFormat, dfs);

                // A detected section that is not CURRENCY but still holds '¤' gives ERROR when the
                // currency symbol itself contains a quote character.
                if (temptype != Type.CURRENCY && currencyString.indexOf('"') != -1 && initFormat.indexOf('¤') != -1) {
                    temptype = Cell.Type.ERROR;
                }

                if (temptype == Type.ERROR) {
                    this.type = temptype;
                    return;
                }
            } else {
                // When the caller gave a type, every section uses that type.
                temptype = getType();
            }

            // Date and time sections become a SimpleDateFormat, or a ZSDurationFormat for a TIME
            // section with an elapsed tag such as [h]:mm.
            if (temptype.equals(Cell.Type.DATE) || temptype.equals(Cell.Type.TIME) || temptype.equals(Cell.Type.DATETIME)) {
                initFormat = initFormat.replace(String.valueOf('¤'), currencyString);
                String actualStr;
                if (!checkPatternType) {
                    actualStr = initFormat;
                    // Letters that are not SimpleDateFormat pattern letters are quoted so they
                    // print literally. Single quotes are doubled first so that they also stay
                    // literal. For example, dd x MM becomes dd 'x' MM.
                    String pattern = "(?i)[a-z&&[^aHkKhmsSzZGyMwWDdFE]]+";
                    actualStr = actualStr.replaceAll("[']", "''");
                    actualStr = actualStr.replaceAll(pattern, "'$0'");
                } else {
                    actualStr = initFormat;
                }
                // Tokens come back wrapped in double quotes. The remaining backslash escapes are
                // wrapped too, and finally each double quote becomes the single quote that
                // SimpleDateFormat uses for literals.
                actualStr = insertSpecialCharsOrQuotedString(actualStr, tokens, true, repeatIndexes);
                if (actualStr.contains("\\")) {
                    actualStr = actualStr.replaceAll("\\\\(.)", "\"$1\"");
                }
                
                actualStr = actualStr.replace("\"", "'").replace(String.valueOf('¤'), currencyString);
                if (isElapsedPattern && temptype.equals(Cell.Type.TIME)) {
                    formatObj = new ZSDurationFormat(actualStr);
                } else {
                    formatObj = new SimpleDateFormat(actualStr, this.locale);
                }

            } else if (temptype.equals(Cell.Type.STRING)) {
                // A text section maps '@' to MessageFormat's {0}, so @" pcs" ends as {0}' pcs' and
                // prints 5 pcs for the text 5. Apostrophes are doubled before double quotes become
                // MessageFormat quotes, which keeps them literal.
                if (!checkPatternType) {
                    initFormat = initFormat.replaceAll("@", "{0}");
                }
                String actualStr = insertSpecialCharsOrQuotedString(initFormat, tokens, true, repeatIndexes);
                if (actualStr.contains("\\")) {
                    actualStr = actualStr.replaceAll("\\\\(.)", "\"$1\"");
                }
                if (!checkPatternType) {
                    actualStr = actualStr.replaceAll("[']", "''");
                }
                actualStr = actualStr.replace("\"", "'");
                actualStr = actualStr.replace(String.valueOf('¤'), currencyString);
                formatObj = new MessageFormat(actualStr, this.locale);
            } else {
                Map<Integer, String> specialStringsIndex = null;
                String suffix = null;
                String prefix = null;
                boolean hasGroupSep = false;
                NumberFormat numberFormat = null;
                List<Integer> spcialCharaterIndex = null;
                // Display factor passed to SpecialFormat. It stays 1 unless commas after the
                // number raise it.
                double value = 1;
                // A fraction section gets its tokens back and is handed whole to ZFractionFormat,
                // with no prefix or suffix split.
                if (temptype == Cell.Type.FRACTION) {
                    initFormat = insertSpecialCharsOrQuotedString(initFormat, tokens, true, repeatIndexes).replace(String.valueOf('¤'), currencyString);
                    numberFormat = new ZFractionFormat(initFormat, getLocale());
                } else {

                    if (temptype == Cell.Type.SCIENTIFIC) {
                        // DecimalFormat has no exponent sign marker, so E+ and E- collapse to E.
                        // getLocalizedSubPatternString writes E+ back.
                        initFormat = initFormat.replaceAll("[E][+-]", "E");
                    }

                    char decSep = dfs.getDecimalSeparator();
                    char grpSep = dfs.getGroupingSeparator();
                    char zeroDigit = dfs.getZeroDigit();
                    // the number part starts at the first '#', '?' or zero digit, unless the decimal separator comes earlier
                    leftTagStartIndex = initFormat.indexOf(decSep);
                    rightTagStartIndex = initFormat.indexOf("#");
                    if (rightTagStartIndex != -1 && (leftTagStartIndex == -1 || rightTagStartIndex <= leftTagStartIndex)) {
                        leftTagStartIndex = rightTagStartIndex;
                    } else {
                        int questionIndex = initFormat.indexOf("?");
                        int zeroIndex = initFormat.indexOf(zeroDigit);
                        if (questionIndex != -1 && (zeroIndex == -1 || questionIndex <= zeroIndex) && (leftTagStartIndex == -1 || questionIndex <= leftTagStartIndex)) {
                            leftTagStartIndex = questionIndex;
                        } else if (zeroIndex != -1 && (leftTagStartIndex == -1 || zeroIndex <= leftTagStartIndex)) {
                            leftTagStartIndex = zeroIndex;
                        }
                    }
                    String dSepStr = null;
                    String decStr = null;

                    // Everything before the number's start is the prefix; the number runs to its
                    // last digit placeholder, and the rest is the suffix. Without a decimal
                    // separator, the last '?' or zero digit ends the number; with one, the last
                    // '#' does. If that is missing or falls before the separator, the other kind
                    // is used, and failing that the separator itself. For 0.00% there is no '#',
                    // so the last zero, at index 3, ends the number and the suffix is %.
                    if (leftTagStartIndex != -1) {
                        prefix = initFormat.substring(0, leftTagStartIndex);
                        String actualStr = initFormat.substring(leftTagStartIndex);
                        int decIndex = actualStr.indexOf(decSep);
                        int lastQuestionIndex = actualStr.lastIndexOf("?");
                        int lastZeroIndex = actualStr.lastIndexOf(zeroDigit);
                        int lastDigitIndex = (decIndex == -1) ? ((lastQuestionIndex > lastZeroIndex) ? lastQuestionIndex : lastZeroIndex) : actualStr.lastIndexOf("#");
                        if (lastDigitIndex == -1 || (decIndex != -1 && lastDigitIndex < decIndex)) {
                            int fallbackIndex = (decIndex == -1) ? actualStr.lastIndexOf("#") : ((lastQuestionIndex > lastZeroIndex) ? lastQuestionIndex : lastZeroIndex);
                            lastDigitIndex = (fallbackIndex == -1) ? decIndex : fallbackIndex;
                        }
                        suffix = actualStr.substring(lastDigitIndex + 1);

                        value = 1;
                        // Commas directly after the number scale the value: 0, sets value to 1000
                        // and 0,, sets it to 1000000, with at most 100 commas counted. The commas
                        // are removed. Any text before them, up to a quote, keeps only its
                        // characters that are not grouping separators.
                        if (temptype != Cell.Type.SCIENTIFIC && suffix.indexOf(',') != -1) {
                            int decStart = suffix.indexOf(decSep) + 1;
                            int commaEnd = decStart;
                            int noOfTriCEpno = 0;
                            // each ',' after the number scales the displayed value by a thousand
                            while (commaEnd < suffix.length() && suffix.charAt(commaEnd) == ',') {
                                if (noOfTriCEpno < 100) {
                                    value *= 1000;
                                    noOfTriCEpno++;
                                }
                                commaEnd++;
                            }

                            dSepStr = "";
                            int i;
                            for (i = 0; i < decStart && suffix.charAt(i) != '"'; i++) {
                                if (suffix.charAt(i) != grpSep) {
                                    dSepStr += suffix.charAt(i);
                                }
                            }
                            suffix = dSepStr + suffix.substring(i, decStart) + suffix.substring(commaEnd);
                        }
                        String resultStr = actualStr.substring(0, lastDigitIndex + 1);
                        // A decimal separator beyond the number part, as in 0. whose separator
                        // went to the suffix, is treated as absent.
                        decIndex = (resultStr.length() <= decIndex) ? -1 : decIndex;

                        // The integer digits stay in initFormat and the fraction digits go to
                        // decStr for separate handling. A separator with nothing after it moves to
                        // the front of the suffix so it still prints.
                        if (decIndex != -1) {
                            dSepStr = resultStr.substring(0, decIndex);
                            decStr = resultStr.substring(decIndex + 1);

                            if (decStr.length() == 0) {
                                suffix = decSep + suffix;
                            }
                            resultStr = dSepStr;
                        }

                        initFormat = resultStr;

                    } else {
                        // A section with no digit placeholder at all, such as one made only of the
                        // quoted text "N/A", is all prefix and gets no number format.
                        prefix = initFormat;
                        initFormat = null;
                    }

                    if (prefix != null && !prefix.isEmpty()) {
                        // Prefix tokens are put back as plain text. If that used up the repeat
                        // token, repeatIndexes is now empty and the repeat belongs to the prefix.
                        // The list is also empty when the section had no repeat at all.
                        prefix = insertSpecialCharsOrQuotedString(prefix, tokens, false, repeatIndexes);
                        if (repeatIndexes.isEmpty()) {
                            prefixRepeat = true;
                        }
                    }

                    String spStr = "";
                    if (initFormat != null) {
                        // Grouping separators inside the digits are dropped and remembered in
                        // hasGroupSep, because grouping is put back below with size 3. Separators
                        // after the last digit, up to a quote, are dropped too. #,##0 becomes
                        // ###0.
                        if (initFormat.indexOf(grpSep) != -1) {
                            int indx = initFormat.length() - 1;
                            while (indx >= 0 && (initFormat.charAt(indx) != zeroDigit && initFormat.charAt(indx) != '#') && initFormat.charAt(indx) != '?') {
                                indx--;
                            }
                            String mainstr = "";
                            int j = 0;
                            for (j = 0; j < indx + 1; j++) {
                                if (initFormat.charAt(j) == grpSep) {
                                    hasGroupSep = true;
                                } else {
                                    mainstr += initFormat.charAt(j);
                                }
                            }
                            String restStr = initFormat.substring(j);
                            int k = 0;
                            for (k = 0; k < restStr.length() && restStr.charAt(k) != '"'; k++) {
                                if (restStr.charAt(k) != grpSep) {
                                    mainstr += restStr.charAt(k);
                                }
                            }
                            
                            initFormat = mainstr + restStr.substring(k);
                        }
                        // Counts the characters that are not digit placeholders or E. Each
                        // placeholder pair counts 2, and its second quote is skipped.
                        int nfcount = 0;
                        for (int i = 0; i < initFormat.length(); i++) {
                            if (initFormat.charAt(i) == '"') {
                                nfcount += 2;
                                i++;
                                continue;
                            }
                            if (initFormat.charAt(i) != zeroDigit && initFormat.charAt(i) != '#' && initFormat.charAt(i) != '?' && initFormat.charAt(i) != 'E') {
                                nfcount++;
                            }
                        }

                        // Literal characters and tokens inside the integer digits move into
                        // specialStringsIndex, keyed by how many digit placeholders follow them,
                        // while the digits are kept in str1. For 000-0000 the '-' gets key 4 and
                        // the digits become 0000000. Two literals with the same key are
                        // concatenated. A repeat token met here sets repeatIndex to that key
                        // instead.
                        if (nfcount > 0) {
                            String str1 = "";
                            specialStringsIndex = new HashMap<>();
                            for (int i = 0; i < initFormat.length(); i++) {
                                if (initFormat.charAt(i) == '"') {
                                    nfcount -= 2;
                                    int indx = initFormat.length() - 1 - ++i - nfcount;
                                    Object token = tokens.remove(0);
                                    if (token instanceof RepeatChar) {
                                        repeatIndex = indx;
                                    } else {
                                        String value1 = (String) token;
                                        value1 = (specialStringsIndex.get(indx) == null) ? value1 : (specialStringsIndex.get(indx) + value1);
                                        specialStringsIndex.put(indx, value1);

                                    }
                                } else if (initFormat.charAt(i) != zeroDigit && initFormat.charAt(i) != '#' && initFormat.charAt(i) != '?' && initFormat.charAt(i) != 'E' && initFormat.charAt(i) != '*') {
                                    nfcount--;
                                    int indx = initFormat.length() - 1 - i - nfcount;
                                    String str2 = String.valueOf(initFormat.charAt(i));
                                    str2 = (specialStringsIndex.get(indx) == null) ? str2 : (specialStringsIndex.get(indx) + str2);
                                    specialStringsIndex.put(indx, str2);

                                } else {

                                    str1 += String.valueOf(initFormat.charAt(i));
                                }
                            }
                            initFormat = str1;
                        }
                        spStr = "" + initFormat;
                    }

                    // Fraction digits are handled like the integer part but keyed with negative
                    // numbers: a literal after n fraction digits gets -(n+1), so 00-0 puts '-' at
                    // -3. When the repeat is not in the prefix, repeatIndex shifts right by the
                    // fraction width plus one for the separator.
                    if (decStr != null && decStr.length() > 0) {

                        if(!prefixRepeat){
                          repeatIndex=(repeatIndex==-1)?-1:repeatIndex+decStr.length()+1;
                        }
                        String resultStr = spStr + decSep;
                        specialStringsIndex = (specialStringsIndex == null) ? new HashMap<Integer, String>() : specialStringsIndex;
                        String str1 = "";
                        int c = 0;
                        for (int i = 0; i < decStr.length(); i++) {
                            if (decStr.charAt(i) == '"') {
                                i++;
                                int indx = -(i - c);
                                Object token = tokens.remove(0);
                                if (token instanceof RepeatChar) {
                                    // A repeat token inside the fraction sets the repeat position
                                    // to the integer digit count plus the token's fraction offset.
                                    repeatIndex=spStr.length()+(-indx);
                                }
                                else{
                                    String value1 = (String) token;
                                    value1 = (specialStringsIndex.get(indx) == null) ? value1 : (specialStringsIndex.get(indx) + value1);
                                    specialStringsIndex.put(indx, value1);
                                    c += 2;
                                }
                            } else if (decStr.charAt(i) != zeroDigit && decStr.charAt(i) != '#' && decStr.charAt(i) != '?' && decStr.charAt(i) != 'E') {
                                int indx = -(i + 1 - c);
                                String str2 = String.valueOf(decStr.charAt(i));
                                str2 = (specialStringsIndex.get(indx) == null) ? str2 : (specialStringsIndex.get(indx) + str2);
                                specialStringsIndex.put(indx, str2);
                                c++;
                            } else {

                                str1 = str1 + String.valueOf(decStr.charAt(i));
                            }
                        }
                        spStr = resultStr + str1 ;
                    }

                    // getReapeatIndexInSuffix must read the tokens before
                    // insertSpecialCharsOrQuotedString removes them. If the insertion empties a
                    // repeatIndexes list that was not empty, the repeat was in the suffix, and its
                    // position is the count computed from the suffix.
                    if (suffix != null && !suffix.isEmpty()) {
                        boolean rethinkRepeatIndex = repeatIndexes.isEmpty();
                        
                        int rindex= prefixRepeat ? repeatIndex:getReapeatIndexInSuffix(suffix,tokens, 0);
                        
                        suffix = insertSpecialCharsOrQuotedString(suffix, tokens, false, repeatIndexes);
                        repeatIndex=repeatIndexes.isEmpty() && !rethinkRepeatIndex?rindex : repeatIndex;

                        if (repeatIndexes.isEmpty() && !rethinkRepeatIndex) {
                            suffixRepeat = true;
                        }
                        
                    }

                    if (spStr.length() > 0) {

                        // Each '?' digit becomes a zero digit so that DecimalFormat accepts it,
                        // and its position goes to SpecialFormat through spcialCharaterIndex. In a
                        // scientific section the exponent part is cut off first, and its '?'
                        // digits simply become zero digits.
                        if (spStr.contains("?")) {
                            String minStr;
                            if (temptype == Cell.Type.SCIENTIFIC) {
                                minStr = spStr.substring(spStr.indexOf("E"));
                                if (minStr.contains("?")) {
                                    minStr = minStr.replace('?', zeroDigit);
                                }
                                spStr = spStr.substring(0, spStr.indexOf("E"));
                            } else {
                                minStr = "";
                            }

                            spcialCharaterIndex = new ArrayList<>();
                            spStr = findIndexOfSpaces(spcialCharaterIndex, spStr, dfs) + minStr;

                        }

                        // DecimalFormat patterns are written with the default locale's separators
                        DecimalFormatSymbols df = new DecimalFormatSymbols(EngineConstants.DEFAULT_LOCALE);
                        // Only the characters of the pattern text change here. The DecimalFormat
                        // itself is built with this locale's symbols, and those govern its output.
                        rightTagStartIndex = spStr.indexOf(decSep);
                        initFormat = spStr.replace(grpSep, df.getGroupingSeparator());
                        if (rightTagStartIndex != -1) {
                            dSepStr = initFormat.substring(0, rightTagStartIndex);
                            String decPart = initFormat.substring(rightTagStartIndex + 1);
                            initFormat = dSepStr + df.getDecimalSeparator() + decPart;
                        }
                        if (zeroDigit != '0') {
                            initFormat = initFormat.replace(zeroDigit, '0');
                        }
                        DecimalFormat dcFormat = new DecimalFormat(initFormat, dfs);
                        numberFormat = dcFormat;
                        // Grouping removed above is restored with a fixed group size of 3.
                        if (hasGroupSep) {
                               dcFormat.setGroupingSize(3);
                                dcFormat.setGroupingUsed(true);                            
                        }
                    }
                    // A percent type whose '%' did not end up in the suffix, or a currency type
                    // with '¤' in neither prefix nor suffix, falls back to FLOAT.
                    switch (temptype) {
                        case PERCENTAGE: {
                            if (suffix == null || suffix.contains("%") == false) {
                                temptype = Type.FLOAT;
                            }
                            break;
                        }
                        case CURRENCY:{
                            if((prefix==null || prefix.indexOf('¤')==-1) && (suffix==null || suffix.indexOf('¤')==-1)){
                                temptype=Type.FLOAT;
                            }
                        }
                    }

                }
                
                // A plain number format is used only when there is no prefix, suffix, embedded
                // literal, '?' position, comma scaling or repeat. Otherwise the format is wrapped
                // in a SpecialFormat.
                if ((prefix != null && !"".equals(prefix)) || (suffix != null && !"".equals(suffix)) || (specialStringsIndex != null && !specialStringsIndex.isEmpty()) 
                        || (spcialCharaterIndex != null && !spcialCharaterIndex.isEmpty()) || value > 1 
                        || repeatIndex!=-1) {

                   // The repeat goes in the prefix or the suffix, nowhere when repeatIndex is -1,
                   // or otherwise inside the number.
                   SpecialFormat.RepeatLocation repeatPosition=prefixRepeat?SpecialFormat.RepeatLocation.PREFIX:(suffixRepeat?SpecialFormat.RepeatLocation.SUFFIX:(repeatIndex==-1)?SpecialFormat.RepeatLocation.NON:SpecialFormat.RepeatLocation.DECIMALFORMAT);
                    formatObj = new SpecialFormat(specialStringsIndex, prefix, suffix, (DecimalFormat) numberFormat, spcialCharaterIndex, value, functionLocale,repeatIndex,repeatPosition,repeatChar);
                } else {
                    formatObj = numberFormat;
                }
            }

            // sections without an explicit condition get the default ones by position
            if (condition == null) {
                // Sections are counted only when they carry no explicit condition. Together with
                // the map handling below, A;B gives >=0 to A and leaves B for the rest. A;B;C
                // gives >0 to A, <0 to B and the rest to C. A;B;C;D also gives =0 to C and leaves
                // D as the text section.
                switch (sectionCount) {
                    case 1:
                        if (formatArray.length > 2) {
                            condition = ">0";
                        } else {
                            condition = ">=0";
                        }
                        break;
                    case 2:
                        condition = "<0";
                        break;
                    case 3:
                        if (formatArray.length > 3) {
                            condition = "=0";
                        }
                        break;
                    case 4:
                        // A fifth section must be text unless checkPatternType is set, and its
                        // parsed format is replaced by the locale's default text format.
                        if (!checkPatternType && temptype != Cell.Type.STRING) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }
                        temptype = Cell.Type.STRING;
                        formatObj = getDefaultPattern(temptype,this.locale,this.locale).getFormatReadOnly();
                        break;
                    default:

                }
                sectionCount++;
            }
            // The condition string is parsed as a Jep expression on the currVal variable.
            Expression actualConditionalExpression=(condition==null)?null:getConditionalExpressionFromConditionString(condition);
            // Each new condition takes the previous default section, and the new section becomes
            // the default; this is how positional sections shift into place. A condition that is
            // already present, by Expression equality, keeps its first section.
            Pattern defaultPattern = conditionPatternMap.get(null);
            if (null == conditionPatternMap.get(actualConditionalExpression)) {
                if (defaultPattern != null) {
                    conditionPatternMap.put(actualConditionalExpression, defaultPattern);
                    conditionPatternMap.put(null, new Pattern(temptype, this.locale, formatObj, color));
                } else {
                    conditionPatternMap.put(actualConditionalExpression, new Pattern(temptype, this.locale, formatObj, color));
                }
            }
        }

        // With no default section left, the locale's default pattern is used: text when there are
        // more than two conditions, otherwise FLOAT. Otherwise the default is taken out of the
        // map, so only conditional sections remain.
        Pattern retPattern = conditionPatternMap.get(null);
        if (retPattern == null) {
            retPattern = getDefaultPattern((conditionPatternMap.size() > 2) ? Type.STRING : Type.FLOAT,this.locale,this.locale);
        } else {
            conditionPatternMap.remove(null);
        }

        // This object adopts the default section's type, format and color. Its own isCustomPattern
        // flag and locale are not changed.
        this.type = retPattern.getType();
        this.setFormat(retPattern.getFormat());
        this.conditionalPatterns = conditionPatternMap;
        this.color = retPattern.getColor();
    }

    /**
     * Replaces each empty quote pair in str with the next token, removing that token from the
     * list, and copies any other quoted run unchanged. With removeQuotes true, a text token comes
     * back wrapped in double quotes and an escape token as its bare pair; with false, a text token
     * comes back bare and an escape token stays quoted. A RepeatChar token adds nothing but
     * removes the first entry of repeatIndexes, which callers check to learn where the repeat was.
     */
    private static String insertSpecialCharsOrQuotedString(String str, List<Object> tokens, boolean removeQuotes, List<Integer> repeatIndexes) {
        if (tokens == null || tokens.isEmpty()) {
            return str;
        }

        String result = "";
        String quoteStr,current;
        boolean isAddRes;
        int i;
        for (i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '"') {
                i++;
                // an empty quote pair is the placeholder of the next token
                if (str.charAt(i) == '"') {
                    Object token = tokens.remove(0);
                    if (token instanceof String) {
                        current = (String) token;
                    } else {
                        repeatIndexes.remove(0);
                        current = "";
                    }
                    
                    quoteStr = "";
                    isAddRes = false;
                    
                    int j;
                    for (j = 0; j < current.length(); j++) {
                        // Inside a token, a quote followed by other text opens an escape run,
                        // copied up to the closing quote. A doubled quote is an empty literal and
                        // is kept as a pair.
                        if(current.charAt(j) == '"'){
                            j++;
                            if (current.charAt(j) != '"') {
                                String newStr = "";
                        
                                if(!removeQuotes){
                                    newStr += '"';
                                }
                        
                                for(; j < current.length(); j++) {
                                    char currentChar= current.charAt(j);
                                    if (currentChar == '"') {
                                        break;
                                    }
                                    if (currentChar == '\\' || currentChar == '_') {
                                        newStr += current.substring(j, j + 2);
                                        j++;
                                    } else {
                                        newStr += String.valueOf(current.charAt(j));
                                    }
                                }
                                quoteStr = newStr + (removeQuotes? "" : "\"");
                            } else {
                                quoteStr += ((removeQuotes && isAddRes) ? "\"" : "") + "\"\"";
                            }
                            isAddRes = false;
                        } else {
                            quoteStr += ((removeQuotes && !isAddRes) ? "\"" : "") + String.valueOf(current.charAt(j));
                            isAddRes = true;
                        }
                    }
                    if (removeQuotes && isAddRes) {
                        quoteStr += "\"";
                    }
                    result += quoteStr;
                    continue;
                }
                // a quoted literal is copied unchanged
                String quoted = result + str.substring(i - 1, i + 1);
                // A quoted run with no closing quote reads past the end and throws
                // StringIndexOutOfBoundsException.
                while (str.charAt(++i) != '"') {
                    quoted += str.charAt(i);
                }
                result = quoted + str.charAt(i);
                continue;
            }

            result += String.valueOf(str.charAt(i));

        }

        return result;
    }

    public Type getType() {
        return type;
    }

    private void setType(Type type) {
        this.type = type;
    }

    private void setAccounting(Boolean isAccountingFormat) {
        this.isAccountingFormat = isAccountingFormat;
    }

    private Format getFormat() {
        return format;
    }

    public Format getFormatReadOnly() {
        return format;
    }

    /**
     * Rounding is set to HALF_UP on a DecimalFormat or on a SpecialFormat's inner DecimalFormat.
     * So 2.5 shown with no decimals gives 3 instead of 2, which the HALF_EVEN default would give.
     */
    private void setFormat(Format format) {
        DecimalFormat dfmt = (format instanceof DecimalFormat) ? (DecimalFormat) format : (format instanceof SpecialFormat) ? ((SpecialFormat) format).getDecimalFormat() : null;
        if (dfmt != null) {
            dfmt.setRoundingMode(RoundingMode.HALF_UP);
        }
        this.format = format;
    }

    /**
     * Decides whether the default section prints its own minus sign for negatives. A pattern
     * without conditions always does. With conditions it does not when any section uses a
     * non-numeric format, or when the conditions show that negatives have their own section. That
     * is the case for a lone >=0 (from 0;(0)), two conditions including <0, or three or more
     * including =0. So with 0;(0) the value -5 prints (5), while with [>100]0;0 it prints -5.
     */
    private boolean isAddNegativeSign() {
        if (!isConditionalPattern()) {
            return true;
        }

        int patternsCount = getConditionalPatternsMap().keySet().size();
        String conditionString,checkCondition;
        Format conditionFormat;
        for (Expression conditionalExp : getConditionalPatternsMap().keySet()) {
            conditionString = Pattern.getConditionStringFromConditionalExpression(conditionalExp.getNode());
            conditionFormat = getConditionalPatternsMap().get(conditionalExp).getFormat() ;
            if (null != conditionFormat && !(conditionFormat instanceof SpecialFormat) 
                                         && !(conditionFormat instanceof DecimalFormat)) {
                return false;
            }
            
            // The switch is on a constant string, so it always starts at the >=0 case and, having
            // no breaks, runs all three checks for each condition.
            switch (">=0") {
                case ">=0":
                    checkCondition = ">=0";
                    if (patternsCount == 1 && conditionString.equals(checkCondition)) {
                        return false;
                    }
                case ">0":
                    checkCondition = "<0";
                    if (patternsCount > 1) {
                        if (patternsCount == 2 && conditionString.equals(checkCondition)) {
                            return false;
                        }
                    }
                case "<0":
                    checkCondition = "=0";
                    if (patternsCount > 2) {
                        if (conditionString.equals(checkCondition)) {
                            return false;
                        }
                    }
                default:
            }
        }

        return true;
    }

    /**
     * Returns the color of the section the value selects, which need not be this object's own
     * color.
     */
    public String getColorForValue(Workbook workbook, Value value) {
        return getConditionalPattern(workbook, value).getColor();
    }

    /**
     * A pattern of UNDEFINED type defers to the default pattern for the value's type in the
     * workbook's function locale. Otherwise the sub-pattern chosen by condition formats the value,
     * and only the default section, which is this object, may add a minus sign.
     */
    public ContentObject formatValue(Workbook workbook, Value value) {
        if (getType() == Cell.Type.UNDEFINED && value != null && value.getType() != Cell.Type.UNDEFINED) {
            return Pattern.getDefaultPattern(value.getType(),workbook.getFunctionLocale(),workbook.getFunctionLocale()).formatValue(workbook, value);
        }
        Pattern currentPattern = getConditionalPattern(workbook, value);
        return currentPattern.formatValue(workbook, value, this == currentPattern ? isAddNegativeSign() : false);
    }

    /**
     * Renders one value with this pattern's own format. A null value or a null payload gives the
     * empty content object.
     */
    private ContentObject formatValue(Workbook workbook, Value value,boolean addNegativeSign) {
        Object showValue = (value == null) ? null : value.getValue();

        if (showValue == null) {
            return ContentObject.EMPTY_CONTENTOBJECT;
        }
        Format fmt = getFormat();

        // Text formats receive the value's string form, in the function locale, as {0}.
        if (fmt instanceof MessageFormat) {
            String textValue = value.getValueString(workbook.getFunctionLocale());
            Object value1[] = {textValue};
            String formatedValue;
            MessageFormat msgFmt = (MessageFormat) fmt;

            formatedValue = msgFmt.format(value1);
            return new ContentObject(formatedValue, getColor(), getType(), -1, null);

        } else if (fmt instanceof ZSErrorFormat) {
            return new ContentObject(fmt.format(showValue), getColor(), getType(), -1, null);

        } else if (fmt instanceof BooleanFormat) {
            return new ContentObject(fmt.format(showValue), getColor(), getType(), -1, null);

        } else if (fmt instanceof DecimalFormat || fmt instanceof SpecialFormat || fmt instanceof ZFractionFormat) {

            // Numeric formats work on serial numbers, so a Date is converted first.
            if (showValue instanceof Date) {
                showValue = DateUtil.convertDateToNumber((Date) showValue);
            }
            if(fmt instanceof DecimalFormat) {
                DecimalFormat df = ((DecimalFormat) fmt);
                // A pattern with no required digits, such as #, shows zero as empty text.
                if(df.getMinimumIntegerDigits() == 0 && df.getMinimumFractionDigits() == 0 && ((Number)showValue).doubleValue() == 0)
                    return new ContentObject( "", getColor(), getType(), -1, null);
                // For FLOAT with no required decimals, values above 999999999999999 or below 1e-15
                // switch to 0.0#####E00, as do values below 1e-9 when this is the locale's default
                // pattern. So 1e16 shows as 1.0E16.
                if(getType() == Cell.Type.FLOAT && df.getMinimumFractionDigits() == 0) {
                    double valueInDouble = ((Number)showValue).doubleValue();
                    if(valueInDouble != 0) {
                        valueInDouble = Math.abs(valueInDouble);
                        if((valueInDouble < .000000001 && isDefaultPattern(this)) || valueInDouble>999999999999999.0 || valueInDouble<.000000000000001) {
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(workbook.getFunctionLocale());
                            fmt = new DecimalFormat("0.0#####E00",symbols);
                        }
                    }
                }
            }
        }
        // Date formats with a time zone letter use the workbook user's time zone. Each z or Z
        // outside quotes is replaced by the zone's short standard name as quoted text. Where two
        // quoted runs would meet, the adjoining quotes are dropped so they are not read as a
        // literal apostrophe.
        if(fmt instanceof SimpleDateFormat) {
            if(!(fmt instanceof ZSDurationFormat)) {
                String pattern = ((SimpleDateFormat)fmt).toPattern();
                if(pattern.contains("z") || pattern.contains("Z")) {
                    TimeZone tz = workbook.getUserTimezone();
                    String tzName = tz.getDisplayName(false, 0, workbook.getFunctionLocale());

                    String[] str = pattern.split("'");
                    StringBuilder newStrBuilder = new StringBuilder("");
                    for(int i=0; i < str.length; i++) {
                        String chunk = str[i];
                        String replaced = (i%2 == 0) ? chunk.replaceAll("((?i)[z])", "'"+tzName+"'") : "'"+chunk+"'";
                        if(newStrBuilder.toString().endsWith("'") && replaced.startsWith("'")) {
                            newStrBuilder.setLength(newStrBuilder.length() - 1);
                            replaced = replaced.substring(1);
                        }
                        newStrBuilder.append(replaced);
                    }
                    fmt = new SimpleDateFormat(newStrBuilder.toString(), workbook.getFunctionLocale());
                }
            }
            // Serial numbers are turned back into dates before date formatting.
            if(showValue instanceof Number) {
                Date d = DateUtil.convertNumberToDate((Number) showValue);
                showValue = d;
            }
        }
        String formatedValue = fmt.format(showValue);
        // numberFormat is the digit format whose fraction digits and multiplier decide, below,
        // whether a negative value rounds to zero.
        NumberFormat numberFormat =((fmt instanceof SpecialFormat))?((SpecialFormat)fmt).getDecimalFormat():((fmt instanceof DecimalFormat)?(DecimalFormat)fmt:((fmt instanceof ZFractionFormat)?((ZFractionFormat)fmt):null));
        double value1= ((fmt instanceof SpecialFormat))?((SpecialFormat)fmt).getDisplayFactor():1;
        String repeatChar=null;
        int repeatIndex=-1;
        // SpecialFormat output still holds '¤'. It is replaced with the symbol of a locale built
        // from this pattern's language and the currency locale's country when the two locales
        // differ. The repeat position and character also come from the SpecialFormat.
        if(fmt instanceof SpecialFormat){
            SpecialFormat sfmt = (SpecialFormat)fmt;
            Locale currencyLocale = sfmt.getCurrencyLocale();
            Locale locale = this.getLocale();
            String currency = LocaleUtil.getCurrencySymbol((currencyLocale != null && !locale.equals(currencyLocale)) ? LocaleUtil.getLocale(locale.getLanguage(), currencyLocale.getCountry()) : locale);
            formatedValue= formatedValue.replace(String.valueOf('¤'), currency);
            repeatIndex=sfmt.getRepeatIndex(showValue);
            repeatChar=sfmt.getRepeatChar();
        }
        // The minus is added only when the shown value does not round to zero. The limit is -5 /
        // 10^(fraction digits + 1), so with two decimals -0.004 prints 0.00 but -0.005 prints
        // -0.01. The value is first divided by the comma display factor and multiplied by any
        // percent multiplier, and a repeat position moves right by one for the added sign.
        if (addNegativeSign && showValue instanceof Number && ((Number) showValue).doubleValue() < 0) {
            if (numberFormat != null) {
                Double maxMinfractionDif = -5 / Math.pow(10, (numberFormat.getMaximumFractionDigits() + 1));
                Double doubleValue = ((Number) showValue).doubleValue();
                doubleValue=(value1>1d)?(doubleValue/value1):doubleValue;
                Double multipliedValue = doubleValue;
                if(numberFormat instanceof DecimalFormat){
                    multipliedValue = doubleValue * ((DecimalFormat)numberFormat).getMultiplier();
                }
                if (maxMinfractionDif >= multipliedValue) {
                        repeatIndex=(repeatIndex==-1)?-1:repeatIndex+1;
                        formatedValue = "-" + formatedValue;
                }
            }
        }
        // Only SpecialFormat results carry a repeat position and character; other formats report
        // -1 and null.
        return (fmt instanceof SpecialFormat) ? new ContentObject(formatedValue, getColor(), getType(), (repeatIndex), (repeatChar)) : new ContentObject(formatedValue, getColor(), getType(), -1, null);

    }

    /**
     * A null locale falls back to the JVM default, so getLocale never returns null.
     */
    private void setLocale(Locale locale){
        if(locale != null) {
            this.locale = locale;
        } else {
            this.locale = Locale.getDefault();
        }
    }

    public Locale getLocale() {
        return this.locale ;
    }

    /**
     * Once the map holds 100 entries it is replaced with an empty one, which drops all stored
     * styles. Two workbooks with the same hashCode share one entry.
     */
    public void setNumberStyle(NumberStyle numberStyle,Workbook workbook){
        if(workbookNumberStyleMap.size()>=100){
            workbookNumberStyleMap=new HashMap<>();
        }
        this.workbookNumberStyleMap.put(workbook.hashCode(),numberStyle);
    } 
    
    /**
     * Two patterns are equal when they match in type, presence of a format, color, locale and
     * number of conditions, when their formats match under a type-specific comparison, and when
     * each condition of this pattern maps to an equal sub-pattern in the other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof Pattern)) {
            return false;
        }

        Pattern  anotherPattern = (Pattern) o;

        if (getType() != anotherPattern.getType()) {
            return false;
        }        

        if (getFormat() == null ? anotherPattern.getFormat() != null : (anotherPattern.getFormat() == null)) {
            return false;
        }

        if (!(color == null ? anotherPattern.color == null : color.equals(anotherPattern.color))) {
            return false;
        }

        if (!getLocale().equals(anotherPattern.getLocale())){
            return false;
        }

        int thisConditionalPatternsCount = (conditionalPatterns == null) ? 0 : conditionalPatterns.size();
        int anotherPatternConditionalPatternsCount = (anotherPattern.conditionalPatterns == null) ? 0 : anotherPattern.conditionalPatterns.size();
        if(thisConditionalPatternsCount!=anotherPatternConditionalPatternsCount){
            return false;
        }
        
        // Numeric types, and any accounting pattern, compare Format objects. Date, time and
        // fraction types compare localized pattern text, and text types compare the MessageFormat
        // pattern. UNDEFINED, BOOLEAN and any other types do not compare formats.
        if (getFormat() != null && getFormat() != anotherPattern.getFormat()) {
            if (!getType().equals(Type.UNDEFINED) && !getType().equals(Type.BOOLEAN)) {
                if (getType().equals(Type.FLOAT) || getType().equals(Type.PERCENTAGE) || getType().equals(Type.CURRENCY) || getType().equals(Type.SCIENTIFIC) || isAccountingFormat) {
                    if (!getFormat().equals(anotherPattern.getFormat())) {
                        return false;
                    }
                } else if (getType().equals(Cell.Type.DATE) || getType().equals(Type.TIME) || getType().equals(Type.DATETIME)) {
                    if (!((SimpleDateFormat) format).toLocalizedPattern().equals(((SimpleDateFormat) anotherPattern.format).toLocalizedPattern())) {
                        return false;
                    }
                }
	 else if (getType().equals(Type.STRING)) {
                    if (!((MessageFormat) format).toPattern().equals(((MessageFormat) anotherPattern.format).toPattern())) {
                        return false;
                    }
                } else if (getType().equals(Type.FRACTION)) {
                    if(!(((ZFractionFormat) format).toLocalizedPattern().equals(((ZFractionFormat)anotherPattern.format).toLocalizedPattern()))){
                         return false;
                    }
                }
            }
        }
        // Both maps have the same size, so finding every key of this map in the other also shows
        // that the key sets are the same.
        if(this.conditionalPatterns != null && anotherPattern.conditionalPatterns != null) {
            for(Expression e: this.conditionalPatterns.keySet()) {
                if(!this.conditionalPatterns.get(e).equals(anotherPattern.conditionalPatterns.get(e))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies the fields through Object.clone, then clones format and locale. conditionalPatterns
     * and workbookNumberStyleMap are still the source's instances.
     */
    private Pattern shallowClone() {
        Pattern p = null;
        try {
            p = (Pattern) super.clone();
         } catch (CloneNotSupportedException e) {
            LOGGER.log(Level.WARNING, null, e);
        }
        p.type = this.type;

        if (this.format != null) {
            p.format = (Format) this.format.clone();
        }

        if (this.locale != null) {
            p.locale = (Locale) this.locale.clone();
        }
        return p;
    }

    /**
     * A non-empty conditional map is replaced by a new map of cloned sub-patterns with the same
     * Expression keys. A null or empty map stays shared with the source.
     */
    @Override
    public Pattern clone() {
        Pattern p = shallowClone();
        if(conditionalPatterns==null || conditionalPatterns.isEmpty()){
            return p;
        }
        p.conditionalPatterns=new HashMap<>();
        for(Expression expression:this.conditionalPatterns.keySet()){
            p.conditionalPatterns.put(expression,this.conditionalPatterns.get(expression).clone());
        }
        return p;
    }

     
    /**
     * Writes each conditional section and then the default section last, separated by ';'.
     * Sections follow the HashMap's iteration order, and only the first two get a bracketed
     * condition, in line with the limit of two condition tags that initPattern enforces.
     */
    public String getLocalizedPatternString() {
       StringBuilder fpattern=new StringBuilder(30);
       if(isConditionalPattern()){
          int i = 0 ;
           for(Expression condString:this.getConditionalPatternsMap().keySet()){
              i++;
              Pattern p=this.getConditionalPatternsMap().get(condString);
              if( i <= 2 ) {
                  fpattern.append("[").append(getConditionStringFromConditionalExpression(condString.getNode())).append("]");
              }
              fpattern.append(getLocalizedSubPatternString(p, false)).append(";");
           }
        }
        return fpattern.append(getLocalizedSubPatternString(this, false)).toString();
       }


    /**
     * Writes one section: the color tag, then a pattern string chosen by the format's class or the
     * pattern's type. With internal true, hex colors, Java quote style and {0} are kept; with
     * false, colors are written by name, literals in double quotes and {0} as '@'.
     * getLocalizedPatternString passes false.
     */
    private static String getLocalizedSubPatternString(Pattern pattern, boolean internal) {
        String pstr = null;
        StringBuilder fpattern = new StringBuilder();
        if (pattern.getColor() != null) {
            String color = pattern.getColor();
            // A color outside the eight named ones keeps its hex value.
            color = internal ? color : COLOR_HASHVALUE_NAME_MAP.getOrDefault(color, color);
            fpattern.append("[").append(color).append("]");
        }

        if (pattern.getFormatReadOnly() instanceof SpecialFormat) {
            pstr = ((SpecialFormat) pattern.getFormat()).toLocalizedPattern();
        } else if (pattern.getType().equals(Cell.Type.FRACTION)) {
            pstr = ((ZFractionFormat) pattern.getFormat()).toLocalizedPattern();
        } else if (pattern.getType().equals(Cell.Type.DATE) || pattern.getType().equals(Cell.Type.TIME) || pattern.getType().equals(Cell.Type.DATETIME)) {
            // In the external form, SimpleDateFormat single quotes become double quotes.
            pstr = ((SimpleDateFormat) pattern.getFormat()).toPattern();
            if (!internal) {
                pstr = pstr.replace('\'', '"');
            }
        } else if (pattern.getType().equals(Cell.Type.STRING)) {
            // A MessageFormat pattern is rebuilt as double-quoted literals around '@', so {0}'
            // pcs' becomes @" pcs". Lone single quotes are dropped and doubled ones reduced to
            // one, undoing MessageFormat quoting. An empty pattern is written as an empty quote
            // pair.
            String f = ((MessageFormat) pattern.getFormat()).toPattern();
            if ("".equals(f)) {
                pstr = "\"\"";
            } else {
                String res[] = f.replace("{0}", "\"{0}\"").split("\"");
                pstr = "";
                for (int i = 0; i < res.length; i++) {
                    String str = res[i];
                    if (!"".equals(str)) {
                        if (i % 2 == 0) {
                            str = internal ? str : str.replaceAll("(?<!')'", "").replaceAll("''", "'");
                            pstr = pstr + ("\"" + str + "\"");
                        } else {
                            pstr += internal ? "{0}" : "@";
                        }
                    }
                }
            }
        } else if (pattern.getType().equals(Cell.Type.FLOAT) || pattern.getType().equals(Cell.Type.PERCENTAGE) || pattern.getType().equals(Cell.Type.CURRENCY) || pattern.getType().equals(Cell.Type.SCIENTIFIC)) {
            // Only the positive subpattern is kept, and a scientific exponent gets back the '+'
            // removed during parsing, so 0.00E00 is written 0.00E+00.
            pstr = ((DecimalFormat) pattern.getFormat()).toLocalizedPattern();
            int semi = pstr.indexOf(";");
            if (semi != -1) {
                pstr = pstr.substring(0, semi);
            }
            if (pattern.getType().equals(Cell.Type.SCIENTIFIC)) {
                pstr = pstr.replaceAll("E", "E+");
            }
        } 

        // The external form passes through getPatternStrWithQuotes, which pulls sign, percent and
        // currency characters out of quoted literals. It uses the SpecialFormat's currency locale
        // when there is one.
        if (!internal) {
            Format f = pattern.getFormatReadOnly();
            Locale currencyLocale = (f instanceof SpecialFormat) ? ((SpecialFormat) f).getCurrencyLocale() : pattern.getLocale();
            currencyLocale = (currencyLocale == null) ? pattern.getLocale() : currencyLocale;
            pstr = getPatternStrWithQuotes(pstr,pattern.getLocale(),currencyLocale,pattern.getType());
        }

        // Any '¤' left in the text is replaced with the currency symbol, chosen the same way as in
        // formatValue.
        Format format = pattern.getFormat();
        if ((format instanceof SpecialFormat)) {
            Locale currencyLocale = ((SpecialFormat) format).getCurrencyLocale();
            Locale locale = pattern.getLocale();
            String currency = LocaleUtil.getCurrencySymbol((currencyLocale != null && !locale.equals(currencyLocale)) ? LocaleUtil.getLocale(locale.getLanguage(), currencyLocale.getCountry()) : locale);
            if(pstr!=null)
                pstr = pstr.replace(String.valueOf('¤'), currency);
        }
        fpattern.append(pstr);
        return fpattern.toString();
    }
    
    /**
     * Splits the string on double quotes. Unquoted parts are copied as they are. In each quoted
     * part, '¤', '%' and '-' are taken out of the quotes so they stay active, and the rest is
     * quoted again. The currency symbol is turned into '¤' first and restored on output. For
     * example "kg-" becomes "kg"-. Empty quoted parts vanish, but a string that is only an empty
     * quote pair is returned unchanged, and null gives empty text.
     */
    private static String getPatternStrWithQuotes(String formatStr,Locale objLocale,Locale cLocale,Type type){
        if (formatStr == null) {
            return "";
        }
        if (!formatStr.contains("\"")) {
            return formatStr;
        }
        if (formatStr.equals("\"\"")) {
            return formatStr;
        }

        String cSymbol = LocaleUtil.getCurrencySymbol(DecimalFormatSymbols.getInstance(cLocale).getCurrency().getCurrencyCode());
        String finalStr = "";
        formatStr = formatStr.replace(cSymbol, String.valueOf('¤'));
        String[] res = formatStr.split("\"");
        for (int i = 0; i < res.length; i++) {
            String sub = res[i];
            if (!"".equals(sub)) {
                if (i % 2 == 0) {
                    finalStr += sub;
                } else {
                    String s = "";
                    int len = sub.length();
                    for (int z = 0; z < len; z++) {
                        char ch = sub.charAt(z);
                        if ((ch == '¤') || ch == '%' || ch == '-') {
                            if (s.length() > 0) {
                                finalStr += "\"" + s + "\"";
                                s = "";
                            }
                            finalStr += (ch == '¤') ? cSymbol : String.valueOf(ch);
                        } else {
                            s += ch;
                        }
                    }
                    if (s.length() > 0) {
                        finalStr += "\"" + s + "\"";
                    }
                }
            }
        }
        return finalStr;
    }

    @Override
    public String toString() {

        return "TYPE  :  " + getType() + "  Format  :  " + getLocalizedPatternString();

    }

    public String getColor() {
        return color;
    }
    
    private void setColor(String color) {
        this.color = color;
    }
    
    /**
     * True only when at least one condition is stored.
     */
    public boolean isConditionalPattern(){        
        return (this.conditionalPatterns != null && !this.conditionalPatterns.isEmpty());
    }

    public Map<Expression, Pattern> getConditionalPatternsMap(){
        return this.conditionalPatterns;
    }

    /**
     * Creates the map on first use, and an equal key replaces the earlier sub-pattern. A
     * regionalType that is already cached is not recomputed after this call.
     */
    public void addConditionalPatternFromParser(Expression expr, Pattern pattern) {
        if(this.conditionalPatterns == null) {
            this.conditionalPatterns = new HashMap<>();
        }
        this.conditionalPatterns.put(expr, pattern);
    }

    /**
     * The condition is parsed as in initPattern, so >9999999 becomes currVal>9999999.
     */
    public void addConditionalPatternFromParser(String condition, Pattern pattern) {
        addConditionalPatternFromParser(getConditionalExpressionFromConditionString(condition), pattern);
    }


    /**
     * Chooses the section that formats a value. Numbers and dates are tested against each
     * condition in the map's iteration order, and the first true one wins. A condition that failed
     * to parse is skipped, and an evaluation error stops the search and falls back to this object.
     * Other values keep this object for text patterns or matching types, and otherwise use the
     * default pattern for the value's type.
     */
    public Pattern getConditionalPattern(Workbook workbook, Value value) {
        if(value == null || value.getType() == Type.UNDEFINED) {
            return Pattern.EMPTY_PATTERN;
        }
        if(getType() == Type.UNDEFINED) {
            return Pattern.getDefaultPattern(value.getType(),workbook.getFunctionLocale(),workbook.getFunctionLocale()).getConditionalPattern(workbook, value);
        }
        if(value.getValue() instanceof Number || value.getValue() instanceof Date) {
            if(!isConditionalPattern()) {
                return this;
            }
            Jep jep = Workbook.getJepForOtherActions();
            for(Expression condExpression:conditionalPatterns.keySet()) {
                try {
                Node condNode = condExpression.getNode();

                if(condNode instanceof ASTParseErrorNode) {
                    LOGGER.log(Level.INFO, "Engine: Exception while getting Conditional Pattern : {0}", ((ASTParseErrorNode)condNode).getNonParsableFormulaString());
                    continue;
                }

                // the condition is evaluated with the value inserted as its first operand
                Node actualNode =  Workbook.getDeepCopyVisitor().deepCopy(condNode);
                Object temp;
                if(value.getType() == Type.UNDEFINED) {
                    temp = 0;
                } else {
                    temp = value.getValue();
                    if (temp instanceof Date) {
                        temp = DateUtil.convertDateToNumber((Date)temp);
                    }
                }
                // The value, with dates as serial numbers, becomes a constant node at child index
                // 0 of a copy of the condition, which is where currVal sits in currVal>=0. The
                // shared condition node itself is not modified.
                Node constantNode = jep.getNodeFactory().buildConstantNode(temp);
                constantNode.jjtSetParent(actualNode);
                actualNode.jjtAddChild(constantNode,0);
                // Evaluation needs a cell context, so a fresh cell at row and column -1 of the
                // first sheet is supplied.
                Cell cell=new CellImpl();
                cell.setRow(new Row(workbook.getSheet(0), -1));
                cell.setColumn(new Column(workbook.getSheet(0), -1));
                Object evalValue = ((ZSEvaluator)jep.getEvaluator()).evaluate(actualNode, cell,false, false);
                if(evalValue instanceof Value){
                    evalValue = ((Value)evalValue).getValue();
                }
                if((evalValue instanceof Boolean) && ((Boolean)evalValue).booleanValue()) {
                    return conditionalPatterns.get(condExpression);
                }
                } catch(JepException e) {
                    LOGGER.log(Level.INFO, "Engine: Exception while getting Conditional Pattern. Value :: {0} :: Conditional Pattern : {1}", new Object[]{value, jep.getPrintVisitor().toString(condExpression.getNode())});
                    break;
                }
            }
            // No condition matched, so the default section, held in this object's own fields,
            // applies.
            return this;
        } else if(getType()!=Type.STRING && getType()!= value.getType()) {
            return Pattern.getDefaultPattern(value.getType(),workbook.getFunctionLocale(),workbook.getFunctionLocale()).getConditionalPattern(workbook, value);
        }
        return this;
    }

    /**
     * Phone layout: digits without grouping or decimals, and a '-' keyed 4 digits from the right.
     * Values above 9999999 use a second section that adds a '(' prefix and a ')' keyed 7 digits
     * from the right. Both sections are built on the same DecimalFormat, and each Pattern
     * constructor clones it.
     */
    public static Pattern getPhonePattern(Locale locale) {
        Map<Integer, String> specialStringsIndex = new HashMap<Integer, String>();
        specialStringsIndex.put(new Integer(4), "-");
        DecimalFormat dfshrt = new DecimalFormat();
        dfshrt.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
        dfshrt.setGroupingUsed(false);
        dfshrt.setMaximumFractionDigits(0);
        SpecialFormat sfshrt = new SpecialFormat(specialStringsIndex, null, null, dfshrt, null, 1, null);
        Pattern pattern = new Pattern(Cell.Type.FLOAT, locale, sfshrt, null);

        Map<Integer, String> specialStringMapLong = new HashMap<Integer, String>();
        specialStringMapLong.put(new Integer(4), "-");
        specialStringMapLong.put(new Integer(7), ")");
        SpecialFormat sflong = new SpecialFormat(specialStringMapLong, "(", null, dfshrt, null, 1, null);

        pattern.addConditionalPatternFromParser(">9999999", new Pattern(Cell.Type.FLOAT, locale, sflong, null));
       return pattern;
    }

    /**
     * A plain DecimalFormat padded to five digits, with no grouping or decimals, so 501 shows as
     * 00501.
     */
    public static Pattern getZipPattern(Locale locale) {
        DecimalFormat dfshrt = new DecimalFormat();
        dfshrt.setMaximumFractionDigits(0);
        dfshrt.setMinimumIntegerDigits(5);
        dfshrt.setGroupingUsed(false);
        return new Pattern(Cell.Type.FLOAT, locale, dfshrt, null);
    }

    /**
     * Nine padded digits, with a '-' keyed 4 digits from the right.
     */
    public static Pattern getZip_4Pattern(Locale locale) {
        Map<Integer, String> specialStringMapShrt = new HashMap<Integer, String>();
        specialStringMapShrt.put(4, "-");
        DecimalFormat dfshrt = new DecimalFormat();
        dfshrt.setMaximumFractionDigits(0);
        dfshrt.setMinimumIntegerDigits(9);
        dfshrt.setGroupingUsed(false);
        SpecialFormat sfshrt = new SpecialFormat(specialStringMapShrt, null, null, dfshrt, null, 1, null);
        return new Pattern(Cell.Type.FLOAT, locale, sfshrt, null);
    }

    /**
     * Nine padded digits, with '-' keyed 4 and 6 digits from the right.
     */
    public static Pattern getSSNPattern(Locale locale) {
        Map<Integer, String> specialStringMapShrt = new HashMap<Integer, String>();
        specialStringMapShrt.put(4, "-");
        specialStringMapShrt.put(6, "-");
        DecimalFormat dfshrt = new DecimalFormat();
        dfshrt.setMaximumFractionDigits(0);
        dfshrt.setMinimumIntegerDigits(9);
        dfshrt.setGroupingUsed(false);
        SpecialFormat sfshrt = new SpecialFormat(specialStringMapShrt, null, null, dfshrt, null, 1, null);
        return new Pattern(Cell.Type.FLOAT, locale, sfshrt, null);
    }
    
     public static Pattern getDefaultPattern(Type type, Locale locale, Locale functionLocale,boolean isSymmetricEnant,boolean isdist,boolean isTimeDisabled,ZSDate.TimeType timetype) {
        return LocaleUtil.getDefaultPattern(type,locale,functionLocale,isSymmetricEnant,isdist,isTimeDisabled,timetype);
    }

     /**
      * Both overloads delegate to LocaleUtil. This shorter one supplies every fallback pattern
      * used in this class.
      */
     public static Pattern getDefaultPattern(Type type, Locale locale, Locale functionLocale) {
        return LocaleUtil.getDefaultPattern(type,locale,functionLocale);
    }

    /**
     * A null pattern, or a type with no locale default, counts as default. Otherwise the pattern
     * must equal the default for its type, its locale and its currency locale.
     */
    public static boolean isDefaultPattern(Pattern pattern) {
        if(pattern == null)
            return true;
        Locale locale = pattern.getLocale();
        Locale functionLocale = (pattern.getFormatReadOnly() instanceof SpecialFormat)?((SpecialFormat)pattern.getFormatReadOnly()).getCurrencyLocale():pattern.getLocale();
        Pattern defaultPattern = Pattern.getDefaultPattern(pattern.getType(), locale, functionLocale);
        if (defaultPattern == null)
            return true;
        return pattern.equals(defaultPattern);
    }

    public boolean isCustomPattern() {
        return isCustomPattern;
    }

      /**
       * Translates spreadsheet date letters into SimpleDateFormat letters. Literal text has
       * already been lifted into tokens, so only pattern characters are touched. m and h are first
       * read as month and 24-hour; then an M run after an H, before an s, or inside brackets turns
       * back into minutes. So hh:mm:ss ends as HH:mm:ss, while dd/mm/yyyy ends as dd/MM/yyyy.
       */
      private static String validateFormatString(String initFormat) {
        initFormat= initFormat.replaceAll("[_].", " ");
       initFormat=initFormat.replace("m", "M");
		initFormat=initFormat.replace("h", "H");
    	initFormat=initFormat.replace("S", "s");
		
    	java.util.regex.Pattern datePattern = java.util.regex.Pattern.compile("(H[^M]*M+)|(M+[^M]*s)|(\\[M+\\])");
        Matcher mathDatePattern = datePattern.matcher(initFormat);
        StringBuffer modifiedString = new StringBuffer();
        while (mathDatePattern.find()) {
            String matchPattern = mathDatePattern.group();
            matchPattern = matchPattern.replace("M", "m");
            mathDatePattern.appendReplacement(modifiedString, matchPattern);
        }
        mathDatePattern.appendTail(modifiedString);
        
        initFormat = modifiedString.toString();
		
		// Long runs are capped: hours and seconds at two letters, and runs of three or more y at
		// yyyy. Four or more of d, a or n become the full weekday EEEE; three d or a, or any n
		// run, become the short EEE; and e runs become yyyy.
		initFormat=initFormat.replaceAll("H{2,}","HH");
		initFormat=initFormat.replaceAll("s{2,}","ss");
        initFormat=initFormat.replace("D","d");
        initFormat=initFormat.replaceAll("(?i)[dan]{4,}","EEEE");
        initFormat=initFormat.replaceAll("((?i)([da]{3}|[n]+))","EEE");
        initFormat=initFormat.replace("Y","y");
        initFormat=initFormat.replaceAll("y{3,}","yyyy");
        initFormat=initFormat.replaceAll("e+","yyyy");
		
		// Any a or A left in the text means a 12-hour clock, so H becomes h. AM/PM-style pairs
		// then collapse to SimpleDateFormat's single a, so h:mm AM/PM ends as h:mm a.
		if(java.util.regex.Pattern.matches(".*((?i)[a]([m]?([/][p])[m]?)?).*",initFormat)){
            initFormat=initFormat.replace("H","h");
        }
        
        initFormat=initFormat.replaceAll("(?<=.*)((?i)[a][m]?)/((?i)[p][m]?)(?=.*)","a");
		
		initFormat=initFormat.replace("A","a");
		initFormat=initFormat.replace("g","G");
		initFormat=initFormat.replace("f","F");

    	return initFormat;
    }
    
    /**
     * Records where '?' placeholders sit and turns them into zero digits. Integer positions count
     * from the right, starting at 0, and fraction positions are stored as -(i+1). ??0.0? gives 2,
     * 1 and -2 and returns 000.00.
     */
    private String findIndexOfSpaces(List<Integer> spcialCharaterIndex, String str, DecimalFormatSymbols dfs) {
        char decSep = dfs.getDecimalSeparator();
        char zeroDigit = dfs.getZeroDigit();

        int decIndex = str.indexOf(decSep);
        boolean hasDecPart = false;
        if (decIndex != -1) {
            hasDecPart = true;
        }
        char[] intStr = str.substring(0, hasDecPart ? decIndex : str.length()).toCharArray();
        char[] decStr = (hasDecPart) ? str.substring(decIndex + 1).toCharArray() : "".toCharArray();
        // '?' positions are recorded (integer part from the right, fraction part negative) and become zero digits
        for (int i = 0; i < intStr.length; i++) {
            if (intStr[i] == '?') {
                spcialCharaterIndex.add(intStr.length - 1 - i);
                intStr[i] = zeroDigit;
            }
        }
        for (int i = 0; i < decStr.length; i++) {
            if (decStr[i] == '?') {
                spcialCharaterIndex.add(-(i + 1));
                decStr[i] = zeroDigit;
            }
        }
        return String.copyValueOf(intStr) + (hasDecPart ? "" + decSep : "") + String.copyValueOf(decStr);
    }

    /**
     * Turns a parsed date entry into a pattern. A string found among the locale's date, time or
     * duration formats is built with checkPatternType true, which skips letter translation. A
     * date-time is split at the first marker in dateTimeSeparators and accepted when both halves
     * are listed. Anything else is parsed as a custom pattern, and null is returned when that
     * fails or when no pattern string could be built.
     */
    public static Pattern getPatternforDate(ZSDate zdate, Locale locale, Cell.Type dateCase) {
            String pattern = getPatternStringforDate(zdate);
            if (!pattern.isEmpty()) {
                List dateFormat = JSONArray.toList(DateFormatUtil.getDateFormats(locale));
                List timeFormat = JSONArray.toList(DateFormatUtil.getTimeFormats(locale));
                List<String> duration = DateFormatUtil.getDurationFormats();
                if ((dateCase == Type.TIME && duration.contains(pattern)) || (dateCase == Type.DATE && dateFormat.contains(pattern)) ||
                        (dateCase == Type.TIME && timeFormat.contains(pattern))) {
                    return new Pattern(dateCase, pattern, locale, true);
                }
                if (dateCase == Type.DATETIME) {
                    String dateStr, timeStr;
                    dateStr = timeStr ="";
                    String[] dateTimeSeparators = {"z h", "ah", "a h", "'kl", "h", "H"};
                    for (String tempDateTimeSeperator : dateTimeSeparators) {
                        if (pattern.contains(tempDateTimeSeperator)) {
                            // The character before the marker is dropped from the date half;
                            // getPatternStringforDate puts one space there. So dd/MM/yyyy HH:mm
                            // splits into dd/MM/yyyy and HH:mm.
                            int index = pattern.indexOf(tempDateTimeSeperator);
                            dateStr = pattern.substring(0, index - 1);
                            timeStr = pattern.substring(index);
                            break;
                        }
                    }
                    dateStr = dateStr.trim();
                    timeStr = timeStr.trim();
                    if (dateFormat.contains(dateStr) && timeFormat.contains(timeStr)) {
                        return new Pattern(dateCase, pattern, locale, true);
                    }
                }
                try {
                    return Pattern.getCustomPattern(pattern, locale, false);

                } catch (IllegalArgumentException ex) {
                    LOGGER.log(Level.WARNING, "Illegal arguement exception while creating custom format for date inputs");

                }
            }
        return null;

    }

    /**
     * Returns the date part, a space and the time part when both exist, either part alone, or
     * empty text when the entry has neither.
     */
    private static String getPatternStringforDate(ZSDate zdate) {
        ZSDate.DateProperties  dateProp= zdate.getDateProperties();
        ZSDate.TimeProperties timeProp= zdate.getTimeProperties();
        if (dateProp != null) {
            String dateStr = Pattern.getDatePatternString(dateProp);
            if(timeProp != null) {
                String finalStr = dateStr + " ";
                finalStr = finalStr + Pattern.getTimePatternString(timeProp);
                return finalStr;
            } else {
                return dateStr;
            }
        }
        if (timeProp != null) {
            return Pattern.getTimePatternString(timeProp);
        }
        return "";
    }

    /**
     * Writes hours, then :minutes, optional :seconds, and optional space-a and space-z markers.
     * Durations bracket the hours, so a two-digit duration gives [HH]:mm. Without hours the result
     * is empty.
     */
    private static String getTimePatternString(ZSDate.TimeProperties zstime){
        if(zstime == null) {
            return null;
        }
        int hourLen = zstime.getHourLen();
        int minutesLen = zstime.getMinLen();
        int secondsLen = zstime.getSecLen();
        boolean hasAMPM = zstime.isHasAMPM();
        boolean isTimeZone = zstime.isHasTimeZone();
        ZSDate.TimeType timetype = zstime.getTimeType();
        StringBuilder sb = new StringBuilder();
        if(hourLen > 0){
            switch(timetype) {
                case DURATION:sb.append("[");
                            sb.append(Rept.rept("H",hourLen));
                            sb.append("]");
                            break;
                case TWELVE_HR: sb.append(Rept.rept("h", hourLen));
                                break;
                case TWENTY_FOUR_HR: sb.append(Rept.rept("H", hourLen));
                                break;
            }
            sb.append(":");
            sb.append(Rept.rept("m",minutesLen));
            if (secondsLen > 0) {
                sb.append(":");
                sb.append(Rept.rept("s",secondsLen));
            }
            if (hasAMPM) {
                sb.append(" a");
            }
            if(isTimeZone) {
                sb.append(" z");
            }
        }
        return sb.toString();
    }
    /**
     * Lays out day, month and year in the entry's order, using lowercase m for months;
     * validateFormatString reads that as month when the string goes through getCustomPattern. The
     * first printed part is followed by the first separator and the second part by the last, with
     * a space standing in for an empty separator. Parts of zero length are skipped. DMY with
     * lengths 2, 2, 4 and '/' separators gives dd/mm/yyyy.
     */
    private static String getDatePatternString(ZSDate.DateProperties zsdate) {
        if(zsdate == null) {
            return null;
        }
        DateUtil.DateFormatType formatType = zsdate.getDateFormatType();
        int weekOfDayLen = zsdate.getWeekOfDayLen();
        int dayLen = zsdate.getDateLen();
        int monthLen = zsdate.getMonthLen();
        int yearLen = zsdate.getYearLen();
        String firstSeparator = zsdate.getFirstDateSeparator();
        String lastSeperator = zsdate.getLastDateSeparator();
        boolean hasComma = zsdate.isWeekOfDayWithComma();
        StringBuilder sb = new StringBuilder();
        Object a[][] = null;
        switch (formatType){
            case DMY: a = new Object[][]{{"d", dayLen}, {"m", monthLen}, {"y", yearLen}};
                        break;
            case MDY: a = new Object[][]{{"m", monthLen}, {"d", dayLen}, {"y", yearLen}};
                        break;
            case YMD: a = new Object[][]{{"y", yearLen},{"m", monthLen}, {"d", dayLen}};
                        break;
        }
        if(weekOfDayLen > 0) {
            sb.append(Rept.rept("E",weekOfDayLen));
            if(hasComma) {
               sb.append(", ");
           } else {
               sb.append(" ");
           }
       }
        int i = 0;
       for (Object obj[] : a) {
           int len = (int)obj[1];
           if (len > 0) {
                sb.append(Rept.rept((String)obj[0], len));
                if(i==0 && firstSeparator!=null){
                    if(!firstSeparator.isEmpty()) {
                        sb.append(firstSeparator);
                    } else {
                        sb.append(" ");
                    }
                } else if(i== 1 && lastSeperator!=null) {
                    if(!lastSeperator.isEmpty()) {
                        sb.append(lastSeperator);
                    } else {
                        sb.append(" ");
                    }
                }
                i++;
            }
       }
        return sb.toString();
    }

    /**
     * Compares the written-out pattern with the four built-in regional patterns for the same
     * locale, starting with SSN, and caches the first match, or NONE when none matches.
     */
    public RegionalType getRegionalType(){
        if(this.regionalType==null){
            regionalType=RegionalType.NONE;
            String patternStr=getLocalizedPatternString();
            Locale locale = getLocale();
            if(patternStr.equals(getSSNPattern(locale).getLocalizedPatternString())){
                regionalType=RegionalType.SSN;
            }else if(patternStr.equals(getZip_4Pattern(locale).getLocalizedPatternString())){
                regionalType=RegionalType.ZIPCODE4;
            }else if(patternStr.equals(getPhonePattern(locale).getLocalizedPatternString())){
                regionalType=RegionalType.PHONENUMBER;
            }else if(patternStr.equals(getZipPattern(locale).getLocalizedPatternString())){
                regionalType=RegionalType.ZIPCODE;
            }         
        }
        return regionalType;
    }

    /**
     * Prints the condition and strips the currVal name from it, so a condition parsed from >=0
     * prints back without that name. An unparsable condition returns its stored raw text, also
     * with currVal removed.
     */
    public static String getConditionStringFromConditionalExpression(Node condNode) {
        String conditionString;
        Jep jep = Workbook.getJepForOtherActions();
        if (condNode instanceof ASTParseErrorNode) {
            conditionString = ((ASTParseErrorNode) condNode).getNonParsableFormulaString();
        } else {
            conditionString = jep.getPrintVisitor().toString(condNode);

        }
        conditionString = conditionString.replace("currVal", "");
        return conditionString;
    }

    /**
     * Prefixes the condition with the currVal variable so it parses as a comparison. A parse
     * failure becomes an ASTParseErrorNode holding the text, which getConditionalPattern skips.
     */
    public static Expression getConditionalExpressionFromConditionString(String condString) {
        Node node;
        Jep jep = Workbook.getJepForOtherActions();
        String conditionString = "currVal" + condString;
        try {
            node = jep.parse(conditionString);
        } catch (ParseException ex) {
            node = new ASTParseErrorNode(conditionString);
        }
        Expression expr = new ExpressionImpl(node);
        return expr;
    }
    /**
     * Regional formats recognised by getRegionalType, each with a display string.
     */
    public enum RegionalType{
        NONE("none"),
        SSN("SSN"),
        ZIPCODE4("ZipCode4"),
        PHONENUMBER("PhoneNumber"),
        ZIPCODE("ZipCode");
        ;
        private final String regionalTypeString;
        private RegionalType(String type){
            this.regionalTypeString = type;
        }
        public String getString(){
            return this.regionalTypeString;
        }
    }

}
