/*
 * Exposes one constant flag, parsed from an engine property when the class loads; any value other
 * than "true" in any case turns it off.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds;

import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

public interface CurrencyExchangeDataFeed {

    public static final boolean IS_CURRENCY_EXCHANGE_ENABLED 
            = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_CURRENCY_EXCHANGE_ENABLED"));
}
