/*
 * Abstract lookup from an event name, optionally with its group, to a numeric id; EventProcessor
 * treats 0 as no id.
 */
package com.zoho.zanalytics;

import java.util.concurrent.ConcurrentHashMap;

public abstract class EventsIdMapping {
    private static ConcurrentHashMap<String, Long> eventIdCacheMap = new ConcurrentHashMap<>();
    abstract long getIdForEvent(String event);

    abstract long getIdForEvent(String event, String eventGroup);
}
