package com.adventnet.zoho.websheet.model.util;

import java.text.DecimalFormat;
import java.util.logging.Logger;

public class CustomConverterUtil {

    /**
     * DecimalFormat is not thread-safe, and this shared instance is used by every caller.
     */
    private static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());

    /**
     * Up to four decimals, with the "in" suffix quoted literally. Example: 257px at 96 dpi gives
     * "2.6771in".
     */
    public static final DecimalFormat INCHES_DECIMAL_FORMAT = new DecimalFormat("#.####in");

    /**
     * Converts pixels to an inches String, ex: convertPixelsToInches("10", 50)
     * returns "0.2in". Input String can have px in it. The value is divided by the given dpi resolution.
     * @param valueinPixels  for example 257px
     * @param dpIResolution  96 or 72
     * @return the value in inches formatted with {@link #INCHES_DECIMAL_FORMAT}
     */
    public static String convertPixelsToInches(String valueinPixels,int dpIResolution) {
        double inches = convertPixelsToInchesDouble(valueinPixels, dpIResolution);
        synchronized (INCHES_DECIMAL_FORMAT) {
            return INCHES_DECIMAL_FORMAT.format(inches);
        }
    }
    
    private static double convertPixelsToInchesDouble(String valueinPixels,int dpIResolution) {
        // The last two characters are dropped whenever "px" appears anywhere, so it should come
        // only as a suffix. Other units make Double.valueOf throw NumberFormatException.
        if(valueinPixels.contains("px")) {
            valueinPixels = valueinPixels.substring(0, valueinPixels.length() - 2);
        }
        double value =  Double.valueOf(valueinPixels);
        // Rejects infinities, for example "1e400". NaN also fails both tests and is rejected.
        if (!(value > Double.NEGATIVE_INFINITY) || !(value < Double.POSITIVE_INFINITY)) {
            throw new IllegalArgumentException("While converting to inches, Value Out of Bound for : " + valueinPixels);
        }
        //considering the denominator as dpi resolution.
        return value/dpIResolution;
    }

}
