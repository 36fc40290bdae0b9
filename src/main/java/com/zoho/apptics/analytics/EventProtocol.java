package com.zoho.apptics.analytics;

/**
 * An event the app reports by its numeric ids: the event's own id and the id of its group.
 */
public interface EventProtocol {
    long getValue();

    long getGroupId();
}
