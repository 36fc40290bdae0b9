/*
 * Handles a move gesture in one of two ways chosen by type. Type 0 drags a map marker to follow
 * the first pointer, and any other type pans the map camera by the move distance. The target is
 * cast to the handler the chosen branch expects, so type and target must be paired at
 * construction. handleGesture returns whether the event was consumed.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.log.Logger;
import org.maplibre.geojson.Point;

public final class GestureHandler {

    public final int type;
    public final Object target;

    public GestureHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * For type 0 the f and f2 arguments are ignored and positions come from the gesture state; for
     * other types they are the move deltas in x and y.
     */
    public final boolean handleGesture(MoveGestureState moveGestureState, float f, float f2) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                boolean result = true;
                ArrayList list = moveGestureState.pointerIds;
                MarkerDragHandler dragHandler = (MarkerDragHandler) obj;
                int originY = dragHandler.originY;
                int originX = dragHandler.originX;
                DraggableMarker draggedMarker = (DraggableMarker) dragHandler.draggedMarker;
                if (draggedMarker != null && list.size() > 1) {
                    // When a drag is active, a move gesture with more than one pointer ends it.
                    dragHandler.endDrag((DraggableMarker) dragHandler.draggedMarker, (MarkerManager) dragHandler.markerManager);
                } else {
                    if (draggedMarker != null) {
                        Point point = null;
                        // The pointer's current position minus the handler's origin gives the view
                        // point used for both the bounds check and the map projection.
                        PointerDistance pointer = (moveGestureState.isInProgress && list.size() > 0) ? (PointerDistance) moveGestureState.pointerDistances.get(list.get(0)) : null;
                        PointF pointF = new PointF(pointer.currentX - originX, pointer.currentY - originY);
                        // Dragging past any edge of the view, for example x below 0 or above
                        // viewWidth, ends the drag and still reports the event as handled.
                        if (pointF.x < 0.0f || pointF.y < 0.0f || pointF.x > dragHandler.viewWidth || pointF.y > dragHandler.viewHeight) {
                            dragHandler.endDrag((DraggableMarker) dragHandler.draggedMarker, (MarkerManager) dragHandler.markerManager);
                            return true;
                        }
                        DraggableMarker marker = (DraggableMarker) dragHandler.draggedMarker;
                        org.maplibre.android.maps.j projection = ((org.maplibre.android.maps.f) dragHandler.map).c;
                        marker.getClass();
                        LatLng latLng = projection.a(new PointF(pointer.currentX - originX, pointer.currentY - originY));
                        // A projected latitude beyond about 85.0511 degrees north or south yields
                        // no point, so the marker keeps its position and the method falls through
                        // to return false.
                        if (!(latLng.getLatitude() > 85.05112877980659d) && !(latLng.getLatitude() < -85.05112877980659d)) {
                            point = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
                        }
                        if (point != null) {
                            ((DraggableMarker) dragHandler.draggedMarker).position = point;
                            ((MarkerManager) dragHandler.markerManager).update();
                            Iterator it = ((MarkerManager) dragHandler.markerManager).listeners.iterator();
                            if (it.hasNext()) {
                                throw ToastUtil.iteratorError(it);
                            }
                            return true;
                        }
                    }
                    result = false;
                }
                return result;
            default:
                MapMoveHandler moveHandler = (MapMoveHandler) obj;
                // NaN deltas are only logged, yet the event is still reported as consumed.
                if (!Float.isNaN(f) && !Float.isNaN(f2)) {
                    // A move of zero in both axes does nothing but still returns true.
                    if ((f == 0.0f && f2 == 0.0f) ? false : true) {
                        moveHandler.cameraDispatcher.onMoveStarted(1);
                        // With horizontal scrolling off, only the vertical component is applied.
                        if (!moveHandler.uiSettings.horizontalScrollEnabled) {
                            f = 0.0f;
                        }
                        // Deltas are negated before being passed to the transform.
                        moveHandler.transform.moveBy(-f, -f2, 0L);
                        Iterator it2 = moveHandler.moveListeners.iterator();
                        if (!it2.hasNext()) {
                            return true;
                        }
                        throw ToastUtil.iteratorError(it2);
                    }
                } else {
                    Logger.e("MapGestureDetector", "Could not call onMove with parameters " + f + "," + f2);
                }
                return true;
        }
    }
}
