package com.zoho.quartz.editor.ui.events;

/**
 * Keeps track of the edit events and provide necessary action upon them.
 */
public interface EventTracker {
    /**
     * Records an edit event so it can be undone or redone later.
     */
    void addEvent(EditEvent event);
}
