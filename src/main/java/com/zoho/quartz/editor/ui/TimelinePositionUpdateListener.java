/*
 * Receives timeline position changes: a start signal, updates carrying the new time frame and
 * transformation data, and a finish signal with the final transformation, while media item moves
 * are reported separately.
 */
package com.zoho.quartz.editor.ui;

import com.zoho.quartz.editor.model.TimeFrame;
import com.zoho.quartz.editor.model.TransformationData;

public interface TimelinePositionUpdateListener {
    void onTimelinePositionUpdated(TimeFrame timelinePosition, TransformationData transformationData);
    void onTimelinePositionChangeStarted();
    void onTimelinePositionChangeFinished(TransformationData transformationData);
    void onMediaItemPositionUpdated(TimeFrame timelinePosition, TransformationData transformationData);
}
