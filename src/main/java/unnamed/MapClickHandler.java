/*
 * Hit-tests map clicks and long-clicks against the annotations that mapState manages. When a click
 * lands on an annotation, contains passes it to the first click listener. That listener's record
 * is resolved to a map marker, which the report fragment then selects: it gives the marker a
 * bitmap icon, updates its marker list and record map, and focuses the records. contains returns
 * true whenever that listener exists and an annotation was hit, even if no marker is found later.
 * test returns false unless a long-click listener is registered and an annotation was hit, in
 * which case it throws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.ui.base.zcmaps.MapMarker;
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.maplibre.android.geometry.LatLng;

public final class MapClickHandler implements LatLngPredicate, LatLngFilter {
    public final AnnotationLayerManager mapState;

    public MapClickHandler(AnnotationLayerManager mapState) {
        this.mapState = mapState;
    }

    @Override
    public final boolean contains(LatLng latLng) {
        AnnotationLayerManager mapState = this.mapState;

        ArrayList handlers = mapState.clickListeners;
        // If there are no listeners, or no annotation sits under the screen point projected from
        // latLng, the click is not consumed.
        if (handlers.isEmpty()) {
            return false;
        }
        DraggableSymbol draggable = mapState.queryAnnotation(mapState.mapHost.projection.toScreenLocation(latLng));
        if (draggable == null) {
            return false;
        }
        Iterator iterator = handlers.iterator();
        // Only the first listener is consulted; this is an if, not a loop.
        if (iterator.hasNext()) {
            MapGestureHandler handler = (MapGestureHandler) iterator.next();
            MapMarkerManager markerManager = handler.pointHandler;
            if (markerManager.annotationToMarker.containsKey(draggable)) {
                RecordInfo markerInfo = (RecordInfo) markerManager.annotationToMarker.get(draggable);

                // The adjusted values are written back into the stored RecordInfo, so the record
                // keeps them after this click.
                markerInfo.latitude = markerManager.adjustCoordinate(markerInfo.latitude);
                markerInfo.longitude = markerManager.adjustCoordinate(markerInfo.longitude);
                MapLibreZCMap mapLibreZCMap = (MapLibreZCMap) handler.mapController.zcMap;

                // The marker is looked up using the record's label as its id.
                MapMarker selectedMarker = (MapMarker) mapLibreZCMap.markersById.get(markerInfo.label);

                if (selectedMarker != null) {
                    MapEventBridge mapEventListener = mapLibreZCMap.mapEventListener;

                    if (mapEventListener != null) {
                        MapLibreMapReportFragment fragment = mapEventListener.fragment;
                        ArrayList markers = fragment.markers;
                        LinkedHashMap markerRecords = fragment.markerRecords;
                        fragment.hideKeyboard();
                        MapMarker currentLocationMarker = fragment.currentLocationMarker;

                        // Nothing more happens when the tapped marker's tag matches that of the
                        // current-location marker.
                        if (currentLocationMarker == null || !MediaUtils2.areEqual(currentLocationMarker.getTag(), selectedMarker.getTag())) {
                            List list = (List) markerRecords.get(selectedMarker);
                            if (list != null) {
                                FieldInfo fieldInfo = (FieldInfo) ListUtils3.firstOrNull(list);
                                if (fieldInfo != null) {
                                    fragment.hasLoadedRecords = true;
                                    fragment.suppressAreaSearch = true;
                                    fragment.clearSearchResults();
                                    Double latitude = selectedMarker.getLatitude();
                                    Double longitude = selectedMarker.getLongitude();
                                    Pair3 position = new Pair3(latitude, longitude);
                                    Bitmap bitmap = fragment.createSelectedMarkerBitmap(fieldInfo);
                                    ZCMap map = fragment.map;
                                    MapMarker messageFormat = null;

                                    if (map != null) {
                                        // setMarkerIcon may return a different marker object; with
                                        // no map, messageFormat stays null and the original marker
                                        // is kept as the selected one.
                                        messageFormat = map.setMarkerIcon(selectedMarker, new MapMarkerIcon.BitmapIcon(bitmap));
                                    }


                                    // When a new marker object replaces the old one, both the list
                                    // and the record map are re-keyed, so later lookups by marker
                                    // still find the same records.
                                    if (messageFormat != null && messageFormat != selectedMarker) {
                                        markers.remove(selectedMarker);
                                        markers.add(messageFormat);
                                        markerRecords.remove(selectedMarker);
                                        markerRecords.put(messageFormat, list);
                                    }
                                    fragment.selectedMarker = messageFormat != null ? messageFormat : selectedMarker;
                                    fragment.selectedPosition = position;
                                    fragment.focusOnSearchResult(list);
                                }
                            }
                        }
                    }
                }
            }
            // The first registered click listener consumes the click
            return true;
        }
        return false;
    }

    @Override
    public final boolean test(LatLng latLng) {
        AnnotationLayerManager mapState = this.mapState;

        ArrayList otherHandlers = mapState.longClickListeners;
        if (otherHandlers.isEmpty()) {
            return false;
        }

        // Same hit test as in contains, but against the long-click listener list.
        if (mapState.queryAnnotation(mapState.mapHost.projection.toScreenLocation(latLng)) == null) {
            return false;
        }
        Iterator iterator = otherHandlers.iterator();
        if (iterator.hasNext()) {
            // Any registered long-click listener is rejected
            throw ListenerErrors.unexpectedListener(iterator);
        }
        return false;
    }
}
