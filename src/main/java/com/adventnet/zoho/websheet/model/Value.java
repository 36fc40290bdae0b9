/*
 * Represents one typed spreadsheet cell value and converts between raw user text, stored objects
 * and locale-formatted display strings. Text enters through getInstance(String, Locale) or
 * parseAsValueObject. That code screens out booleans, forced strings and long or multiline text,
 * then picks a numeric type from the symbols in the text and hands it to the private getValue,
 * which tries locale regex patterns and falls back to date parsing. Typed objects enter through
 * getInstance(Type, Object), which checks the pairing and reuses shared instances for booleans,
 * errors and empty values. The constructor normalises storage, and getValueString formats numbers
 * and dates per locale, caching the last result in an inner object.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil.DateFormatType;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.functions.Round;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.commons.math.fraction.FractionFormat;

import static com.adventnet.zoho.websheet.model.Cell.Type.BOOLEAN;
import static com.adventnet.zoho.websheet.model.Cell.Type.UNDEFINED;
import static com.adventnet.zoho.websheet.model.ext.ZSDate.TimeType.DURATION;
import static java.util.logging.Level.INFO;

/**
 * The stored type and object never change after construction; the only mutable field is the
 * display-string cache.
 */
public class Value implements Cloneable, Comparable<Value> {

    public static final Logger LOGGER = Logger.getLogger(Value.class.getName());

    /**
     * Shared instance for empty cells; getInstance with UNDEFINED and parsing of null text both
     * return it.
     */
    public static final Value EMPTY_VALUE = new Value(UNDEFINED, null);

    /**
     * Shared boolean instances, so getInstance and parsing return the same two objects for every
     * true or false value.
     */
    private static final Value VALUE_BOOLEAN_TRUE = new Value(BOOLEAN, Boolean.TRUE);
    private static final Value VALUE_BOOLEAN_FALSE = new Value(BOOLEAN, Boolean.FALSE);

    /**
     * Numeric types need a Number, date types a Date, ERROR a Throwable or Cell.Error, STRING a
     * String or ZSString and UNDEFINED null; any type not listed in the switch accepts any object.
     */
    private static boolean isTypeValueMatch(final Type type, final Object value) {
        switch (type) {
            case BOOLEAN:
                return value instanceof Boolean;
            case CURRENCY:
            case FLOAT:
            case FRACTION:
            case PERCENTAGE:
            case SCIENTIFIC:
                return value instanceof Number;
            case DATE:
            case DATETIME:
            case TIME:
                return value instanceof Date;
            case ERROR:
                return value instanceof Throwable || value instanceof Error;
            case STRING:
                return value instanceof String || value instanceof ZSString;
            case UNDEFINED:
                return value == null;
        }
         return true;
    }

    /**
     * Rejects mismatched pairs with IllegalArgumentException, so for example (FLOAT, "12") fails
     * instead of storing text under a number type.
     */
    public static Value getInstance(final Type type, final Object value) {
        if (!isTypeValueMatch(type, value)) {
            throw new IllegalArgumentException(//should be fixed
                    "Shoule be fixed : TYPE - VALUE mismatch >>> " + type + " : " + value);
        }

        switch (type) {
            case BOOLEAN:
                // Booleans reuse the two shared constants rather than creating new objects.
                return ((Boolean) value).booleanValue() ? VALUE_BOOLEAN_TRUE : VALUE_BOOLEAN_FALSE;
            case ERROR:
                Cell.Error error = null;
                if (value instanceof Throwable) {
                    // Matches the throwable's message against each error's string; if several
                    // match, the last one in enum order wins.
                    for (final Error nerror : Error.values()) {
                        if (nerror.getErrorString().equals(((Throwable) value).getMessage())) {
                            error = nerror;
                        }
                    }
                    // A message matching no known error is logged and mapped to UNKNOWN_ERROR
                    // rather than failing.
                    if (error == null) {
                        LOGGER.log(Level.INFO, " Using unknownError for error string {0}", value);
                        error = Error.UNKNOWN_ERROR;
                    }
                } else {
                    error = (Error) value;
                }

                // Errors resolve to the Value that the Cell.Error itself supplies, not to a new
                // instance.
                return error.getValueObject();
            case UNDEFINED:
                return EMPTY_VALUE;
            default:
                break;
        }

        // Remaining types such as numbers, dates and strings get a new instance, whose constructor
        // normalises the object.
        return new Value(type, value);
    }

    /**
     * Parses user text with no date format preference; see parseAsValueObject.
     */
    public static Value getInstance(final String str, final Locale locale) {
        return Value.getInstance(str, locale, null);
    }

    public static Value getInstance(final String str, final Locale locale, final DateFormatType dataFormatType) {
        return parseAsValueObject(str, locale, dataFormatType);
    }

    /**
     * Use {@link #getInstance} method directly unless necessary.
     */
    @Deprecated
    public Value(Type type, Object value) {
        // Plain Dates are rewrapped as ZSDate carrying this type, so later comparisons and
        // formatting see the date together with its type.
        if (value instanceof Date && !(value instanceof ZSDate)) {
            value = new ZSDate(((Date) value).getTime(), type);
        } else if (value instanceof String) {
            // Raw strings are wrapped as ZSString with the flag false; text parsed with a leading
            // apostrophe arrives already wrapped with true.
            value = new ZSString((String) value, false);
        }

        if (value instanceof Number) {
            // Every Number, including an Integer or Long, is stored as a Double rounded by
            // roundTo15DP; compareTo relies on this when it casts numeric values to Double.
            value = roundTo15DP((Number) value);
            // Since 0.0 == -0.0 holds, either zero is replaced with positive 0.0, so a negative
            // zero is never stored.
            if (((Double) value).doubleValue() == -0.0) {
                value = 0.0;
            }
        }

        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    /**
     * Unwraps internal holders: STRING returns the base string of the ZSString and ERROR returns
     * the error's Throwable; getRawValue gives the stored object itself.
     */
    public Object getValue() {
        final Object value = this.value;
        if (type.equals(Cell.Type.STRING)) {
            return ((ZSString) value).getBaseStringValue();
        } else if (type.equals(Cell.Type.ERROR)) {
            return ((Cell.Error) value).getThrowableObject();
        }
        return value;
    }

    public Object getRawValue() {
        return this.value;
    }

    /**
     * Values are equal when their types match and the toString forms of getValue agree; two
     * UNDEFINED values are always equal, and a null value on either side makes them unequal. For
     * example FLOAT 2.5 equals FLOAT 2.5 but not CURRENCY 2.5.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Value)) {
            return false;
        }
        Value other = (Value) obj;
        if (getType() != other.getType()) {
            return false;
        }
        if (getType() == Cell.Type.UNDEFINED) {
            return true;
        }

        if (other.getValue() != null && getValue() != null
                && getValue().toString().equals(other.getValue().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Combines the hash of the type with that of getValue, starting from 7 and multiplying by 89
     * before each step.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + Objects.hashCode(getType());
        hash = 89 * hash + Objects.hashCode(getValue());
        return hash;
    }

    /**
     * Turns raw cell text into a Value. The early checks run in a fixed order. Null gives
     * EMPTY_VALUE, and "true" or "false" in any case gives a shared boolean. A leading apostrophe
     * forces a string without the apostrophe. Text over 255 characters or containing a newline
     * stays a string. Only then is the trimmed text sniffed for number symbols.
     */
    public static Value parseAsValueObject(final String value, Locale locale, final DateFormatType dataFormatType) {

        // A null locale falls back to the engine default so the symbol lookups below never see
        // null.
        if (locale == null) {
            locale = EngineConstants.defaultLocale;
        }

        if (value == null) {
            return EMPTY_VALUE;
        }
        if ("true".equalsIgnoreCase(value)) {
            return VALUE_BOOLEAN_TRUE;
        } else if ("false".equalsIgnoreCase(value)) {
            return VALUE_BOOLEAN_FALSE;
        } else if (value.startsWith("'")) {
            /**
             * Any Cell Value that starts with "'" must be treated as String data easy parsing of
             * user data then
             */
            return Value.getInstance(Type.STRING, new ZSString(value.substring(1), true));
        } else if (value.length() > 255 || value.contains("\n")) {
            /**
             * Multiline data or data greater than 255 chars should always be a string...
             */
            return Value.getInstance(Type.STRING, value);
        }

        final String str = value.trim();
        final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        final String percentSymbol = String.valueOf(decimalFormatSymbols.getPercent());
        final Currency currency = decimalFormatSymbols.getCurrency();
        String currencySymbol = LocaleUtil.getCurrencySymbol(currency.getCurrencyCode());
        // These flags are plain substring tests, so text such as "hello" that contains an "e" is
        // first tried as scientific; when the pattern fails it still reaches date parsing and then
        // ends up as a string.
        final boolean isScientific = str.contains("e") || str.contains("E");
        final boolean isPercentage = str.endsWith(percentSymbol) || str.endsWith(percentSymbol + ")");
        boolean isCurrency = str.contains(currencySymbol);
        final boolean isFraction = str.contains("/");
        // fall back to the US dollar symbol when the locale's symbol is absent
        if (!isCurrency) {
            String usSymbol = LocaleUtil.getCurrencySymbol("USD");
            isCurrency = str.contains(usSymbol);
            if (isCurrency) {
                currencySymbol = usSymbol;
            }
        }
        Value parseValue;
        // Percent is checked first and decides the branch; with a currency symbol as well, only
        // date parsing is tried, because the STRING type skips every numeric pattern in getValue.
        if (isPercentage) {
            if (isCurrency) {
                parseValue = Value.getValue(Type.STRING, str, locale, dataFormatType, currencySymbol);
            } else if (isScientific) {
                // Drops the last character and divides the scientific result by 100 while keeping
                // the SCIENTIFIC type: "5E2%" parses 5E2 = 500 and yields 5.0.
                String newStr = str.substring(0, str.length() - 1);
                parseValue = Value.getValue(Cell.Type.SCIENTIFIC, newStr, locale, dataFormatType, currencySymbol);
                if (parseValue != null && !parseValue.getType().equals(Cell.Type.STRING)) {
                    if (parseValue.getValue() instanceof Number) {
                        parseValue = Value.getInstance(
                                parseValue.getType(),
                                ((Number) parseValue.getValue()).doubleValue() / 100.0
                        );
                    } else {
                        // A non-string result that holds no Number, as the date fallback can
                        // produce, is replaced by the untrimmed input as a string.
                        parseValue = Value.getInstance(Type.STRING, value);
                    }
                }
            } else if (isFraction) {
                // Fraction percentages become PERCENTAGE: "1/2%" parses 1/2 = 0.5 and stores
                // 0.005.
                String newStr = str.substring(0, str.length() - 1);
                parseValue = Value.getValue(Cell.Type.FRACTION, newStr, locale, dataFormatType, currencySymbol);
                if (parseValue != null && !parseValue.getType().equals(Cell.Type.STRING)) {
                    if (parseValue.getValue() instanceof Number) {
                        parseValue = Value.getInstance(
                                Type.PERCENTAGE,
                                ((Number) parseValue.getValue()).doubleValue() / 100.0
                        );
                    } else {
                        parseValue = Value.getInstance(Type.STRING, value);
                    }
                }
            } else {
                // Plain percentages go through the PERCENTAGE case, which divides by 100 inside
                // getValue.
                parseValue = Value.getValue(Cell.Type.PERCENTAGE, str, locale, dataFormatType, currencySymbol);
            }
        } else if (isScientific) {
            // Without a percent sign the priority is scientific, then fraction, then currency,
            // then plain number, so "$1/2" is tried as a fraction rather than as currency.
            parseValue = Value.getValue(Cell.Type.SCIENTIFIC, str, locale, dataFormatType, currencySymbol);
        } else if (isFraction) {
            parseValue = Value.getValue(Cell.Type.FRACTION, str, locale, dataFormatType, currencySymbol);
        } else if (isCurrency) {
            parseValue = Value.getValue(Cell.Type.CURRENCY, str, locale, dataFormatType, currencySymbol);
        } else {
            parseValue = Value.getValue(Cell.Type.UNDEFINED, str, locale, dataFormatType, currencySymbol);
        }
        Value finalParsedValue;
        // The NA error text overrides any parse result and is compared against the original input
        // ignoring case.
        if (value.equalsIgnoreCase(CellUtil.getErrorString(Cell.Error.NA))) {
            finalParsedValue = Value.getInstance(Type.ERROR, Cell.Error.NA);
        } else if (parseValue == null) {
            finalParsedValue = Value.getInstance(Type.STRING, value);
        } else {
            finalParsedValue = parseValue;
        }
        return finalParsedValue;
    }

    /**
     * Parses trimmed text as the requested type and returns null when nothing fits. Numeric types
     * are checked against locale regex patterns from LocaleUtil. If none yields a value, or a
     * ParseException escapes, the original text is tried as a date and then as an ISO-8601 date
     * time. Infinite numbers and fraction ArithmeticExceptions return null at once, skipping the
     * date attempt, while other types such as STRING go straight to it.
     */
    private static Value getValue(
            final Cell.Type type,
            final String strValue,
            final Locale locale,
            final DateFormatType dataFormatType,
            final String currencySymbol
    ) {
        String str = strValue;
        Value parsedValue = null;
        DateFormat df = null;

        if (type == Cell.Type.UNDEFINED
                || type == Cell.Type.CURRENCY
                || type == Cell.Type.FRACTION
                || type == Cell.Type.PERCENTAGE
                || type == Cell.Type.SCIENTIFIC
                || type == Cell.Type.FLOAT) {
            // Accounting-style negatives lose their parentheses and gain a minus: "(12)" becomes
            // "-12" and "$(5)" becomes "-$5", using the given currency symbol.
            if ((str.startsWith("(") && (str.endsWith(")") || str.endsWith(")" + currencySymbol) || str.endsWith(")%")))
                    || (str.startsWith(currencySymbol + "(") && str.endsWith(")"))) {
                str = "-" + str.replaceFirst("[(]", "").replaceFirst("[)]", "");
            }

            // Patterns are picked by index below: 0 for plain numbers, 1 scientific, 2 and 3
            // fractions, 4 percentages and 5 to 7 currency.
            final Pattern[] patternArray = LocaleUtil.getRegexPatternArray(locale, currencySymbol);
            Pattern pattern;
            try {
                switch (type) {
                    case FRACTION:
                        if (patternArray[2].matcher(str).matches() || patternArray[3].matcher(str).matches()) {
                            // With a leading plus, every '+' in the text is removed before the
                            // fraction is parsed.
                            if (str.startsWith("+")) {
                                str = str.replace("+", "");
                            }
                            final FractionFormat ff = new ZFractionFormat(locale);
                            String fracStr = str;
                            final StringTokenizer st = new StringTokenizer(str, " ");
                            // A mixed number with a zero whole part drops it, so "0 3/4" parses as
                            // "3/4" = 0.75; a first token that is not a number throws
                            // ParseException, caught below, which leads on to the date attempt.
                            if (st.countTokens() == 2 && NumberFormat.getNumberInstance().parse(st.nextToken()).floatValue() == 0) {
                                fracStr = st.nextToken();
                            }
                            // An ArithmeticException here returns null directly, so such text
                            // skips date parsing and becomes a string in the caller.
                            try {
                                final Double fraction = ff.parse(fracStr).doubleValue();
                                parsedValue = Value.getInstance(Type.FRACTION, fraction);
                            } catch (final ArithmeticException ex) {
                                // Not a fraction
                                return null;
                            }
                        }
                        break;
                    case CURRENCY:
                        if (patternArray[5].matcher(str).matches()
                                || patternArray[6].matcher(str).matches()
                                || patternArray[7].matcher(str).matches()) {
                            // Strips the symbol and reparses the rest as FLOAT; a FLOAT result is
                            // relabelled CURRENCY, while a date or null from that call is passed
                            // through unchanged.
                            str = str.replace(currencySymbol, "").trim();
                            Value nstr = getValue(Type.FLOAT, str, locale, dataFormatType, currencySymbol);
                            // rounding done in getValue function
                            if (nstr != null && nstr.getType() == Type.FLOAT) {
                                parsedValue = Value.getInstance(Type.CURRENCY, nstr.getValue());
                            } else {
                                parsedValue = nstr;
                            }
                        }
                        break;
                    case SCIENTIFIC:
                    case FLOAT:
                    case UNDEFINED:
                        if (type.equals(Cell.Type.SCIENTIFIC)) {
                            pattern = patternArray[1];
                        } else {
                            pattern = patternArray[0];
                        }
                        if (pattern.matcher(str).matches()) {
                            // A fresh DecimalFormat with the locale's separators; the plus prefix
                            // is set only when the text starts with "+" so such input still
                            // parses.
                            final DecimalFormat df1 = new DecimalFormat();
                            df1.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
                            if (str.startsWith("+")) {
                                df1.setPositivePrefix("+");
                            }
                            if (type.equals(Cell.Type.SCIENTIFIC)) {
                                // Normalises exponents so "1.5e+3" becomes "1.5E3", the form
                                // DecimalFormat reads as an exponent.
                                str = str.replace("e", "E").replace("E+", "E");
                            }
                            final Number d1;
                            try {
                                d1 = df1.parse(str);
                                // Overflowing input such as "1E400" parses to infinity and returns
                                // null rather than storing an infinite number.
                                if (Double.valueOf(d1.doubleValue()).isInfinite()) {
                                    return null;
                                }
                                // UNDEFINED requests are stored as FLOAT; only SCIENTIFIC keeps
                                // its own type.
                                parsedValue = Value.getInstance(
                                        type.equals(Cell.Type.SCIENTIFIC) ? Cell.Type.SCIENTIFIC : Cell.Type.FLOAT,
                                        d1
                                );
                            } catch (final ParseException ex) {
                                //Not a number
                            }
                        }
                        break;
                    case PERCENTAGE:
                        if (patternArray[4].matcher(str).matches()) {
                            // Removes every percent sign, parses the rest as FLOAT and divides by
                            // 100, so "50%" gives PERCENTAGE 0.5.
                            str = str.replace("%", "").trim();
                            Value nstr = getValue(Type.FLOAT, str, locale, dataFormatType, currencySymbol);
                            // rounding done in getValue function
                            if (nstr != null && nstr.getType() == Cell.Type.FLOAT) {
                                parsedValue = Value.getInstance(
                                        Type.PERCENTAGE,
                                        ((Number) nstr.getValue()).doubleValue() / 100.0
                                );
                            } else {
                                parsedValue = nstr;
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (final ParseException ex) {
                //Not a number Try for date/time
            }
        }

        if (parsedValue == null) {
            // The date attempt uses the untouched strValue, not the rewritten str, together with
            // the caller's preferred date format type.
            final ZSDate date = DateUtil.parseDate(strValue, locale, dataFormatType);
            if (date != null) {
                Value dateValue = Value.getInstance(date.getType(), date);
                parsedValue = dateValue;
            } else if (strValue.contains(":")) {// ISO-8601 date times are also tried
                try {
                    // The three ISO patterns go from most to least precise and use the default
                    // time zone; the first to succeed wins, and colon text that fits none leaves
                    // the result null.
                    df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S");
                    parsedValue = Value.getInstance(Cell.Type.DATETIME, df.parse(strValue));
                } catch (final ParseException ex) {
                    try {
                        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        parsedValue = Value.getInstance(Cell.Type.DATETIME, df.parse(strValue));
                    } catch (final ParseException ex1) {
                        try {
                            df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                            parsedValue = Value.getInstance(Cell.Type.DATETIME, df.parse(strValue));
                        } catch (final ParseException ex2) {
                            //String content for sure
                        }
                    }

                }

            }
        }

        return parsedValue;
    }

    @Override
    public String toString() {
        // Debug form such as "type  :  FLOAT value  : 2.5"; display text comes from getValueString
        // instead.
        return "type  :  " + this.getType() + " value  : " + this.getValue();
    }

    /**
     * Orders first by the declaration order of the types, then by the stored object of that type;
     * UNDEFINED and any unlisted type compare as equal.
     */
    @Override
    public int compareTo(Value another) {
        if (this == another) {
            return 0;
        }

        if (this.type != another.type) {
            return this.type.compareTo(another.type);
        }

        switch (this.type) {
            case BOOLEAN:
                return ((Boolean) this.value).compareTo((Boolean) another.value);
            case CURRENCY:
            case FLOAT:
            case FRACTION:
            case PERCENTAGE:
            case SCIENTIFIC:
                // The constructor stores every number as a Double, so this cast holds for each
                // numeric type.
                return ((Double) this.value).compareTo((Double) another.value);
            case DATE:
            case DATETIME:
            case TIME:
                return ((Date) this.value).compareTo((Date) another.value);
            case ERROR:
                return ((Cell.Error) this.value).compareTo((Cell.Error) another.value);
            case STRING:
                return ((ZSString) this.value).compareTo((ZSString) another.value);
            default:
        }

        return 0;
    }

    // hold the type of the cell when it is created.
    private final Type type;

    // holds a reference to an appropriate object depending upon the type
    private final Object value;

    /**
     * Holds the last formatted display string with the locale and pattern type it was built for;
     * it is replaced whenever either changes.
     */
    private valueStringForLocale valueString;

    /**
     * Snapshot of one formatted string. Construction rejects a null locale and any value that is
     * neither a number nor a date type, and records a null pattern type as UNDEFINED.
     */
    private class valueStringForLocale {

        private final Locale locale;
        private final Cell.Type patternType;
        private final String valueString;

        private valueStringForLocale(Locale l, Cell.Type t, final Value value) {
            if (l == null) {
                throw new IllegalArgumentException("Cannot create valueStringForLocale instance with NULL locale");
            }

            if (value.getType().isNumberType() || value.getType().isDateType()) {
                this.locale = l;
                this.patternType = t == null ? Cell.Type.UNDEFINED : t;
                this.valueString = getValueString(value);
            } else {
                throw new IllegalArgumentException("NO need to cache ValueString for Types other than number and date. Hence not allowing to create an instance.");
            }
        }

        /**
         * Chooses a Format from the value and the pattern type and applies it; the kind of stored
         * object decides between number and date formatting, unless a date pattern type first
         * turns a number into a date.
         */
        private String getValueString(final Value value) {
            Object valObj = value.getValue();

            // A number shown under a date pattern type is converted through DateUtil, so serial
            // numbers display as dates.
            if ((patternType.equals(Cell.Type.DATETIME) || patternType.equals(Cell.Type.DATE) || patternType.equals(Cell.Type.TIME)) && valObj instanceof Number) {
                valObj = DateUtil.convertNumberToDate((Number) valObj);
            }

            final Format format;
            if (valObj instanceof Number) {
                final Number number = (Number) valObj;
                // Magnitudes beyond 1E17 use scientific notation with up to 14 fraction digits, so
                // 2.5E18 shows as "2.5E18".
                if (number.doubleValue() > 1E17 || number.doubleValue() < -1E17) {
                    format = new DecimalFormat("0.##############E00", DecimalFormatSymbols.getInstance(locale));
                } else {
                    final NumberFormat numFormat = NumberFormat.getNumberInstance(locale);
                    format = numFormat;
                    // For percentage patterns the number is multiplied by 100 through getInstance,
                    // which rounds away float noise, and "%" is appended: 0.125 shows as "12.5%".
                    if (this.patternType == Cell.Type.PERCENTAGE) {
                        final DecimalFormat df = (DecimalFormat) format;
                        df.setPositiveSuffix("%");
                        df.setNegativeSuffix("%");
                        final Value value1 = Value.getInstance(Cell.Type.FLOAT, number.doubleValue() * 100);
                        valObj = (Number) value1.getValue();
                    }

                    // Grouping is off and up to 15 fraction digits are kept, so 1234.5 shows as
                    // "1234.5" rather than "1,234.5" in an English locale.
                    numFormat.setGroupingUsed(false);
                    numFormat.setMinimumFractionDigits(0);
                    numFormat.setMaximumFractionDigits(15);
                }
            } else {
                Type t = this.patternType;

                // Under a DATE pattern, a FLOAT whose date type is not DATE, and any TIME or
                // DATETIME value, is shown with date and time so no time part is lost.
                if (t == Cell.Type.DATE) {
                    switch (value.getType()) {
                        case FLOAT:
                            Number number = (Number) value.getValue();
                            Type type = DateUtil.getDateType(number);
                            t = Cell.Type.DATE;
                            if (type != t) {
                                t = Cell.Type.DATETIME;
                            }
                            break;
                        case TIME:
                        case DATETIME:
                            t = Cell.Type.DATETIME;
                            break;
                        default:
                            break;
                    }
                }

                // Times use LocaleUtil's default time format in duration mode, and date times use
                // MEDIUM date and time styles; everything else falls to the MEDIUM date style, so
                // a date value shown under a number pattern type still formats as a date.
                switch (t) {
                    case TIME:
                        format = LocaleUtil.getDefaultTimeFormat(locale, true, DURATION);
                        break;
                    case DATETIME:
                        format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
                        break;
                    default:
                        format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
                }
            }

            return format.format(valObj);
        }

    }

    /**
     * Formats with the value's own type as the pattern type.
     */
    public String getValueString(final Locale locale) {
        return getValueString(locale, getType());
    }

    /**
     * Returns "" for UNDEFINED, the error text for ERROR, "TRUE" or "FALSE" for booleans and the
     * base text for strings. Numbers and dates go through the cached formatter, and any other type
     * is logged and falls back to toString.
     */
    public String getValueString(final Locale locale, final Cell.Type patternType) {
        if (getType().equals(Cell.Type.UNDEFINED)) {
            return "";
        }

        if (getType() == Cell.Type.ERROR) {
            return ((Cell.Error) value).getErrorString();
        } else if (getValue() instanceof Boolean) {
            return getValue().toString().toUpperCase();
        }

        if (getType() == Cell.Type.STRING) {
            return getValue().toString();
        }

        if (!getType().isDateType() && !getType().isNumberType()) {
            LOGGER.log(INFO, "SHOULD BE FIXED : Type {0} is not handled in getValueString function....", getType());
            return getValue() != null ? getValue().toString() : "";
        }

        // Caching according the no: of locale, if the locale is not change, it will return the same object
        if (valueString == null || !valueString.locale.equals(locale) || valueString.patternType != patternType) {
            // A null locale reaches the cache constructor here and raises
            // IllegalArgumentException.
            valueString = new valueStringForLocale(locale, patternType, this);
        }
        return valueString.valueString;

    }

    /**
     * Splits off any exponent first, so "1.2345678901234567E-5" rounds only its mantissa and the
     * exponent is reattached before parsing back to a Double.
     */
    public static Double roundTo15DP(Number value) {
        String str = value.toString();
        int epos = str.indexOf("E");
        String exp = "";
        if (epos != -1) {
            exp = str.substring(epos);
            str = str.substring(0, epos);
        }
        str = roundTo15DP(str);
        return Double.parseDouble(epos != -1 ? str + exp : str);
    }

    /**
     * Limits the text to 16 characters: with the dot at pos, 15 - pos fraction digits remain, and
     * the digit at index 16 decides between cutting and rounding up. For 0.30000000000000004 pos
     * is 1, the 17 fraction digits exceed 14 and index 16 holds '0', so the text is cut to
     * "0.30000000000000", which parses as 0.3.
     */
    private static String roundTo15DP(String valueStr) {

        int pos = valueStr.indexOf(".");
        // Text without a decimal point is returned unchanged.
        if (pos != -1) {
            final String fraction = valueStr.substring(pos + 1, valueStr.length());
            if (fraction.length() > 15 - pos) {
                if (valueStr.charAt(15 + 1) >= '5') {
                    // A deciding digit of 5 or more sends the whole number to Round.roundUp with
                    // 15 - pos decimal places.
                    Double valueD = Round.roundUp(Double.valueOf(Double.parseDouble(valueStr)), 15 - pos);
                    valueStr = valueD.toString();
                } else {
                    valueStr = valueStr.substring(0, 15 + 1);
                }
            }
        }

        return valueStr;
    }

}
