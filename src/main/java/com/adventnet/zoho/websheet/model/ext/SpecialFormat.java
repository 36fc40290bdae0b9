/*
 * Formats numbers as text built from several parts: literal prefix and suffix text, a
 * DecimalFormat body, text embedded among the digits, digit positions that show spaces instead of
 * zeros that carry no value, scaling by powers of 1000, and a repeat-character position.
 * toLocalizedPattern rebuilds a pattern string from the same parts. format and toLocalizedPattern
 * share one pipeline: remove grouping separators, apply space positions, insert `""` markers while
 * queuing the embedded texts in replaceObj, put grouping separators back, then replace each marker
 * with its queued text. getRepeatIndex repeats the first of these steps to find where the repeat
 * character falls in the output.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.style.RepeatChar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instances are copied through clone, which passes copies of the DecimalFormat and collections
 * back through the full constructor.
 */
public class SpecialFormat extends Format implements Cloneable {


    /**
     * May be null; then format writes only the prefix and suffix, and parseObject falls back to a
     * new default DecimalFormat.
     */
    DecimalFormat df;
    /**
     * Digit positions shown as a space when they hold a zero with no value. Non-negative values
     * count from the right of the whole part (0 is the units digit); -1, -2 address the first and
     * second decimal places. formatSpaces matches them only when they are listed in descending
     * order.
     */
    private List<Integer> spaceIndexs;
    /**
     * Kept only when greater than 1; otherwise it stays 0 and no scaling happens.
     */
    private double displayFactor;
    /**
     * Number of divisions by 1000 the constructor needs to bring displayFactor down to 1 or less;
     * toLocalizedPattern writes one trailing comma for each.
     */
    private int displayFactorCount;

    /**
     * Keys use the same position scheme as spaceIndexs, and values are the texts shown at those
     * positions. An empty map is stored as null, so callers test only for null.
     */
    private Map<Integer, String> embeddedTextMap = null;
    private Locale currencyLocale;
    private String prefix, suffix;
    /**
     * -1 means no repeat character. When the pattern is built it is an offset into the prefix or
     * suffix text. getRepeatIndex subtracts it from an output length for the DECIMALFORMAT and
     * SUFFIX cases.
     */
    public int repeatIndex;
    private RepeatLocation repeatLocation;
    private String repeatChar;
    /**
     * Tells which part of the output holds the repeat character; NON means none.
     */
    public enum RepeatLocation {PREFIX,DECIMALFORMAT,SUFFIX, NON};
    public static Logger logger = Logger.getLogger(SpecialFormat.class.getName());


    public SpecialFormat(Map<Integer, String> embeddedTextMap, String prefix, String suffix, DecimalFormat df, List<Integer> spaceIndexs, double displayFactor, Locale currencyLocale, int repeatIndex, RepeatLocation repeatLocation, String repeatChar) {
        // Empty map, prefix and suffix are turned into null, so each later null check also covers
        // the empty case.
        this.embeddedTextMap = embeddedTextMap != null && embeddedTextMap.isEmpty() ? null: embeddedTextMap;
        this.prefix = "".equals(prefix) ? null : prefix;
        this.suffix = "".equals(suffix) ? null : suffix;
        this.currencyLocale = currencyLocale;
        this.spaceIndexs = spaceIndexs;
        this.repeatIndex = repeatIndex;
        this.repeatLocation = repeatLocation;
        this.repeatChar = repeatChar;
        // Example: 1000000 gives count 1, then 1000 gives count 2, then 1 stops the loop, so
        // displayFactorCount is 2.
        if(displayFactor>1) {
            this.displayFactor = displayFactor;
            while(displayFactor>1) {
                this.displayFactorCount++;
                displayFactor = displayFactor/1000;
            }
        }
        this.df = df;
        // The passed DecimalFormat itself loses its own prefixes and suffixes, because format and
        // toLocalizedPattern add prefix and suffix themselves.
        if(df != null) {
            this.df.setPositivePrefix("");
            this.df.setPositiveSuffix("");
            this.df.setNegativePrefix("");
            this.df.setNegativeSuffix("");
        }
    }

    /**
     * Same as the full constructor, with no repeat character.
     */
    public SpecialFormat(Map<Integer, String> embeddedTextMap, String prefix, String suffix, DecimalFormat df, List<Integer> spaceIndexs, double displayFactor, Locale currencyLocale) {
        this(embeddedTextMap, prefix, suffix, df, spaceIndexs, displayFactor, currencyLocale, -1,RepeatLocation.NON,null);
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public List<Integer> getSpaceIndexs() {
        return spaceIndexs;
    }

    /**
     * Only the numeric text is parsed; prefix, suffix and embedded text are not removed from the
     * input first.
     */
    @Override
    public Object parseObject(String string, ParsePosition pp) {
        if(df != null) {
            return df.parseObject(string, pp);
        }
        return new DecimalFormat().parse(string, pp);
    }

    /**
     * For PREFIX the stored offset is returned unchanged. For DECIMALFORMAT and SUFFIX the number
     * is formatted as format does, without embedded text, and the position is measured back from
     * the end. Example: prefix "$" (length 1), number "123.45" (length 6) and repeatIndex 2 give 1
     * + 6 - 2 = 5 for DECIMALFORMAT. Any other case returns -1.
     */
    public int getRepeatIndex(Object value) {
        if(repeatLocation == RepeatLocation.PREFIX){
            return repeatIndex;
        }
        // Lengths are taken as displayed after formatSpecialChars, so a quoted `"_)"` counts as
        // one space.
        int prefixIndex = prefix == null ? 0 : formatSpecialChars(prefix).length();
        int suffixIndex = suffix == null ? 0 : formatSpecialChars(suffix).length();
        String returnValue = "";

        // A zero value with no minimum digits produces an empty number part, the same as in
        // format.
        if(df != null && (df.getMinimumIntegerDigits() != 0 || df.getMinimumFractionDigits() != 0 || ((Number)value).doubleValue() != 0)) {
            Object temp = value;
            if(displayFactorCount>0) {
                temp = ((Number)value).doubleValue() / displayFactor;
            }
            returnValue = df.format((Number) temp);
            char separator = df.getDecimalFormatSymbols().getGroupingSeparator();
            if (df.isGroupingUsed()) {                                
                returnValue = returnValue.replace(String.valueOf(separator), "");
            }
            if(spaceIndexs != null && !spaceIndexs.isEmpty()) {
                returnValue = formatSpaces(returnValue);
            }
            // For DECIMALFORMAT the result is -1 unless the repeat offset fits within the digits
            // of the number.
            if(hasDecimalRepeatIndex(returnValue, Boolean.FALSE) && (repeatLocation == RepeatLocation.DECIMALFORMAT)) {
                return ((returnValue != null ? returnValue.length() : 0 ) + prefixIndex) - repeatIndex;
            }
        }
        // For SUFFIX the position also counts the suffix length, even when the number part is
        // empty.
        if(repeatLocation == RepeatLocation.SUFFIX) {
            return ((returnValue != null ? returnValue.length() : 0) + prefixIndex + suffixIndex) - repeatIndex;
        }
        return -1;
    }


    /**
     * Appends prefix, number part and suffix in that order; the FieldPosition is not used. The
     * number part goes through the shared pipeline described for the class, using real digits
     * instead of pattern characters.
     */
    @Override
    public StringBuffer format(Object value, StringBuffer buffer, FieldPosition fp) {

        if(getPrefix() != null) {
            buffer.append(formatSpecialChars(getPrefix()));
        }
        if(df != null) {
            String trimed = null;
            // When the value is 0 and both minimum digit counts are 0, trimed stays null and no
            // number is written, so only the prefix and suffix appear.
            if (df.getMinimumIntegerDigits() != 0 || df.getMinimumFractionDigits() != 0 || ((Number) value).doubleValue() != 0) {
                Object temp = value;
                // Scaling uses the stored displayFactor, e.g. 2500000 with factor 1000000 is
                // formatted as 2.5.
                if (displayFactorCount > 0) {
                    temp = ((Number) value).doubleValue() / displayFactor;
                }
                trimed = df.format((Number) temp);
                char separator = df.getDecimalFormatSymbols().getGroupingSeparator();
                // Grouping separators are removed here because the space and marker steps count
                // digit positions; they are added back after the markers are in place.
                if (df.isGroupingUsed()) {
                    trimed = trimed.replace(String.valueOf(separator), "");
                }
                if (spaceIndexs != null && !spaceIndexs.isEmpty()) {
                trimed = formatSpaces(trimed);
            }

                // Filled by formatSpecialCharAndEmbeddedText with the embedded texts in the same
                // left-to-right order as the `""` markers it inserts.
                List<Object> replaceObj = new ArrayList();
                if (getEmbeddedTextMap() != null) {
                trimed = formatSpecialCharAndEmbeddedText(trimed, replaceObj, false);
            }

                // The whole part, which ends at the decimal separator or at "E", is rebuilt from
                // the right, and a separator goes before every third non-quote character. Example:
                // "1234567.5" becomes "1,234,567.5".
                if (df.isGroupingUsed()) {
                int lastIndexOfPoint = trimed.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
                String firstString = "";
                if (lastIndexOfPoint != -1) {
                    firstString = trimed.substring(0, lastIndexOfPoint);
                } else {
                    int eIndex = trimed.indexOf("E");
                    if (eIndex != -1) {
                        firstString = trimed.substring(0, eIndex);
                    }else{
                        firstString = trimed.substring(0, trimed.length());
                    }
                }
                int count = 0;
                if (lastIndexOfPoint != -1) {
                    trimed = trimed.substring(lastIndexOfPoint);
                } else {
                    int eIndex = trimed.indexOf("E");
                    if (eIndex != -1) {
                        trimed = trimed.substring(eIndex);
                    }else{
                        trimed = "";
                    }
                }
                for (int j = firstString.length() - 1; j >= 0; j--) {
                    if (firstString.charAt(j) != '"') {
                        count++;
                    }
                    // No separator is placed before a character that follows a space or a quote,
                    // so padding and embedded text are not split.
                    if (count > 0 && count % 3 == 0 && j > 0 && (firstString.charAt(j - 1) != ' ' && firstString.charAt(j - 1) != '"')) {
                        trimed = String.valueOf(separator) + String.valueOf(firstString.charAt(j)) + trimed;
                    } else {
                        trimed = String.valueOf(firstString.charAt(j)) + trimed;
                    }

                }
            }
                String formatedString = "";
                // Each `""` marker takes the next queued text; a RepeatChar marker at the head of
                // the queue is skipped before the text is taken.
                if (!replaceObj.isEmpty()) {
                for (int j = 0; j < trimed.length(); j++) {
                    if (trimed.charAt(j) == '"') {
                        Object value1 = replaceObj.remove(0);
                        if (value1 instanceof RepeatChar) {
                            value1 = replaceObj.remove(0);
                        }
                        String formatedStr = formatSpecialChars(((String) value1));
                        if (!formatedString.isEmpty()) {
                            formatedString += formatedStr;
                        }
                        // Moves past the second quote of the marker.
                        j++;
                        continue;
                    } else {
                        formatedString += String.valueOf(trimed.charAt(j));
                    }
                }
            } else {
                formatedString = trimed;
            }
                trimed = formatedString;
            }

            if(trimed != null){
                buffer.append(trimed);
            }
        }
        if(getSuffix() != null) {
            buffer.append(formatSpecialChars(getSuffix()));
        }
        return buffer;
    }
    public DecimalFormat getDecimalFormat() {
        return this.df;
    }

    @Override
    public SpecialFormat clone() {
        // The DecimalFormat, map and list are copied. Empty collections become null, and the
        // constructor works out displayFactorCount again from displayFactor.
        DecimalFormat duplicateDF = df == null ? null : (DecimalFormat) df.clone();
        Map<Integer, String> newMap = null;
        if(getEmbeddedTextMap() != null && !getEmbeddedTextMap().isEmpty()) {
                newMap = new HashMap<>();
            for(Integer key:getEmbeddedTextMap().keySet()) {
                newMap.put(key, getEmbeddedTextMap().get(key));
            }
        }
        List<Integer> spaceIndexList = null;
        if(spaceIndexs != null && !spaceIndexs.isEmpty()) {
            spaceIndexList = new ArrayList<Integer>();
            for(Integer digit: spaceIndexs) {
                spaceIndexList.add(Integer.valueOf(digit));
            }
        }
        return new SpecialFormat(newMap, prefix, suffix, duplicateDF, spaceIndexList, displayFactor, currencyLocale, repeatIndex, repeatLocation, repeatChar);
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public Locale getCurrencyLocale() {
        return currencyLocale;
    }

    public Map<Integer, String> getEmbeddedTextMap() {
        return embeddedTextMap;
    }

    /**
     * Builds the pattern text: the prefix with its repeat marker, then the positive DecimalFormat
     * pattern run through the same pipeline, then the scaling commas and the suffix. When there is
     * no prefix or suffix but the repeat belongs there, a bare "*" followed by the repeat
     * character is written instead.
     */
    public String toLocalizedPattern() {
        String returnValue = "";
        if(getPrefix() != null) {
            returnValue += insertSpecialCharsAndEmbeddedText(getPrefix(), (repeatIndex != -1 && repeatLocation == RepeatLocation.PREFIX? repeatIndex : -1));
        } else if(this.repeatIndex !=-1 && repeatLocation == RepeatLocation.PREFIX) {
            returnValue += "*" + repeatChar;
        }
        if(df != null) {
            String temp = df.toLocalizedPattern();
            // Only the positive subpattern before ';' is kept.
            int semiColonIndex = temp.indexOf(";");
            if(semiColonIndex != -1) {
                temp = temp.substring(0, semiColonIndex);
            }
            String separator = String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator());
            if (df.isGroupingUsed()) {
                temp = temp.replace(separator, "");
            }
            if(spaceIndexs != null && !spaceIndexs.isEmpty()) {
                // Space positions are shown as '?' in the pattern instead of being applied to
                // digits.
                temp = insertQuestionFormat(temp);
            }

            List<Object> replaceObj = new ArrayList();
            if(getEmbeddedTextMap() != null) {
                // In pattern mode the whole part is padded with '#' so that every embedded key has
                // a character to attach to.
                temp = formatSpecialCharAndEmbeddedText(temp, replaceObj, true);
            }
            if (df.isGroupingUsed()) {
                int lastIndexOfPoint = temp.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
                String firstString = "";
                if(lastIndexOfPoint != -1) {
                    firstString = temp.substring(0,lastIndexOfPoint);
                } else {
                    int eIndex = temp.indexOf("E");
                    if(eIndex != -1) {
                        firstString = temp.substring(0, eIndex);
                    } else {
                        firstString = temp.substring(0, temp.length());
                    }
                }
                int count=0;
                if(lastIndexOfPoint != -1) {
                    temp = temp.substring(lastIndexOfPoint);
                } else {
                    int eIndex = temp.indexOf("E");
                    if(eIndex != -1) {
                        temp = temp.substring(eIndex);
                    } else {
                        temp = "";
                    }
                }

                for(int j=firstString.length()-1;j>=0;j--) {
                    if(firstString.charAt(j) != '"') {
                        count++;
                    }
                    if(count>0 && count%3==0 && j>0 && (firstString.charAt(j-1) != ' ' && firstString.charAt(j-1) != '"')) {
                        temp = separator+String.valueOf(firstString.charAt(j))+temp;
                    } else {
                        temp = String.valueOf(firstString.charAt(j))+temp;
                    }
                }
            }
            String formatedString="";
            if(!replaceObj.isEmpty()) {
                for(int j=0; j<temp.length(); j++) {
                    if(temp.charAt(j) == '"') {
                        Object value = replaceObj.remove(0);
                        if(value instanceof RepeatChar) {
                            value = replaceObj.remove(0);
                        }
                        // The repeat offset goes into the embedded text only when the repeat
                        // belongs to the number body.
                        formatedString += insertSpecialCharsAndEmbeddedText((String) value, ((repeatIndex != -1 && repeatLocation == RepeatLocation.DECIMALFORMAT)? repeatIndex : -1));
                        j++;
                        continue;
                    } else {
                        formatedString += String.valueOf(temp.charAt(j));
                    }
                }
            } else {
                formatedString = temp;
            }

            returnValue += formatedString;
            // One comma for each factor of 1000, e.g. displayFactorCount 2 gives ",,".
            for(int i=0; i<displayFactorCount; i++)
            returnValue += ",";
        }
        if(getSuffix() != null) {
            returnValue+= (insertSpecialCharsAndEmbeddedText(getSuffix(), (repeatIndex != -1 && repeatLocation == RepeatLocation.SUFFIX? repeatIndex : -1)));
        } else if(this.repeatIndex !=-1 && repeatLocation == RepeatLocation.SUFFIX) {
            returnValue += "*" + repeatChar;
        }
        return returnValue;
    }


    /**
     * Needs df to be non-null; it is called only inside the df checks. The exponent is split off
     * first and added back unchanged, so only mantissa digits are changed.
     */
    public String formatSpaces(String str) {
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        char decimalChar = symbols.getDecimalSeparator();
        char zero = symbols.getZeroDigit();
        int decimalIndex =str.indexOf(decimalChar);
        boolean isDecimal = (decimalIndex !=-1);
        String exponent = "";
        int eIndex = str.indexOf("E");
        if(eIndex != -1) {
            exponent = str.substring(eIndex);
            str = str.substring(0, eIndex);
        }
        String wholePart = str.substring(0, isDecimal ? decimalIndex :str.length());
        String decimalPart = isDecimal ? str.substring(decimalIndex+1):"";
        // Non-negative space indexes count digits of the whole part from the right.
        List<Integer> wholeIndex = new ArrayList<Integer>();

        // Negative space indexes are mapped to positions in the decimal part.
        List<Integer> decimalIndex2 = new ArrayList<Integer>();
        // Decimal position = -index - 1, so -1 maps to 0 and -2 maps to 1.
        for(int digit : spaceIndexs) {
            if(digit >=0) {
                wholeIndex.add(digit);
            } else {
                decimalIndex2.add(-digit - 1);
            }
        }

        // Walks the whole part from left to right. At a listed position a zero becomes a space
        // until a nonzero digit has been seen to its left. Example: "007" with positions 2, 1, 0
        // gives "  7".
        if(!wholeIndex.isEmpty()) {
            int index = 0;
            boolean isNonZeroFound = false;
            String tempStr = "";
            for (int digitIndex = 0; digitIndex < wholePart.length(); digitIndex++) {
                char ch = wholePart.charAt(digitIndex);
                // The counter only moves forward, so later positions match only if the list is in
                // descending order.
                if (index < wholeIndex.size() && wholePart.length() - 1 - digitIndex == wholeIndex.get(index) ) {
                    if (wholePart.charAt(digitIndex) == zero) {
                        ch = isNonZeroFound ? ch : ' ';
                    }else{
                        isNonZeroFound=true;
                    }
                    index++;
                } else if (wholePart.charAt(digitIndex) != zero) {
                    isNonZeroFound = true;
                }
                tempStr = tempStr + ch;
            }
            wholePart = tempStr;
        }
        // Walks the decimals from right to left, so trailing zeros become spaces. Example: "500"
        // with -1, -2, -3 gives "5  ".
        if(!decimalIndex2.isEmpty()) {
            int index = decimalIndex2.size()-1;
            String ch = "";
            boolean isNonZeroFound = false;
            String tempStr = "";
            for (int digitIndex = decimalPart.length()-1; digitIndex >= 0; digitIndex--) {
                ch = ""+decimalPart.charAt(digitIndex);
                if (index >= 0 && digitIndex == decimalIndex2.get(index)) {
                    if (decimalPart.charAt(digitIndex) == zero) {
                        ch = isNonZeroFound ? ch : " ";
                    }else{
                        isNonZeroFound=true;
                    }
                    index--;
                } else if (decimalPart.charAt(digitIndex) != zero) {
                    isNonZeroFound = true;
                }
                tempStr = ch + tempStr;
            }
            decimalPart = tempStr;
        }
        return (wholePart + (isDecimal? decimalChar:"") + decimalPart) + exponent;
    }



    /**
     * Checks whether the repeat index falls within the given number string.
     *
     * @param str
     * @param isLocalisePattern
     * if isLocalisePattern is true, the whole part is counted as padded with '#'
     * up to the greatest embedded text index.
     *
     * @return
     */
    private boolean hasDecimalRepeatIndex(String str, boolean isLocalisePattern) {
        // Result is whether whole length plus decimal length minus repeatIndex is at least 0.
        // Example: "123.45" with repeatIndex 5 gives 3 + 2 - 5 = 0, so true.
        int decimalIndex = str.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        boolean isDecimal = (decimalIndex !=-1);
        String wholePart = str.substring(0, isDecimal ? decimalIndex :str.length());
        String decimalPart = isDecimal ? str.substring(decimalIndex+1,str.length()) :"";
        int patternLength = wholePart.length();
        Integer[] keySet = new Integer[0];
        if(embeddedTextMap != null) {
            keySet = new Integer[embeddedTextMap.size()];
            keySet = embeddedTextMap.keySet().toArray(keySet);
            // Keys are sorted in descending order, so keySet[0] is the greatest key.
            Arrays.sort(keySet, (i1, i2) -> {
             if (i1 > i2) {
                 return -1;
             }
             if (i1 < i2) {
                 return 1;
             }
             return 0;
         });
        }

        if(isLocalisePattern && this.embeddedTextMap != null ) {
            int greateerIndex = keySet[0];
            patternLength = wholePart.length() <= greateerIndex ? (Rept.rept("#",(greateerIndex - wholePart.length()) + 1) + wholePart).length(): wholePart.length();
        }
        return ((patternLength + decimalPart.length()) - repeatIndex) >= 0;
    }

    /**
     * Needs df and embeddedTextMap to be non-null. It returns str with a `""` marker at each key
     * position and adds one text per key to replaceObj, in descending key order. That order is
     * left to right: larger whole-part keys lie further left, and decimal keys -1, -2 run left to
     * right after the separator.
     */
    public String formatSpecialCharAndEmbeddedText(String str, List<Object> replaceObj, boolean isLocalisePattern) {
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        char decimalChar = symbols.getDecimalSeparator();
        int decimalIndex = str.indexOf(symbols.getDecimalSeparator());
        boolean isDecimal = (decimalIndex !=-1);
        String wholePart = str.substring(0, isDecimal ? decimalIndex :str.length());
        String decimalPart = isDecimal ? str.substring(decimalIndex+1,str.length()) :"";

        int patternLength = wholePart.length();
        Integer[] keySet = new Integer[embeddedTextMap.size()];
        keySet = embeddedTextMap.keySet().toArray(keySet);
        Arrays.sort(keySet,(i1,i2)->{
             if (i1>i2) {
                 return -1;
             }
            if (i1<i2) {
                return 1;
            }
            return 0;
        });

        // Example: whole part "0" with greatest key 3 is padded with '#' on the left to a length
        // of at least 4, so position 3 exists.
        if(isLocalisePattern) {
            int greateerIndex = keySet[0];
            if(wholePart.length() <= greateerIndex) {
                wholePart = Rept.rept("#",(greateerIndex - wholePart.length()) + 1) + wholePart;
            }
            patternLength = wholePart.length();
        }

        // The RepeatChar marker is queued first, and the consuming loops skip it when they take
        // the first text.
        if((patternLength - repeatIndex) > 0) {
            replaceObj.add(RepeatChar.getInstance());
        }
        int splitWholeIndex =0;
        int splitDecIndex =0;
        for(Integer insertIndex: keySet) {
            replaceObj.add(embeddedTextMap.get(insertIndex));
            if(insertIndex>=0) {
                // The index counts from the right, and each earlier marker, which lies to the
                // left, moves it by 2. Example: "1234" with key 1 gives index 2, so the result is
                // `123""4`; key 0 places the marker at the end.
                Integer index = ((patternLength - 1) - insertIndex )+ splitWholeIndex;
                splitWholeIndex+=2;
                if(index < 0) {
                    wholePart = "\"\"" + wholePart;
                } else if(index > wholePart.length()-1){
                    wholePart = wholePart + "\"\"";
                } else {
                    wholePart = wholePart.substring(0, index+1) + "\"\"" + wholePart.substring(index+1 ,wholePart.length());
                }
            } else if(insertIndex< 0) {
                // The marker goes before the digit at this decimal position. Example: "50" with
                // key -2 gives index 1, so the result is `5""0`; positions past the end are
                // appended.
                Integer index = (-insertIndex-1) + splitDecIndex;
                splitDecIndex +=2;
                if(decimalPart.length()-1 < index) {
                    decimalPart +="\"\"";
                } else if(index <= 0) {
                    decimalPart = "\"\"" + decimalPart;
                } else {
                    decimalPart = decimalPart.substring(0, index) + "\"\"" + decimalPart.substring(index ,decimalPart.length());
                }
            }
        }
        return wholePart + (isDecimal? decimalChar:"") + decimalPart;
    }
    /**
     * Quoted segments in str are copied without quotes, with `\x` and `_x` pairs kept whole, while
     * runs of bare characters are wrapped in one quoted run. Example: "ab" with repeatIndex 1 and
     * repeat character "-" becomes `a"*-"b` and then `"a"*-"b"`.
     */
    private String insertSpecialCharsAndEmbeddedText(String str, int repeatIndex) {
        // The repeat marker is inserted at this offset only when it lies within the text.
        if(repeatIndex !=-1 && str.length() >= repeatIndex) {              
            str = str.substring(0, repeatIndex) + "\"*" + repeatChar + "\"" + str.substring(repeatIndex);
        }
        String formatedString = "";
        // true while a quote opened in the output is still unclosed
        boolean startWithQuotes = false;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '"') {
                i++;
                // A quote as the last character has nothing after it, so the text so far is logged
                // and the scan stops.
                if (i >= str.length()) {
                    if (logger.isLoggable(Level.INFO)) {
                        logger.log(Level.INFO, "[NumberFormat] SpecialFormat StringIndexOutOfBounds for patternString:{0}  prefix:{1}  suffix:{2}  repeatIndex:{3}  repeatChar:{4}", 
                                                    new Object[]{str, prefix, suffix, repeatIndex, repeatChar});
                    }
                    break;
                }
                // An empty `""` opens a quoted run, or continues one that is already open.
                if (str.charAt(i) == '"') {
                    formatedString += startWithQuotes ? "" : "\"";
                } else {
                    // Closes any open run before copying the quoted content.
                    formatedString += startWithQuotes ? "\"" : "";
                    for (; i < str.length(); i++) {
                        if (str.charAt(i) == '"') {
                            break;
                        } else if (str.charAt(i) != '\\' && str.charAt(i) != '_') {
                            formatedString += String.valueOf(str.charAt(i));
                        } else {
                            formatedString += str.substring(i, i + 2);
                            i++;
                        }
                    }
                    startWithQuotes = false;
                    continue;
                }
            } else {
                // Opens a run for a bare character unless one is already open.
                formatedString += startWithQuotes ? "" : "\"";
                formatedString += String.valueOf(str.charAt(i));
            }
            startWithQuotes = true;
        }
        // Closes a run that is still open at the end.
        if (startWithQuotes) {
            formatedString += "\"";
        }

        return formatedString;
    }

    /**
     * Turns stored text into displayed text. Inside quotes, `\x` shows x and `_x` shows a single
     * space; the quotes themselves are dropped and bare characters are copied. Example: `"_)"$`
     * becomes " $".
     */
    private String formatSpecialChars(String str) {
        String formatedString = "";
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '"') {
                while (++i < str.length()) {
                    if(str.charAt(i) == '"') {
                        break;
                    } else if (str.charAt(i) == '\\') {
                        i++;
                        formatedString += (str.charAt(i));
                    } else if (str.charAt(i) == '_') {
                        formatedString += " ";
                        i++;
                    } else {
                        formatedString += String.valueOf(str.charAt(i));
                    }
                }
            } else {
                formatedString += String.valueOf(str.charAt(i));
            }
        }
        return formatedString;
    }
    /**
     * Replaces the pattern characters at the space indexes with '?'.
     *
     * @param str
     * @return
     */
    public String insertQuestionFormat(String str) {
        char decimalChar = df.getDecimalFormatSymbols().getDecimalSeparator();
        int decimalIndex =str.indexOf(decimalChar);
        boolean isDecimal = (decimalIndex !=-1);
        char[] wholePart = str.substring(0, isDecimal ? decimalIndex :str.length()).toCharArray();
        char[] decimalPart = isDecimal ? str.substring(decimalIndex+1).toCharArray() :"".toCharArray();
        // Non-negative indexes count from the right of the whole part, negative ones address the decimal part.
        for(int digit : spaceIndexs) {
            if(digit >=0) {
                // Example: "000.00" with positions 0 and -1 becomes "00?.?0". Positions outside
                // the pattern are ignored.
                int index = (wholePart.length-1) - digit;
                if(index>=0 && index<wholePart.length) {
                    wholePart[index] = '?';
                }
            } else {
                int index = -digit -1;
                if(index>=0 && index<decimalPart.length) {
                    decimalPart[index] = '?';
                }
            }
        }
        return (String.copyValueOf(wholePart) + (isDecimal? decimalChar:"") + String.copyValueOf(decimalPart));
    }

    public String getRepeatChar() {
        return repeatChar;
    }

}
