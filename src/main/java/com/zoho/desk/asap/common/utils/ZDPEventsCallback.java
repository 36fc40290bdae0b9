package com.zoho.desk.asap.common.utils;

import java.util.HashMap;

/**
 * Set by the host to receive the SDK's events: the event's value and its screen, source and data.
 */
public interface ZDPEventsCallback {

    void onEvent(String eventName, HashMap<String, String> eventData);
}
