/*
 * Converts time frames between absolute and normalized form, writing the result into the second
 * argument, and maps a duration to a width in pixels.
 */
package com.zoho.quartz.editor.ui.timeline;

import com.zoho.quartz.editor.model.NormalizedTimeFrame;
import com.zoho.quartz.editor.model.TimeFrame;

public interface TimelinePositionModifier {
    void getNormalizedTimelinePosition(TimeFrame timeFrame, NormalizedTimeFrame normalizedTimeFrame);

    void getAbsoluteTimelinePosition(NormalizedTimeFrame normalizedTimeFrame, TimeFrame timeFrame);

    float getWidthPixelsForDuration(long duration);
}
