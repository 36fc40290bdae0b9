/*
 * Callbacks a timeline uses while dragging an item: start and end notices, pointer-down handling
 * that returns a boolean, resizing, and access to a position modifier.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

public interface TimelineDragListener {

    public void onDragStart(DraggableTimelineItem item);

    public void onDragEnd(DraggableTimelineItem item);

    public PositionListener getTimelinePositionModifier();

    public boolean onPointerDown(DraggableTimelineItem item, MediaUtils utils, RectF bounds, PointF point);

    public void onResize(DraggableTimelineItem item, MediaUtils utils, float amount);

}
