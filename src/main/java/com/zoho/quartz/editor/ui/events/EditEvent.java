package com.zoho.quartz.editor.ui.events;

/**
 * Implementation of command pattern to control editing actions.
 */
public interface EditEvent {
    /**
     * Undo and redo each reverse the other for one edit.
     */
    void undo();
    void redo();
}
