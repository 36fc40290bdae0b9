/*
 * Holds one number style, meaning its attributes, its ordered number elements and its conditional
 * map styles, and turns them on first use into a Pattern for a given workbook. getPattern runs
 * initPattern only once. initPattern resolves a locale and builds a java.text Format from the
 * elements according to the cell type: a number format, a date/time or duration format, or a
 * message format for text. It then adds a conditional pattern for each map style whose target
 * style resolves in the workbook. getAttributes and getValues form index-aligned name and value
 * arrays. clone and absoluteClone give copies whose lists and nested styles are copied rather than
 * shared.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements Cloneable so that clone can start from Object.clone's field-by-field copy and then
 * replace the shared lists and nested styles.
 */
public class NumberStyle implements Cloneable {

    public static Logger logger = Logger.getLogger(NumberStyle.class.getName());

    /**
     * language and country may stay null, and initPattern then falls back to the workbook's
     * function locale separately for each.
     */
    private String styleName, displayName, language, country, title, formatSource;

    /**
     * Selects the branch in initPattern, so it must be set before the first getPattern call; a
     * null value fails at that switch.
     */
    private Cell.Type type; //currency, date, fraction etc.

    /**
     * Each entry is turned into a conditional pattern on the built Pattern, provided its apply
     * style can be found by name in the workbook.
     */
    private List<MapStyle> mapStyleList = new ArrayList<>();

    /**
     * Built lazily by initPattern and then cached; it stays null for types that the switch does
     * not handle.
     */
    private Pattern pattern;

    /**
     * Order matters: initNumberFormat uses an element's position relative to the number element to
     * decide whether text goes into the prefix or the suffix.
     */
    private List<NumberElement> numberElementList = new ArrayList<>();

    private TextStyle textStyle = null;

    /**
     * Kept as a string and parsed with Boolean, so null or any text other than "true"
     * (case-insensitive) counts as false.
     */
    private String autoOrder;

    /**
     * Only has an effect when the type is CURRENCY, both in initNumberFormat and in getValues.
     */
    private boolean isAccountingFormat = false;

    private boolean isStyleVolatile = false;
    /**
     * When false, date/time styles are built as a duration format and the leading elapsed unit is
     * bracketed in the generated pattern.
     */
    private boolean isTruncateOnOverflow = true;

    /**
     * Once true it is never reset in this class, so setters called after the first getPattern
     * leave the cached pattern unchanged.
     */
    private boolean isPatternInitialized = false;

    public void setType(Cell.Type type) {
        this.type = type;
    }

    public void setAccountingBoolean(boolean isAccountingFormat) {
        this.isAccountingFormat = isAccountingFormat;
    }

    /**
     * Builds the Pattern once per instance. The locale takes each of language and country from
     * this style, or otherwise from the workbook's function locale. For example, language null
     * with country "DE" under a function locale en_US resolves via LocaleUtil with ("en", "DE").
     * Map styles are resolved through the workbook's registry, which may recursively initialize
     * the referenced styles.
     */
    private void initPattern(Workbook workbook) {
        if (!isPatternInitialized) {
            String patternStringFromParser = null;
            boolean autoOrder = false;
            // The text style's colour is handed to Pattern as its parser pattern string; with no
            // text style, null is passed.
            if (getTextStyle() != null) {
                patternStringFromParser = getTextStyle().getColor();
            }
            if (getAutoOrder() != null) {
                autoOrder = Boolean.parseBoolean(getAutoOrder());
            }
            Locale functionLocale = workbook.getFunctionLocale();
            Locale finalLocale = LocaleUtil.getLocale(getLanguage() == null ? functionLocale.getLanguage() : getLanguage(), getCountry() == null ? functionLocale.getCountry() : getCountry());
            // A type outside these cases leaves pattern null, and getPattern then returns null.
            switch (getType()) {
                case DATE:
                case TIME:
                case DATETIME:
                    pattern = new Pattern(type, finalLocale, initDateTimeFormat(finalLocale), patternStringFromParser, autoOrder, isStyleVolatile(), false);
                    break;
                case FLOAT:
                case PERCENTAGE:
                case SCIENTIFIC:
                case CURRENCY:
                case FRACTION:
                    pattern = new Pattern(getType(), finalLocale, initNumberFormat(finalLocale), patternStringFromParser, autoOrder, isStyleVolatile(), isAccountingFormat);
                    break;
                case STRING:
                    pattern = new Pattern(Cell.Type.STRING, finalLocale, initTextFormat(finalLocale), patternStringFromParser, autoOrder, isStyleVolatile(), false);
                    break;
            }
            // Styles whose name contains "P" get neither setNumberStyle nor conditional patterns;
            // getStyleName must be non-null here whenever a pattern was built.
            if (pattern != null && !getStyleName().contains("P")) {
                pattern.setNumberStyle(this, workbook);
                if (!getMapStyleList().isEmpty()) {
                    Iterator<MapStyle> itr = getMapStyleList().iterator();
                    while (itr.hasNext()) {
                        MapStyle mapStyle = itr.next();
                        // Only the apply style's name is used; the live style is fetched from the
                        // workbook so that its own cached Pattern is shared.
                        String applyStyleName = ((NumberStyle) mapStyle.getApplyStyle()).getStyleName();
                        if (applyStyleName != null) {
                            NumberStyle applyStyle = workbook.getNumberStyle(applyStyleName);
                            if (applyStyle != null) {
                                Pattern applyPattern = applyStyle.getPattern(workbook);
                                if (applyPattern != null) { //for no format applystyle
                                    // The condition text loses its "value()" call, so a condition
                                    // written as "value()>=0" is passed on as ">=0".
                                    pattern.addConditionalPatternFromParser(mapStyle.getConditionToWrite(workbook).replace("value()", ""), applyPattern);
                                }
                            }
                        }
                    }
                }
            }
            // Set even when pattern stays null, so an unsupported type is not retried on later
            // calls.
            this.isPatternInitialized = true;
        }
    }

    public Cell.Type getType() {
        return this.type;
    }

    public TextStyle getTextStyle() {
        return this.textStyle;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public List<MapStyle> getMapStyleList() {
        return this.mapStyleList;
    }

    public void addMapStyle(MapStyle mapStyle) {
        this.mapStyleList.add(mapStyle);
    }

    public List<NumberElement> getNumberElementList() {
        return this.numberElementList;
    }

    public void addNumberElement(NumberElement numberElement) {
        this.numberElementList.add(numberElement);
    }

    /**
     * Index-aligned with getValues; toString pairs the two arrays by position, so adding an
     * attribute needs a value at the same index.
     */
    public String[] getAttributes() {
        return new String[]{"style:name", "style:display-name", "number:language", "number:country", "number:title", "style:volatile", "number:format-source", "number:automatic-order", "number:truncate-on-overflow", "number:is-accounting"};
    }

    public String[] getValues() {
        // When automatic ordering is on, language and country are left out (null) and
        // automatic-order is written as "true".
        boolean isAutoOrder = Boolean.valueOf(Utility.masknull(getAutoOrder(), "false"));
        // A null entry marks the attribute as absent. volatile appears only when true,
        // truncate-on-overflow only when false, and is-accounting only for an accounting currency
        // style.
        return new String[]{getStyleName(), getDisplayName(), isAutoOrder ? null : getLanguage(), isAutoOrder ? null : getCountry(), getTitle(), !isStyleVolatile() ? null : "true", getFormatSource(), isAutoOrder ? "true" : null, isTruncateOnOverflow() ? null : "false", (this.getType() == Cell.Type.CURRENCY && isAccountingFormat) ? "true" : null};
    }

    public String getStyleName() {
        return this.styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isStyleVolatile() {
        return isStyleVolatile;
    }

    public void setStyleVolatile(boolean isStyleVolatile) {
        this.isStyleVolatile = isStyleVolatile;
    }

    public String getAutoOrder() {
        return autoOrder;
    }

    public void setAutoOrder(String autoOrder) {
        this.autoOrder = autoOrder;
    }

    public String getFormatSource() {
        return this.formatSource;
    }

    public void setFormatSource(String formatSource) {
        this.formatSource = formatSource;
    }

    /**
     * Walks the number elements in order and collects a DecimalFormat from the number element,
     * plus prefix and suffix text, embedded texts, space indexes, fill-character settings and a
     * display factor. It returns the bare DecimalFormat only when nothing textual was collected.
     * Otherwise, or when no number or scientific element exists, it wraps everything in a
     * SpecialFormat, whose inner format may then be null. A fraction element ends the walk at
     * once.
     */
    private Format initNumberFormat(Locale locale) {
        Iterator<NumberElement> itr = this.getNumberElementList().iterator();
        DecimalFormat format = null;
        double displayFactor = 1.0;
        String currencyString = null;
        List<Integer> zeroIndexesRemove = null;
        Map<Integer, String> positionTextMap = null;
        String prefixString = null;
        String suffixString = null;
        boolean isAfterNumberElement = false;
        String fillCharString = null;
        SpecialFormat.RepeatLocation repeatLocation = null;
        Format refreturnFormat = null;
        int fillCharIndex = -1;
        Locale currencyLocale = locale;
        boolean containsTextIndex = false;
        // Cleared by the number element, so a fill character met earlier repeats in the prefix and
        // one met later repeats in the suffix.
        boolean isFillCharBeforeNumberElement = true;
        while (itr.hasNext()) {
            NumberElement numberElement = itr.next();
            if (numberElement.getTagName() != null) {
                switch (numberElement.getTagName()) {
                    case "fill-character":
                        if (isFillCharBeforeNumberElement) {
                            repeatLocation = SpecialFormat.RepeatLocation.PREFIX;
                        } else {
                            repeatLocation = SpecialFormat.RepeatLocation.SUFFIX;
                        }
                        // The index counts the text already collected: with prefix "$" before the
                        // fill it is 1, and with a later suffix " kg" already collected it is 0 +
                        // 3 = 3.
                        if (prefixString != null && repeatLocation != SpecialFormat.RepeatLocation.SUFFIX) {
                            fillCharIndex = 0 + prefixString.length();
                        } else {
                            fillCharIndex = 0;
                        }
                        if (suffixString != null) {
                            fillCharIndex += suffixString.length();
                        }
                        fillCharString = numberElement.getContent();
                        containsTextIndex = true;
                        break;
                    case "number":
                        // A later number or scientific element replaces this format, since format
                        // and refreturnFormat are simply reassigned.
                        format = new DecimalFormat();

                        format.setMinimumIntegerDigits(numberElement.getMinIntDigits());
                        // With 2 decimal places and no replacement, 3.5 shows as "3.50"; with a
                        // replacement set, the minimum drops to 0 and it shows as "3.5".
                        if (numberElement.getDecimalPlaces() >= 0) {
                            if (numberElement.getDecimalReplacement() != null) { //for max-digit, set formatter's min-digit as 0
                                format.setMinimumFractionDigits(0);
                            } else { //for min-digit, set formatter's min-digit as decimal places count
                                format.setMinimumFractionDigits(numberElement.getDecimalPlaces());
                            }
                            format.setMaximumFractionDigits(numberElement.getDecimalPlaces());
                        } else { //for default 
                            format.setMinimumFractionDigits(0);
                            format.setMaximumFractionDigits(2);
                        }
                        format.setGroupingUsed(numberElement.isGroupingUsed());
                        if ((numberElement.getEmbeddedTextsList() != null) && !numberElement.getEmbeddedTextsList().isEmpty()) {
                            positionTextMap = new HashMap<>();
                            Iterator<EmbeddedText> embeddedTextItr = numberElement.getEmbeddedTextsList().iterator();
                            while (embeddedTextItr.hasNext()) {
                                EmbeddedText embeddedText = embeddedTextItr.next();
                                // Two embedded texts with the same position keep only the later
                                // content.
                                positionTextMap.put(embeddedText.getPosition(), embeddedText.getContent());
                            }
                            containsTextIndex = true;
                        }
                        if (numberElement.getSpaceIndexs() != null && !numberElement.getSpaceIndexs().isEmpty()) {
                            zeroIndexesRemove = numberElement.getSpaceIndexs();
                            containsTextIndex = true;
                        }
                        // A repeat index on the number element overrides any earlier
                        // fill-character settings.
                        if (numberElement.getRepeatIndex() != -1) {
                            fillCharIndex = numberElement.getRepeatIndex();
                            fillCharString = numberElement.getRepeatChar();
                            repeatLocation = numberElement.getRepeatLocation();
                            containsTextIndex = true;
                        }
                        // Factors of 1 or less are ignored and the default of 1.0 stays.
                        if (numberElement.getDisplayFactor() > 1) {
                            displayFactor = numberElement.getDisplayFactor();
                        }
                        refreturnFormat = format;
                        isAfterNumberElement = true;
                        isFillCharBeforeNumberElement = false;
                        break;
                    case "scientific-number":
                        String type = "0.00E0";
                        // Each extra exponent digit adds a "0": minimum exponent digits 3 gives
                        // "0.00E000". This case does not mark the walk as past the number, so
                        // later text still goes to the prefix.
                        for (int i = 1; i < numberElement.getMinExpDigits(); i++) { //starts from 1, since 0.00E0 already has one exponent digit
                            type += "0";
                        }
                        format = new DecimalFormat(type);
                        refreturnFormat = format;
                        break;
                    case "currency-symbol":
                        currencyString = numberElement.getContent();
                        // An element without content is skipped completely, leaving the currency
                        // locale and prefix/suffix untouched.
                        if (currencyString == null) {
                            break;
                        }
                        containsTextIndex = true;
                        String currencyCountry = (numberElement.getCountry() != null ? numberElement.getCountry() : locale.getCountry());
                        String currencyLanguage = (numberElement.getLanguage() != null ? numberElement.getLanguage() : locale.getLanguage());
                        currencyLocale = LocaleUtil.getLocale(currencyLanguage, currencyCountry);
                        // The symbol comes from the currency of the resolved locale, so the
                        // written content survives only when it already equals that symbol; in
                        // every case the looked-up symbol is what gets used.
                        String symbol = LocaleUtil.getCurrencySymbol(new DecimalFormatSymbols(currencyLocale).getCurrency().getCurrencyCode());
                        if (!currencyString.equals(symbol)) {
                            currencyString = symbol;
                        }
                        if (isAfterNumberElement) {
                            if (suffixString == null) {
                                suffixString = "";
                            }
                            suffixString = suffixString + currencyString;
                        } else {
                            if (prefixString == null) {
                                prefixString = "";
                            }
                            prefixString = prefixString + currencyString;
                        }
                        break;
                    case "fraction":
                        // Returns at once: elements after the fraction, and any prefix or suffix
                        // text collected before it, are not used.
                        return new ZFractionFormat(numberElement.getMinIntDigits(), numberElement.getMinNumDigits(), numberElement.getMinDenomDigits(), locale);
                    case "text":
                        containsTextIndex = true;
                        if (isAfterNumberElement) { //After number
                            if (numberElement.getContent() != null) {
                                if (suffixString == null) {
                                    suffixString = "";
                                }
                                suffixString = suffixString + numberElement.getContent();
                            }
                        } else { //Before number
                            if (numberElement.getContent() != null) {
                                if (prefixString == null) {
                                    prefixString = "";
                                }
                                prefixString = prefixString + (numberElement.getContent());
                            }
                        }
                        break;
                }
            }
        }
        // format and refreturnFormat are assigned together, so a non-null refreturnFormat means
        // format is the DecimalFormat to localize.
        if (refreturnFormat != null) {
            format.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
        }
        // Accounting currency replaces any fill setting with a space repeated in the prefix after
        // the symbol: a symbol "€" gives index 1, and with no symbol the index defaults to 1.
        if (type == Cell.Type.CURRENCY && isAccountingFormat) {
            fillCharString = " ";
            fillCharIndex = (currencyString != null ? currencyString.length() : 1);
            repeatLocation = SpecialFormat.RepeatLocation.PREFIX;
        }

        if (containsTextIndex||(refreturnFormat == null)) { //texts, fill characters or no number element need the special format
            refreturnFormat = new SpecialFormat(positionTextMap, prefixString, suffixString, format, zeroIndexesRemove, displayFactor, currencyLocale, fillCharIndex, repeatLocation, fillCharString);
        }
        return refreturnFormat;
    }

    /**
     * Truncating styles become a SimpleDateFormat in the resolved locale. Non-truncating ones
     * become a duration format built from the same pattern string, which then carries a bracketed
     * leading unit.
     */
    private Format initDateTimeFormat(Locale finalLocale) {
        String patternString = generatePatternStringFromNumberElementList(numberElementList, isTruncateOnOverflow());
        return !isTruncateOnOverflow() ? new ZSDurationFormat(patternString) : new SimpleDateFormat(patternString, finalLocale);
    }

    /**
     * Maps each element to SimpleDateFormat pattern letters in list order. Null elements and null
     * tags are skipped. The year, month, day-of-week and day cases call equals on the style, so
     * they need a non-null style, whereas hours, minutes and seconds treat null as short. The
     * parameter is a local copy: after the first bracketed unit it is set true, so later units are
     * not bracketed. For example, long hours, text ":" and long minutes with truncation off give
     * "[HH]:mm".
     */
    protected static String generatePatternStringFromNumberElementList(List<NumberElement> numberElementList, boolean isTruncateOnOverflow) {
        StringBuilder generatedPatternString = new StringBuilder();
        Iterator<NumberElement> itr = numberElementList.iterator();
        while (itr.hasNext()) {
            NumberElement numberElement = itr.next();
            if (numberElement != null && numberElement.getTagName() != null) {
                boolean containsAMPM = false;
                switch (numberElement.getTagName()) {
                    case "year":
                        if (numberElement.getStyle().equals("long")) { //yyyy
                            generatedPatternString.append("yyyy");
                        } else { //short //yy
                            generatedPatternString.append("yy");
                        }
                        break;
                    case "month":
                        if (numberElement.getStyle().equals("long")) {
                            if (!numberElement.isTextual()) { //MM
                                generatedPatternString.append("MM");
                            } else { //MMMM
                                generatedPatternString.append("MMMM");
                            }
                        } else { //short
                            if (!numberElement.isTextual()) { //M
                                generatedPatternString.append("M");
                            } else { //MMM
                                generatedPatternString.append("MMM");
                            }
                        }
                        break;
                    case "day-of-week":
                        if (numberElement.getStyle().equals("long")) { //EEEE
                            generatedPatternString.append("EEEE");
                        } else { //short EEE
                            generatedPatternString.append("EEE");
                        }
                        break;
                    case "day":
                        if (numberElement.getStyle().equals("long")) { //dd
                            generatedPatternString.append("dd");
                        } else { //d
                            generatedPatternString.append("d");
                        }
                        break;
                    case "text":
                        if (numberElement.getContent() != null) {
                            String text = numberElement.getContent();
                            String[] separators = new String[]{"[", "]", "/", "-", ".", ",", " ", ":", "z", "Z"};
                            boolean isSeparatorMatched = false;
                            // Literal apostrophes are doubled, because a single quote starts a
                            // quoted section in the pattern syntax.
                            if (text.contains("'")) {
                                text = text.replace("'", "''");
                            }
                            for (int i = 0; i < separators.length; i++) {
                                String separator = separators[i];
                                // The untrimmed text is appended when it or its trimmed form is in
                                // the list, so " / " stays as " / ". "z" and "Z" are appended
                                // unquoted here as well.
                                if (separator.equals(text) || separator.equals(text.trim())) {
                                    generatedPatternString.append(text);
                                    isSeparatorMatched = true;
                                    break;
                                }
                            }
                            // Any other text is quoted, so "at" becomes "'at'".
                            if (!isSeparatorMatched) { //for unsupported separators (eg: ()!@#$%^*)
                                generatedPatternString.append("'");
                                generatedPatternString.append(text);
                                generatedPatternString.append("'");
                            }
                        }
                        break;
                    case "hours":
                        // Scans the whole list for an am-pm element, so a marker before or after
                        // the hours both switch to the 12-hour letters.
                        Iterator<NumberElement> elementItr = numberElementList.iterator();
                        while (elementItr.hasNext()) {
                            NumberElement ne = elementItr.next();
                            if ("am-pm".equals(ne.getTagName())) {
                                containsAMPM = true;
                                break;
                            }
                        }
                        if (!containsAMPM) { //H / HH / [H] / [HH]
                            if (!isTruncateOnOverflow) {
                                generatedPatternString.append("[");
                            }
                            if ("long".equals(numberElement.getStyle())) { //HH / [HH]
                                generatedPatternString.append("HH");
                            } else {  //H / [H]
                                generatedPatternString.append("H");
                            }
                            if (!isTruncateOnOverflow) {
                                generatedPatternString.append("]");
                            }
                            isTruncateOnOverflow = true; //only the leading elapsed unit is bracketed
                        } else {  //hh / h
                            if ("long".equals(numberElement.getStyle())) { //hh
                                generatedPatternString.append("hh");
                            } else { //short
                                generatedPatternString.append("h");
                            }
                        }
                        break;
                    case "am-pm":
                        generatedPatternString.append("a");
                        break;
                    case "minutes":
                        if (!isTruncateOnOverflow) {
                            generatedPatternString.append("[");
                        }
                        if ("long".equals(numberElement.getStyle())) { //mm / [mm]
                            generatedPatternString.append("mm");
                        } else { //m / [m]
                            generatedPatternString.append("m");
                        }
                        if (!isTruncateOnOverflow) {
                            generatedPatternString.append("]");
                        }
                        isTruncateOnOverflow = true;
                        break;
                    case "seconds":
                        if (!isTruncateOnOverflow) {
                            generatedPatternString.append("[");
                        }
                        if ("long".equals(numberElement.getStyle())) { //ss / [ss]
                            generatedPatternString.append("ss");
                        } else { //s / [s]
                            generatedPatternString.append("s");
                        }
                        if (!isTruncateOnOverflow) {
                            generatedPatternString.append("]");
                        }
                        isTruncateOnOverflow = true;
                        break;
                    case "era": //G
                        generatedPatternString.append("G");
                        break;
                    case "week-of-year": //w
                        generatedPatternString.append("w");
                        break;
                    default:
                        // Unknown tags add nothing to the pattern and are only logged.
                        logger.log(Level.INFO, "These tags are not yet handled : {0}", numberElement.getTagName());
                }
            }

        }
        return generatedPatternString.toString();
    }

    /**
     * Builds a MessageFormat pattern in which each text-content element becomes the argument {0}
     * and each text element becomes a quoted literal. For example, text "Name: " followed by
     * text-content gives "'Name: '{0}". Every element here must have a non-null tag name.
     */
    private Format initTextFormat(Locale locale) {
        StringBuilder sb = new StringBuilder();
        Iterator<NumberElement> itr = numberElementList.iterator();
        while (itr.hasNext()) {
            NumberElement ne = itr.next();
            if (ne.getTagName().equals("text-content")) {
                sb.append("{0}");
            } else if (ne.getTagName().equals("text") && ne.getContent() != null) {
                String content = ne.getContent();
                if (content.contains("'")) {
                    content = content.replace("'", "''");
                }
                sb.append("'");
                sb.append(content);
                sb.append("'");
            }
        }
        return new MessageFormat(sb.toString(), locale);
    }

    /**
     * Lists each attribute with a non-null value as "name : value , ", followed by the text style,
     * the number elements and the map styles.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String[] values = this.getValues();
        String[] attributes = this.getAttributes();
        int index;
        for (index = 0; index < values.length; ++index) {
            if (values[index] != null) {
                stringBuilder.append(attributes[index]);
                stringBuilder.append(" : ");
                stringBuilder.append(values[index]);
                stringBuilder.append(" , ");
            }
        }
        if (this.getTextStyle() != null) {
            stringBuilder.append(this.getTextStyle().toString());
        }
        Iterator<NumberElement> itr = this.getNumberElementList().iterator();
        NumberElement nele;
        while (itr.hasNext()) {
            nele = itr.next();
            stringBuilder.append(nele.toString());
        }
        Iterator<MapStyle> itr1 = this.getMapStyleList().iterator();
        while (itr1.hasNext()) {
            MapStyle mapStyle = itr1.next();
            stringBuilder.append(mapStyle.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Triggers the one-time build, so the first call with a workbook fixes the locale fallback and
     * the conditional patterns for every later call.
     */
    public Pattern getPattern(Workbook workbook) {
        if (!isPatternInitialized) {
            initPattern(workbook);
        }
        return this.pattern;
    }

    public boolean isTruncateOnOverflow() {
        return isTruncateOnOverflow;
    }

    public void setTruncateOnOverflow(boolean truncateOnOverflow) {
        this.isTruncateOnOverflow = truncateOnOverflow;
    }

    /**
     * Starts from clone and then replaces the map styles with their workbook-aware absoluteClone
     * copies. It returns null after logging if any step throws.
     */
    public NumberStyle absoluteClone(Workbook workbook) {
        try {
            NumberStyle clonedNumberStyle = this.clone();
            if (mapStyleList != null) {
                clonedNumberStyle.mapStyleList = new ArrayList<>();
                Iterator<MapStyle> itr = mapStyleList.iterator();
                while (itr.hasNext()) {
                    clonedNumberStyle.mapStyleList.add((MapStyle) itr.next().absoluteClone(workbook));
                }
            }
            return clonedNumberStyle;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error while cloning number style ", e);
        }
        return null;
    }

    /**
     * Object.clone copies the fields, including the initialized flag. The element list, the map
     * style list, the cached pattern and the text style are then replaced with clones, so the copy
     * and the original do not share them. Returns null after logging if any step throws.
     */
    @Override
    public NumberStyle clone() {
        try {
            NumberStyle clonedNumberStyle = (NumberStyle) super.clone();
            if (numberElementList != null) {
                clonedNumberStyle.numberElementList = new ArrayList<>();
                Iterator<NumberElement> itr = numberElementList.iterator();
                while (itr.hasNext()) {
                    clonedNumberStyle.numberElementList.add(itr.next().clone());
                }
            }
            if (mapStyleList != null) {
                clonedNumberStyle.mapStyleList = new ArrayList<>();
                Iterator<MapStyle> itr = mapStyleList.iterator();
                while (itr.hasNext()) {
                    clonedNumberStyle.mapStyleList.add(itr.next().clone());
                }
            }
            if (pattern != null) {
                clonedNumberStyle.pattern = pattern.clone();
            }
            if (textStyle != null) {
                clonedNumberStyle.textStyle = textStyle.clone();
            }
            return clonedNumberStyle;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error while cloning", e);
            e.printStackTrace();
        }
        return null;
    }
}
