package com.zoho.quartz.editor.model;

/**
 * Current action mode of the timeline media item while user interactions.
 *
 * {@link #NONE} - No action
 * {@link #TRIM} - While user is triming the item
 * {@link #DRAG} - While user is dragging the item
 */
public enum TimelineMediaItemActionMode {
    /**
     * Only one action mode applies to a timeline item at a time.
     */
    NONE, TRIM, DRAG
}
