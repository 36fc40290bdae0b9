/*
 * Host of timeline media item views. A child reports its transformations with the resulting scale,
 * asks for layout or redraw, and asks the parent to intercept a transformation given its rect and
 * touch point. It also fetches the position modifier that converts between absolute and normalized
 * time.
 */
package com.zoho.quartz.editor.ui.timeline;

import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.quartz.editor.model.TransformationData;

public interface TimelineMediaItemParent {
    void onChildTransformation(TimelineMediaItemView timelineMediaItemView, TransformationData transformationData, float resultantScale);

    void requestChildLayout(TimelineMediaItemView timelineMediaItemView);

    void invalidate(TimelineMediaItemView timelineMediaItemView);

    boolean requestParentToInterceptTransformation(TimelineMediaItemView timelineMediaItemView, TransformationData transformationData, RectF transformationRect, PointF touchPoint);

    TimelinePositionModifier getTimelinePositionModifier();
}
