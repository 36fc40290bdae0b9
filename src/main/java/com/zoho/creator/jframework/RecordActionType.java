package com.zoho.creator.jframework;

/** What a tap, swipe or long press on a record does, in the older report model. */
public enum RecordActionType {
    DO_NOTHING,
    SHOW_HEADER_OR_PERFORM_ACTION,
    SHOW_LIST_OF_ACTIONS_IN_POPUP,
    UNKNOWN
}
