/*
 * Builds locale-dependent formats and parsing aids from java.text: number, scientific, currency,
 * accounting, date and time formats, the Pattern each cell type gets when no format is given, the
 * date symbols and regular expressions used to read typed input, and formula text in a locale's
 * decimal convention. The date builders all depend on getDateFormatType, which reads the day,
 * month and year order from the JDK's short date pattern. getDefaultPattern sends each cell type
 * to one of these builders. The class holds no fields, so the methods can be called in any order.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.style.Pattern;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Locale dependent conventions of the engine: number, currency, date and time formats, the
 * patterns that recognise typed-in numbers, and function names.
 * <p>No localized function name lists are shipped, so function names stay in English.</p>
 */
public class LocaleUtil {

    public static Locale getLocale(String language, String country) {
        // Nulls become empty strings because the Locale constructor throws NullPointerException on
        // a null argument.
        return new Locale(language == null ? "" : language, country == null ? "" : country);
    }

    /**
     * The order of day, month and year in the locale's short date format.
     */
    public static DateUtil.DateFormatType getDateFormatType(Locale locale) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        // The pattern is lowercased so that the month letter 'M' is found as 'm'. A format that is
        // not a SimpleDateFormat falls back to "m/d/y", which yields MDY.
        String p = df instanceof SimpleDateFormat ? ((SimpleDateFormat) df).toPattern().toLowerCase() : "m/d/y";
        // For example, "dd.MM.yy" lowercases to "dd.mm.yy", giving d=0, m=3 and y=6, so the result
        // is DMY; "y/M/d" gives YMD. A letter that is missing indexes as -1.
        int d = p.indexOf('d'), m = p.indexOf('m'), y = p.indexOf('y');
        // Year first needs y to come before both m and d; a missing m or d (-1) makes this test
        // fail.
        if (y >= 0 && y < m && y < d) {
            return DateUtil.DateFormatType.YMD;
        }
        // If d is missing, or m is missing (-1), this test fails and the order falls through to
        // MDY.
        if (d >= 0 && d < m) {
            return DateUtil.DateFormatType.DMY;
        }
        return DateUtil.DateFormatType.MDY;
    }

    public static DecimalFormat getDefaultNumberFormat(Locale locale) {
        // The pattern allows up to ten fraction digits, and the separators come from the locale,
        // so 1234.5 prints as "1234,5" in a comma-decimal locale.
        DecimalFormat df = new DecimalFormat("#,##0.##########", new DecimalFormatSymbols(locale));
        // Grouping is switched off despite the ",##" in the pattern, so 1234.5 prints as "1234.5"
        // rather than "1,234.5".
        df.setGroupingUsed(false);
        return df;
    }

    public static DecimalFormat getDefaultScientificFormat(Locale locale) {
        // The exponent always has at least two digits, so 12345 formats as "1.23E04".
        return new DecimalFormat("0.00E00", new DecimalFormatSymbols(locale));
    }

    public static DateFormat getDefaultDateFormat(Locale locale, boolean addDay, boolean addYear) {
        return new SimpleDateFormat(DateUtil.getDefaultDateFormatString(getDateFormatType(locale), addDay, addYear), locale);
    }

    public static DateFormat getDefaultTimeFormat(Locale locale, boolean addSeconds, ZSDate.TimeType timeType) {
        // SimpleDateFormat would print the square brackets as literal text, so they are removed
        // first.
        String p = DateUtil.getDefaultTimeFormatString(addSeconds, timeType).replace("[", "").replace("]", "");
        return new SimpleDateFormat(p, locale);
    }

    public static Currency getCurrencyInstance(Locale locale) {
        // Currency.getInstance throws IllegalArgumentException when the locale has no supported
        // country, for example a language-only locale; such locales get the US dollar.
        try {
            return Currency.getInstance(locale);
        } catch (IllegalArgumentException e) {
            return Currency.getInstance(Locale.US);
        }
    }

    /**
     * The symbol of a currency code as written in its own country, e.g. "USD" gives "$".
     */
    public static String getCurrencySymbol(String currencyCode) {
        // The code must be a valid ISO 4217 code, since an unknown code throws
        // IllegalArgumentException here.
        Currency currency = Currency.getInstance(currencyCode);
        // The first locale with a country whose currency matches decides the symbol, so for a
        // currency shared by several countries the result depends on the JDK's locale order.
        for (Locale l : Locale.getAvailableLocales()) {
            if (!l.getCountry().isEmpty()) {
                try {
                    if (currency.equals(Currency.getInstance(l))) {
                        return currency.getSymbol(l);
                    }
                } catch (IllegalArgumentException e) {
                    // locale without a currency
                }
            }
        }
        // If no country uses this currency, the symbol comes from the default locale.
        return currency.getSymbol();
    }

    public static String getCurrencySymbol(Locale locale) {
        // A locale without a supported currency resolves to the US dollar and so to its symbol.
        return getCurrencySymbol(getCurrencyInstance(locale).getCurrencyCode());
    }

    /**
     * The accounting format of the currency: the symbol before the amount, negative amounts in
     * brackets when requested.
     */
    public static SpecialFormat getDefaultAccountingFormat(Locale locale, Locale currencyLocale, boolean isNegative) {
        DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(locale));
        // The symbol comes from currencyLocale when one is given, otherwise from locale; the null
        // currencyLocale itself is still passed on below.
        String symbol = getCurrencySymbol(currencyLocale == null ? locale : currencyLocale);
        // For negatives, "(" is joined to the symbol and ")" is passed as the closing text;
        // otherwise the symbol alone is passed.
        return new SpecialFormat(null, isNegative ? "(" + symbol : symbol, isNegative ? ")" : null, df, null, 1, currencyLocale);
    }

    /**
     * The format a value of the type gets when no format is given.
     */
    public static Pattern getDefaultPattern(Cell.Type type, Locale locale, Locale functionLocale, boolean isSymmetric, boolean isDist, boolean isTimeDisabled, ZSDate.TimeType timeType) {
        // Percentage, scientific, date, time, datetime and plain number formats use this locale;
        // currency and string formats use locale itself.
        Locale fl = functionLocale == null ? locale : functionLocale;
        Format format;
        switch (type) {
            case PERCENTAGE:
                format = new DecimalFormat("0.00%", new DecimalFormatSymbols(fl));
                break;
            case CURRENCY:
                format = new DecimalFormat("\u00A4#,##0.00", new DecimalFormatSymbols(locale));
                ((DecimalFormat) format).setCurrency(getCurrencyInstance(locale));
                break;
            case SCIENTIFIC:
                format = getDefaultScientificFormat(fl);
                break;
            case DATE:
                format = getDefaultDateFormat(fl, true, true);
                break;
            case TIME:
                // Disabling time drops the seconds, and a null time type means the 24-hour clock.
                format = getDefaultTimeFormat(fl, !isTimeDisabled, timeType == null ? ZSDate.TimeType.TWENTY_FOUR_HR : timeType);
                break;
            case DATETIME:
                format = new SimpleDateFormat(DateUtil.getDefaultDateTimeFormatString(getDateFormatType(fl), true, true, !isTimeDisabled,
                        timeType == null ? ZSDate.TimeType.TWENTY_FOUR_HR : timeType).replace("[", "").replace("]", ""), fl);
                break;
            case STRING:
                format = new java.text.MessageFormat("{0}", locale);
                break;
            case BOOLEAN:
                format = new com.adventnet.zoho.websheet.model.ext.BooleanFormat();
                break;
            case ERROR:
                format = new com.adventnet.zoho.websheet.model.ext.ZSErrorFormat();
                break;
            default:
                // Any type without its own case gets the plain number format.
                format = getDefaultNumberFormat(fl);
                break;
        }
        // The Pattern records locale even when the format was built with the function locale.
        return new Pattern(type, locale, format, null);
    }

    public static Pattern getDefaultPattern(Cell.Type type, Locale locale, Locale functionLocale) {
        // Defaults are used: time enabled, 24-hour clock, and both symmetric flags false.
        return getDefaultPattern(type, locale, functionLocale, false, false, false, ZSDate.TimeType.TWENTY_FOUR_HR);
    }

    /**
     * Day names (code 0), the PM (1) and AM (14) markers and month names (2 to 13), full and
     * short, longest first so that "January" is tried before "Jan".
     */
    public static Object[][] getDateFormatSymbols(Locale locale) {
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        List<Object[]> list = new ArrayList<Object[]>();
        for (String[] names : new String[][]{dfs.getWeekdays(), dfs.getShortWeekdays()}) {
            for (String n : names) {
                // Index 0 of the weekday arrays is empty, so that slot is skipped.
                if (n != null && !n.isEmpty()) list.add(new Object[]{n, 0});
            }
        }
        String[] ampm = dfs.getAmPmStrings();
        // Index 0 of the AM/PM strings is AM and index 1 is PM, so they take codes 14 and 1
        // respectively.
        list.add(new Object[]{ampm[1], 1});
        list.add(new Object[]{ampm[0], 14});
        String[] months = dfs.getMonths(), shortMonths = dfs.getShortMonths();
        // getMonths may hold a thirteenth, empty entry, so only the first twelve months are read.
        for (int i = 0; i < 12; i++) {
            list.add(new Object[]{months[i], i + 2});
            // A short month equal to its full name, such as "May" in English, is added only once.
            if (!shortMonths[i].equals(months[i])) list.add(new Object[]{shortMonths[i], i + 2});
        }
        // The sort is stable, so names of equal length keep their insertion order.
        list.sort(Comparator.comparingInt((Object[] o) -> -((String) o[0]).length()));
        return list.toArray(new Object[0][]);
    }

    /**
     * Patterns of typed-in numbers: 0 number, 1 scientific, 2 mixed fraction, 3 fraction,
     * 4 percentage, 5 to 7 currency (symbol before, after, sign before symbol).
     */
    public static java.util.regex.Pattern[] getRegexPatternArray(Locale locale, String currencySymbol) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        // Pattern.quote is needed because a '.' separator would otherwise match any character.
        String dec = java.util.regex.Pattern.quote(String.valueOf(dfs.getDecimalSeparator()));
        String grp = java.util.regex.Pattern.quote(String.valueOf(dfs.getGroupingSeparator()));
        String cur = java.util.regex.Pattern.quote(currencySymbol == null ? "" : currencySymbol);
        // The integer part is either groups of three digits joined by the grouping separator, or
        // plain digits; an optional decimal part follows. In German, "1.234,5" matches.
        String num = "(\\d{1,3}(" + grp + "\\d{3})+|\\d*)(" + dec + "\\d*)?";
        String signedNum = "[+-]?" + num;
        return new java.util.regex.Pattern[]{
            java.util.regex.Pattern.compile(signedNum),
            java.util.regex.Pattern.compile("[+-]?\\d*(" + dec + "\\d*)?[eE][+-]?\\d+"),
            java.util.regex.Pattern.compile("[+-]?\\d+\\s+\\d+/\\d+"),
            java.util.regex.Pattern.compile("[+-]?\\d+/\\d+"),
            java.util.regex.Pattern.compile("[+-]?\\s*" + num + "\\s*%|%\\s*[+-]?" + num),
            java.util.regex.Pattern.compile("[+-]?\\s*" + cur + "\\s*" + signedNum),
            java.util.regex.Pattern.compile(signedNum + "\\s*" + cur),
            java.util.regex.Pattern.compile("[+-]\\s*" + cur + "\\s*" + num),
        };
    }

    public static java.util.regex.Pattern[] getRegexPatternArray(Locale locale) {
        return getRegexPatternArray(locale, getCurrencySymbol(locale));
    }

    /**
     * English and localized function names for the locale; null as no lists are shipped.
     */
    public static Object[] getFunctionNames(Locale locale) {
        return null;
    }

    public static String getLocalizedFunctionName(String functionName, Locale locale) {
        Object[] names = getFunctionNames(locale);
        // getFunctionNames returns null, so the name is currently returned unchanged. A list would
        // hold English names at index 0 and localized names at the same positions at index 1.
        if (names != null) {
            int idx = ((List<String>) names[0]).indexOf(functionName);
            if (idx >= 0) {
                return ((List<String>) names[1]).get(idx);
            }
        }
        return functionName;
    }

    /**
     * Writes an English formula in the locale's conventions: in comma-decimal locales the
     * decimal point outside string literals becomes ','.
     */
    public static String getLocalizedFormula(String formula, Locale locale) {
        char decimalSeparator = new DecimalFormatSymbols(locale).getDecimalSeparator();
        // A null formula, or a locale whose decimal separator is not a comma, is returned as it
        // stands.
        if (decimalSeparator != ',' || formula == null) {
            return formula;
        }
        StringBuilder sb = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < formula.length(); i++) {
            char c = formula.charAt(i);
            if (c == '"') {
                // A doubled quote inside a literal toggles the flag twice, so the text stays
                // inside the string.
                inString = !inString;
            }
            // A dot is replaced only with a digit on each side: "=A1*1.5" becomes "=A1*1,5", while
            // "Sheet1.A1" and ".5" are left as they are.
            boolean decimalPoint = !inString && c == '.' && i > 0 && Character.isDigit(formula.charAt(i - 1))
                    && i + 1 < formula.length() && Character.isDigit(formula.charAt(i + 1));
            sb.append(decimalPoint ? ',' : c);
        }
        return sb.toString();
    }
}
