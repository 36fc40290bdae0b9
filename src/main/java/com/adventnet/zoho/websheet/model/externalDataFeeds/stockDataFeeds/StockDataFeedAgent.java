/*
 * Reads stock data feed settings from the stock feed property source into static constants when
 * the class initialises. Each agent instance starts with an empty set of real-time feeds.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class StockDataFeedAgent {

    /**
     * Boolean.valueOf gives false for a missing or non-"true" value, so both switches stay off
     * unless they are set explicitly.
     */
    public static final boolean IS_STOCK_ENABLED = Boolean.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("IS_STOCK_ENABLED"));
    public static final boolean IS_ORG_CHECK_ENABLED = Boolean.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("IS_ORG_CHECK_ENABLED"));
    /**
     * Integer.valueOf throws on a missing or non-numeric value, so one bad numeric setting here
     * makes the whole class fail to initialise.
     */
    private static final int UPDATE_INTERVAL_IN_MIN = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("UPDATE_INTERVAL_IN_MIN"));
    private static final int ALLOWED_INACTIVE_DAYS = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("ALLOWED_INACTIVE_DAYS"));
    private static final int MAX_ALLOWED_FAILS = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("MAX_ALLOWED_FAILS"));
    private static final int NEW_SYMBOL_WAIT_IN_SEC = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("NEW_SYMBOL_WAIT_IN_SEC"));
    private static final int WAIT_SECONDS_PER_FEED = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("WAIT_SECONDS_PER_FEED"));
    private static final int MAX_THREADS_PER_FEED = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("MAX_THREADS_PER_FEED"));
    private static final Logger LOGGER = Logger.getLogger(StockDataFeedAgent.class.getName());

    /**
     * A hash set, so each feed is kept at most once under whatever equality StockDataFeed defines.
     */
    private final Set<StockDataFeed> realTimeStockDataFeeds;

    public StockDataFeedAgent() {
        realTimeStockDataFeeds = new HashSet<>();
    }
}
