/*
 * Wraps a single Value and turns it into display text for a locale. Undefined, error, boolean and
 * string values are rendered directly. Number and date values are formatted through a
 * LocalizedValueString, which is cached per instance and keyed by locale and by the pattern type
 * of the cell's pattern. The cache is rebuilt whenever either key differs from the last call.
 * getInstance hands out one shared instance for null or empty values instead of allocating.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Level;

public class SimpleValue implements ValueInterface {

    /**
     * Shared instance that getInstance returns for null and for Value.EMPTY_VALUE.
     */
    private static final SimpleValue EMPTY_SIMPLEVALUE = new SimpleValue(Value.EMPTY_VALUE);

    /**
     * Transient, so it is not serialized; replaced as a whole rather than mutated, so each cached
     * text always travels with the locale and pattern type it was built for.
     */
    private transient LocalizedValueString cachedValueString;

    private final Value value;

    private SimpleValue(Value value) {
        // Null is coerced to the empty value, so value is never null in later methods.
        this.value = (value == null) ? Value.EMPTY_VALUE : value;
    }


    public static SimpleValue getInstance(Value value){
        return ((value != null) && (value != Value.EMPTY_VALUE)) ? new SimpleValue(value) : SimpleValue.EMPTY_SIMPLEVALUE;
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    @Override
    public String getValueString(Locale locale, Cell cell) {

        // The cheap, locale-independent types are resolved first; only numbers and dates need a
        // locale, a cell and the cache.
        if (value.getType() == Type.UNDEFINED) {
            return "";
        }
        else if(value.getType() == Type.ERROR){
            // Assumes an ERROR value's raw object is a Cell.Error.
            return ((Cell.Error)value.getRawValue()).getErrorString();
        }
        else if(value.getType() == Type.BOOLEAN){
            // For example, a raw Boolean true renders as "TRUE".
            return value.getRawValue().toString().toUpperCase();
        }
        else if(value.getType() == Type.STRING){
            return value.getRawValue().toString();
        }
        
        if (value.getType().isDateType() || value.getType().isNumberType()) {
            // Locale and cell are preconditions only on the number/date path; other types accept
            // nulls.
            if ((locale == null) || (cell == null)) {
                throw new IllegalArgumentException("LOCALE or CELL cannot be NULL...");
            }

            // When the cell has no pattern, UNDEFINED is used, which later selects plain number or
            // medium date formatting.
            Type patternType = Type.UNDEFINED;
            Pattern pattern = ((CellImpl) cell).getPattern(2);
            if (pattern != null) {
                patternType = pattern.getType();
            }
            // Reads the field once into a local, so the check and the return use the same object
            // even if another call replaces the field in between.
            LocalizedValueString cachedValueStr = this.cachedValueString;
            // For example, formatting in one locale and then in another, or after the cell's
            // pattern type changes, builds a new entry; repeated calls with the same pair reuse
            // the text.
            if ((cachedValueStr == null) || (!cachedValueStr.locale.equals(locale)) || (cachedValueStr.patternType != patternType)) {
                cachedValueStr = this.cachedValueString = new LocalizedValueString(locale, patternType, getValue());
            }
            return cachedValueStr.valueString;
        }

        Value.LOGGER.log(Level.INFO, "SHOULD BE FIXED : Type {0} is not handled in getValueString function....", value.getType());
        // Fallback for any type not handled above: the raw object's toString, or "" when it is
        // null.
        return (getValue().getRawValue() != null) ? getValue().getRawValue().toString() : "";
    }

    /**
     * Immutable snapshot of one value's formatted text together with the locale and pattern type
     * that produced it.
     */
    private class LocalizedValueString {

        private final Locale locale;

        private final Type patternType;

        private final String valueString; //No I18N

        private LocalizedValueString(Locale locale, Type patternType, Value value) {
            // Rejects a null locale and non-number/date values; a null pattern type is normalized
            // to UNDEFINED so the cache comparison above never sees null.
            if (locale == null) {
                throw new IllegalArgumentException("Cannot create valueStringForLocale instance with NULL locale");
            } else if ((value.getType().isNumberType()) || value.getType().isDateType()) {
                this.locale = locale;
                this.patternType = ((patternType == null) ? Type.UNDEFINED : patternType);
                this.valueString = initValueString(value);
            } else {
                throw new IllegalArgumentException("NO need to cache ValueString for Types other than number and date. Hence not allowing to create an instance.");
            }
        }

        private String initValueString(Value value) {
            Object rawValue = value.getRawValue();
            Format format = null;

            // A plain number under a date pattern is first turned into a date, so it takes the
            // date branch below.
            if ((patternType.isDateType()) && (rawValue instanceof Number)) {
                rawValue = DateUtil.convertNumberToDate((Number) rawValue);
            }

            if (rawValue instanceof Number) {
                Number num = (Number) rawValue;
                // Magnitudes above 1E17 use scientific notation with up to 14 fraction digits and
                // an exponent of at least two digits, e.g. 1.5E20 becomes "1.5E20".
                if ((num.doubleValue() > 1E17) || (num.doubleValue() < -1E17)) {
                    format = new DecimalFormat("0.##############E00", DecimalFormatSymbols.getInstance(locale)); //No I18N
                } else {
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);

                    // Percentage patterns scale by 100 and add a '%' suffix, e.g. 0.25 gives "25%"
                    // and -0.25 gives "-25%".
                    if (this.patternType == Type.PERCENTAGE) {
                        ((DecimalFormat) numberFormat).setPositiveSuffix("%"); //No I18N
                        ((DecimalFormat) numberFormat).setNegativeSuffix("%"); //No I18N
                        rawValue = ((Value.getInstance(Cell.Type.FLOAT, (num.doubleValue() * 100))).getValue());
                    }

                    // No grouping and 0 to 15 fraction digits, so 1234.5 prints as "1234.5" in an
                    // English locale rather than "1,234.50".
                    numberFormat.setGroupingUsed(false);
                    numberFormat.setMinimumFractionDigits(0);
                    numberFormat.setMaximumFractionDigits(15);

                    format = numberFormat;
                }
            } else {
                Type formatType = this.patternType;
                // Under a DATE pattern, TIME and DATETIME values, and FLOAT values that DateUtil
                // does not classify as DATE, are widened to DATETIME so that the time part is not
                // dropped.
                if (formatType == Type.DATE) {
                    //trying to contain both time and date if value type is float, checking if float has only date or both date and time
                    switch (value.getType()) {
                        case TIME:
                        case DATETIME:
                            formatType = Type.DATETIME;
                            break;
                        case FLOAT:
                            formatType = DateUtil.getDateType((Number) value.getValue());
                            if (formatType != Type.DATE) {
                                formatType = Type.DATETIME;
                                break;
                            }
                        default
                                :
                            break;
                    }
                }

                // TIME uses the locale's duration time format, DATETIME uses medium date and time,
                // and every other type, including UNDEFINED, uses the medium date format.
                switch (formatType) {
                    case TIME:
                        format = LocaleUtil.getDefaultTimeFormat(locale, true, ZSDate.TimeType.DURATION); // No I18N
                        break;
                    case DATETIME:
                        format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale); // No I18N
                        break;
                    default
                            :
                        format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale); // No I18N
                        break;
                }
            }

            // rawValue must suit the chosen format here: a Number for the number formats, or the
            // date produced above for the date formats.
            return format.format(rawValue);
        }

    }


}
