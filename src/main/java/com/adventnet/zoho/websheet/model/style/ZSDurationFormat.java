/*
 * Formats a date as an elapsed duration using a spreadsheet-style pattern in which the H, m, s and
 * S letters must follow a square bracket, as in "[HH]:mm:ss". The constructor checks the pattern
 * and strips its brackets into the form DurationFormatUtils accepts. format turns the date into a
 * day count and prints it as a duration, and toPattern gives back the pattern exactly as it was
 * passed in.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.time.DurationFormatUtils;

public class ZSDurationFormat extends SimpleDateFormat {
    /**
     * Holds the bracket-free pattern handed to DurationFormatUtils, while formattedPattern keeps
     * the original text for toPattern.
     */
    private final String format;
    private final String formattedPattern;
    
    public ZSDurationFormat(String formattedPattern) {
        super();

        if(formattedPattern == null || formattedPattern.isEmpty()) {
            throw new IllegalArgumentException("Cannot format the given String as Duration >>> " + formattedPattern);
        }

        // Walks the pattern once. Text inside single quotes passes through unchecked, with the
        // quotes kept so DurationFormatUtils still treats it as literal. Outside quotes, a second
        // '[' or a ']' with no open '[' is an error, and brackets are dropped. A letter is an
        // error unless a bracket has been seen and the letter is H, m, s or S; other characters
        // pass through. Example: "[HH]:mm:ss" yields "HH:mm:ss", while "mm:ss" and "[d]" are
        // rejected.
        StringBuilder sb = new StringBuilder();
        boolean error = false;
        int insideSquareBraces = 0;
        boolean squareBraceEncountered = false;
        int quote = 0;

        char[] text = formattedPattern.toCharArray();

        for (int index = 0; index < formattedPattern.length(); index++) {

            Character character = text[index];

            boolean escaped = (quote % 2) != 0;
            if(character == '\''){
                quote += 1;
            }else if(!escaped) {
                if(character == '['){
                    if(squareBraceEncountered || insideSquareBraces > 0){
                        error = true;
                        break;
                    }
                    squareBraceEncountered = true;
                    insideSquareBraces += 1;
                    character = null;
                } else if(character == ']'){
                    if(insideSquareBraces <= 0){
                        error = true;
                        break;
                    }
                    squareBraceEncountered = true;
                    insideSquareBraces -= 1;
                    character = null;
                } else if(String.valueOf(character).matches("(?i)[A-Z]") && (!(squareBraceEncountered || insideSquareBraces > 0) || "HmsS".indexOf(character) == -1)){
                    error = true;
                    break;
                }
            }
            if(character != null) { sb.append(character); }
        }
        if(error) {
            throw new IllegalArgumentException("Cannot format the given String as Duration >>> " + formattedPattern);
        }
        this.format = sb.toString();
        this.formattedPattern = formattedPattern;
    }
    
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        // The day count becomes milliseconds at 86,400,000 per day. For example, 1.5 days gives
        // 129,600,000 ms, which prints as "36:00:00" with "HH:mm:ss". The text is appended to the
        // given buffer, which is returned; the field position is ignored.
        double number = DateUtil.convertDateToNumber(date).doubleValue();
        // day fraction to milliseconds
        long toal = Math.round(number * 8.64E07);
        return toAppendTo.append(DurationFormatUtils.formatDuration(toal, this.format));
    }
    
    @Override
    public String toLocalizedPattern() {
        return this.toPattern();
    }

    @Override
    public String toPattern() {
        return this.formattedPattern;
    }
    
}
