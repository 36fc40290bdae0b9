/*
 * Supplies the next normalized time to scroll to, and whether scrolling runs.
 */
package com.zoho.quartz.editor.ui.timeline;

public interface TimelineScroller {
    float computeNormalizedTimeToScroll();

    boolean isRunning();
}
