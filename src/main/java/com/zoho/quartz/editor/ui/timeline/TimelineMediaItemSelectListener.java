/*
 * Notified when a touch selects or deselects a timeline media item.
 */
package com.zoho.quartz.editor.ui.timeline;

public interface TimelineMediaItemSelectListener {
    void onTimelineMediaItemSelectionChangedByTouch(TimelineMediaItemView timelineMediaItemView, boolean isSelected);
}
