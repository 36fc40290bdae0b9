package com.zoho.zanalytics;

import java.util.HashMap;

public class ZAnalyticsEvents {

    /**
     * Manually trigger an event.
     *
     * @param eventName String representing the event name.
     * @param eventGroup String representing the event group.
     * @param eventProperty Object representing the property of the event.
     */
    public static void addEvent(String eventName, String eventGroup, HashMap<String,String> eventProperty) {
        // Events whose property map prints longer than 10000 characters are dropped with only a
        // log message; a null map throws.
        if(eventProperty.toString().length() > 10000) {
            Utils.printLog("Custom Property limit exceeded, event eliminated");
            return;
        }
        EventProcessor.addToList(eventName, eventGroup, eventProperty, false);
    }

    /**
     * Manually trigger an ZAEvent.
     *
     * @param event Object representing the ZAEvent protocol.
     */
    public static void addEvent(ZAEventProtocol event) {
        // Event without properties: passes null as the property map.
        EventProcessor.addToList(event.getValue(), null, false);
    }

    /**
     * Manually trigger an ZAEvent with property.
     *
     * @param event Object representing the ZAEvent protocol.
     * @param eventProperty Object representing the property of the event.
     */
    public static void addEvent(ZAEventProtocol event, HashMap<String,String> eventProperty) {
        // Same 10000-character limit as the named-event overload.
        if(eventProperty.toString().length() > 10000) {
            Utils.printLog("Custom Property limit exceeded, event eliminated");
            return;
        }
        EventProcessor.addToList(event.getValue(), eventProperty, false);
    }


}
