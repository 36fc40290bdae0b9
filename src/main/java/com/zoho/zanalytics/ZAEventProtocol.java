package com.zoho.zanalytics;

/**
 * An event of the ZAEvents groups: the id that ZAnalyticsEvents.addEvent sends for it.
 */
public interface ZAEventProtocol {
    long getValue();
}
