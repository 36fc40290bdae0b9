/*
 * Comparators that order spreadsheet Value objects, optionally ignoring case and reading parseable
 * strings as numbers or dates. StringValueComparator parses each String into a Value using the
 * locale of an inner ValueComparator and delegates to it. ValueComparator normalizes both operands
 * in a fixed order before calling Value.compareTo: string to number first, then lower-casing, then
 * dates to numbers.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ZSComparators
{
    public static class StringValueComparator implements Comparator<String>
    {
        
        /**
         * Case-sensitive and with no string-to-number step; compare reads this comparator's locale
         * field directly when parsing.
         */
        private final ValueComparator valueComparator = new ValueComparator(true, false);
        
        public StringValueComparator(Locale locale)
        {
            valueComparator.setLocale(locale);
        }
        
        @Override
        public int compare(String str1, String str2)
        {
            Value firstVal = Value.getInstance(str1, valueComparator.locale);
            Value secondVal = Value.getInstance(str2, valueComparator.locale);
            return valueComparator.compare(firstVal, secondVal);
        }
        
    }
    
    public static class ValueComparator implements Comparator<Value>
    {
        /**
         * Used by compare to re-parse strings, and read by StringValueComparator; setLocale
         * replaces it.
         */
        Locale  locale               = EngineConstants.defaultLocale;
        
        boolean isCaseSensitive      = false;
        boolean isConsiderStringAsNumber = false;
        
        public ValueComparator(boolean isCaseSensitive, boolean isConsiderStringAsNumber)
        {
            this.isCaseSensitive = isCaseSensitive;
            this.isConsiderStringAsNumber = isConsiderStringAsNumber;
        }
        
        public int compare(Value firstVal, Value secondVal)
        {
            // A string operand is replaced only when its parse yields a Number or a Date, so a
            // string whose parse gives a boolean or text stays a string.
            if (isConsiderStringAsNumber)
                {
                    if (firstVal.getType() == Cell.Type.STRING)
                        {
                            Value instance = Value.getInstance((String) firstVal.getValue(), locale);
                            if (instance.getValue() instanceof Number || instance.getValue() instanceof Date)
                                {// To not include boolean value throwing class cast exception
                                    firstVal = instance;
                                }
                        }
                    
                    if (secondVal.getType() == Cell.Type.STRING)
                        {
                            Value instance = Value.getInstance((String) secondVal.getValue(), locale);
                            if (instance.getValue() instanceof Number || instance.getValue() instanceof Date)
                                {
                                    secondVal = instance;
                                }
                        }
                }
            if (!isCaseSensitive)
                {
                    // Lower-cases only when both operands are strings, so "Abc" and "abc" compare
                    // equal, while a string against a number is left untouched.
                    if (firstVal.getType() == Cell.Type.STRING && secondVal.getType() == Cell.Type.STRING)
                        {
                            firstVal = Value.getInstance(Cell.Type.STRING, ((String) firstVal.getValue()).toLowerCase());
                            secondVal = Value.getInstance(Cell.Type.STRING, ((String) secondVal.getValue()).toLowerCase());
                        }
                }
            
            // Dates become FLOAT values via DateUtil, so a Date compares with a number on the same
            // numeric scale.
            Value a = firstVal.getValue() instanceof Date ? Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) firstVal.getValue())) : firstVal;
            Value b = secondVal.getValue() instanceof Date ? Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) secondVal.getValue())) : secondVal;
            
            return a.compareTo(b);
        }
        
        public void setLocale(Locale locale)
        {
            this.locale = locale;
        }
    }
}
