package com.zoho.janalytics;

import java.util.HashMap;

/**
 * Class to log any Event
 */
public class JAnalyticsEvents {

    /**
     * Method to record any event
     */
    public static void addEvent(String event) {
        EventProcessor.addToList(event,null,null,false);
    }

    /**
     * Method to record any event which can be associated with other events
     */
    public static void addEvent(String event,String eventGroup) {
        EventProcessor.addToList(event,eventGroup,null,false);
    }

    /**
     * Method to record event with custom properties
     */
    public static void addEvent(String event, String eventGroup, HashMap<String,String> customProps) {
        EventProcessor.addToList(event,eventGroup,customProps,false);
    }

    /**
     * Method to start a timed event
     * start time is stored under the event name
     */
    public static void startTimedEvent(String event) {
        EventProcessor.addToTimedHash(event);
    }

    /**
     * Method to stop a timed event
     * records the stored start time together with the end time
     */
    public static void stopTimedEvent(String event, String eventGroup, HashMap<String,String> customProps) {
        // If startTimedEvent was never called for this name, the event is recorded with zero
        // times.
        EventProcessor.addToList(event,eventGroup,customProps,true);
    }
}
