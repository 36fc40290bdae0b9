/*
 * Receives the timeline's scroll position as a normalized time value.
 */
package com.zoho.quartz.editor.ui.timeline;

public interface TimelineScrollListener {
    void onTimeLineScrolled(float normalizedTime);
}
