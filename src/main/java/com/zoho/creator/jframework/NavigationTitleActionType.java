package com.zoho.creator.jframework;

/** What tapping a report's navigation title does, in the older report model. */
public enum NavigationTitleActionType {
    DO_NOTHING,
    // Performs the title's one action.
    PERFORM_ACTION,
    // Shows the title's actions in a popup.
    SHOW_LIST_OF_ACTIONS_IN_POPUP,
    UNKNOWN
}
