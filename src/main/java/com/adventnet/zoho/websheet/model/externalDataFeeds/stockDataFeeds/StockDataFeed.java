/*
 * Maps attribute words from stock requests onto a fixed set of attributes; getAttribute is the
 * only lookup.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

public class StockDataFeed {

public enum Attribute{
    
    PRICE, OPEN, CLOSE, HIGH, LOW, VOLUME, CHANGE, _52WEEKSHIGH, _52WEEKSLOW, TIME;

    /**
     * Case is ignored, and some accepted words differ from the constant names: DAYOPEN gives OPEN,
     * TRADETIME gives TIME and 52WEEKHIGH gives _52WEEKSHIGH.
     */
    public static StockDataFeed.Attribute getAttribute(String attribute) {
        switch (attribute.toUpperCase()) {
            case "PRICE":
                return PRICE;
            case "DAYOPEN":
                return OPEN;
            case "CLOSE":
                return CLOSE;
            case "DAYLOW":
                return LOW;
            case "DAYHIGH":
                return HIGH;
            case "VOLUME":
                return VOLUME;
            case "TRADETIME":
                return TIME;
            case "CHANGE":
                return CHANGE;
            case "52WEEKHIGH":
                return _52WEEKSHIGH;
            case "52WEEKLOW":
                return _52WEEKSLOW;
        }
        // Unlisted words end here, and so do constant names such as OPEN or HIGH.
        throw new IllegalArgumentException();
    }
    }
}
