/*
 * Keeps point markers on a MapLibre map in step with RecordInfo objects. addMarker registers a
 * record under its label, registers an icon image in the style, creates a DraggableSymbol through
 * SymbolAnnotationManager and can move the camera to it; removeMarker reverses the registration.
 * handleMapClick queries the features rendered at the tapped point in cluster layers and extra
 * layers, and falls back to dispatchMapClick, which collapses the report's records panel.
 * markersById, markerGroups and annotationToMarker together link labels, records and symbols, so
 * any change to one has to be matched in the others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;

import com.google.gson.JsonObject;
import com.zoho.creator.zmaps.fused.R;
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment;
import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.log.Logger;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

public abstract class MapMarkerManager extends MapMarkerBase implements CameraListener {
    public static Activity hostActivity;
    public AppUsersController markerSource;
    public ClusterHandler clusterManager;
    public Context context;
    public SymbolAnnotationManager annotationManager;
    public ZMapView mapView;
    public org.maplibre.android.maps.f map;
    public org.maplibre.android.maps.k style;
    public boolean markersVisible;
    /**
     * Maps each DraggableSymbol to its RecordInfo; it is the reverse of RecordInfo.location.
     */
    public HashMap annotationToMarker;
    /**
     * Label to RecordInfo for markers added one by one.
     */
    public HashMap markersById;
    public HashMap markerCollections;
    /**
     * Marker id to collection id; removeMarker looks here when the id is not in markersById.
     */
    public HashMap markerAliases;
    /**
     * ZTypeHolder to an ArrayList of ids; addMarker creates the INDIVIDUAL list on first use, and
     * handleMapClick reads the CLUSTER list as layer ids.
     */
    public HashMap markerGroups;
    /**
     * Its keys are added as layer ids to every click query.
     */
    public HashMap extraLayerIds;
    public int visibleMarkerCount;
    public double cameraLatitude;
    public double cameraLongitude;
    public float cameraZoom;
    /**
     * Written to icon-allow-overlap on the symbol layer each time a marker is added.
     */
    public Boolean allowOverlap;
    public CrmAccessCallbackWrapper eventTracker;
    public EmptyRecord clusterSettings;
    public ErrorListener tapListener;
    public UiMarker clickHandler;
    public String selectedMarkerId;

    public final void addMarker(RecordInfo recordInfo, boolean animate) {
        HashMap markersById = this.markersById;
        HashMap markerGroups = this.markerGroups;
        String label = recordInfo.label;
        // Adding a label that already exists first removes the old entry, so a label maps to one
        // record and one symbol.
        if (markersById.containsKey(label) || this.markerAliases.containsKey(label)) {
            removeMarker(label);
        }
        ZTypeHolder zTypeHolder = ZTypeHolder.INDIVIDUAL;
        if (!markerGroups.containsKey(zTypeHolder)) {
            markerGroups.put(zTypeHolder, new ArrayList());
        }
        ArrayList groupIds = (ArrayList) markerGroups.get(zTypeHolder);
        groupIds.add(label);
        markerGroups.put(zTypeHolder, groupIds);
        markersById.put(label, recordInfo);
        HashMap annotationToMarker = this.annotationToMarker;
        Context context = this.context;
        HashMap featureTypes = this.addedFeatureTypes;
        // The "MARKER" event is tracked only while the flag is missing or false; after the first
        // add it stays TRUE.
        if (!featureTypes.containsKey("MARKER") || !((Boolean) featureTypes.get("MARKER")).booleanValue()) {
            featureTypes.put("MARKER", Boolean.TRUE);
            this.eventTracker.track("MARKER");
        }
        double latitude = recordInfo.latitude;
        double longitude = recordInfo.longitude;
        Object payload = recordInfo.payload;
        MarkerIconType category = recordInfo.category;
        // Without a map, the record is still registered in the maps above but no symbol is
        // created, and location is not set.
        if (this.map != null) {
            LatLng latLng = new LatLng();
            latLng.c(latitude);
            latLng.d(longitude);
            Point point = Point.fromLngLat(latLng.b(), latLng.a());
            String iconName = label.concat("-icon");
            Float iconSize = recordInfo.accuracy;
            Float iconOpacity = Float.valueOf(1.0f);
            // A Bitmap payload is used directly when category is MarkerIconType.Bitmap; otherwise
            // the payload is read as a drawable resource id and converted through am7.x. The image
            // is named after the label, so label "r1" gives "r1-icon".
            if (payload != null) {
                org.maplibre.android.maps.k mapStyle = this.style;
                String imageName = label.concat("-icon");
                mapStyle.a(category == MarkerIconType.Bitmap ? (Bitmap) payload : am7.x(context.getDrawable(((Integer) payload).intValue())), imageName);
            }
            // When style.d(...) yields null for the icon name, the zm_custom_red_marker drawable
            // is registered under that name instead.
            if (this.style.d(label.concat("-icon")) == null) {
                org.maplibre.android.maps.k fallbackStyle = this.style;
                String fallbackName = label.concat("-icon");
                Bitmap fallbackBitmap = am7.x(context.getDrawable(R.drawable.zm_custom_red_marker));
                Objects.requireNonNull(fallbackBitmap);
                fallbackStyle.a(fallbackBitmap, fallbackName);
            }
            SymbolAnnotationManager manager = this.annotationManager;
            // The id is read before the symbol is built and nextId is advanced only after the
            // insert, so each added symbol gets the next number.
            long id = manager.nextId;
            if (point == null) {
                TooltipLogger.i("geometry field is required");
                return;
            }
            // Every symbol property is written explicitly; only icon-size (from
            // recordInfo.accuracy), icon-image and icon-opacity 1.0 carry values, and the rest are
            // null.
            JsonObject json = new JsonObject();
            json.addProperty("symbol-sort-key", (Number) null);
            json.addProperty("icon-size", iconSize);
            json.addProperty("icon-image", iconName);
            json.addProperty("icon-rotate", (Number) null);
            json.add("icon-offset", null);
            json.addProperty("icon-anchor", (String) null);
            json.addProperty("text-field", (String) null);
            json.add("text-font", null);
            json.addProperty("text-size", (Number) null);
            json.addProperty("text-max-width", (Number) null);
            json.addProperty("text-letter-spacing", (Number) null);
            json.addProperty("text-justify", (String) null);
            json.addProperty("text-radial-offset", (Number) null);
            json.addProperty("text-anchor", (String) null);
            json.addProperty("text-rotate", (Number) null);
            json.addProperty("text-transform", (String) null);
            json.add("text-offset", null);
            json.addProperty("icon-opacity", iconOpacity);
            json.addProperty("icon-color", (String) null);
            json.addProperty("icon-halo-color", (String) null);
            json.addProperty("icon-halo-width", (Number) null);
            json.addProperty("icon-halo-blur", (Number) null);
            json.addProperty("text-opacity", (Number) null);
            json.addProperty("text-color", (String) null);
            json.addProperty("text-halo-color", (String) null);
            json.addProperty("text-halo-width", (Number) null);
            json.addProperty("text-halo-blur", (Number) null);
            DraggableSymbol draggableSymbol = new DraggableSymbol(id, manager, json, point);
            json.add("custom_data", null);
            // The symbol is stored under the "id" property read back from its json, and the source
            // is refreshed so the map shows it.
            manager.annotations.put(json.get("id").getAsLong(), draggableSymbol);
            manager.nextId++;
            manager.updateSource();
            SymbolAnnotationManager overlapManager = this.annotationManager;
            Boolean allowOverlap = this.allowOverlap;
            overlapManager.getClass();
            // The overlap flag is kept in layerProperties and also applied to the layer right
            // away.
            LabeledValue labeledValue = new LabeledValue("icon-allow-overlap", allowOverlap);
            overlapManager.layerProperties.put("icon-allow-overlap", labeledValue);
            ((SymbolLayer) overlapManager.layer).d(labeledValue);
            SymbolAnnotationManager activeManager = this.annotationManager;
            AnnotationArray annotations = activeManager.annotations;
            // Compact out deleted entries before looking the new symbol up.
            if (annotations.garbage) {
                int size = annotations.size;
                long[] keys = annotations.keys;
                Object[] values = annotations.values;
                int kept = 0;
                // This is a stable compaction. For example, keys [1,2,3] with the value for 2
                // marked DELETED and size 3 become keys [1,3] with size 2, and the freed value
                // slot is set to null.
                for (int index = 0; index < size; index++) {
                    Object value = values[index];
                    if (value != AccountMapper.DELETED) {
                        if (index != kept) {
                            keys[kept] = keys[index];
                            values[kept] = value;
                            values[index] = null;
                        }
                        kept++;
                    }
                }
                annotations.garbage = false;
                annotations.size = kept;
            }
            int count = annotations.size;
            int position = 0;
            // A linear search by identity for the new symbol; position ends at -1 when it is
            // absent.
            while (true) {
                if (position < count) {
                    if (annotations.values[position] == draggableSymbol) {
                        break;
                    } else {
                        position++;
                    }
                } else {
                    position = -1;
                    break;
                }
            }
            // When the symbol is found it is stored again and the source refreshed; when it is
            // not, only an error is logged, and the record is still linked below.
            if (position >= 0) {
                annotations.put(draggableSymbol.properties.get("id").getAsLong(), draggableSymbol);
                activeManager.updateSource();
            } else {
                Logger.e("AnnotationManager", "Can't update annotation: " + draggableSymbol.toString() + ", the annotation isn't active annotation.");
            }
            // Links symbol and record both ways so that removeMarker and click handling can get
            // from one to the other.
            annotationToMarker.put(draggableSymbol, recordInfo);
            recordInfo.location = draggableSymbol;
        }
        // The camera fits a box 0.25 degrees on each side of the marker over 300 ms; for example,
        // latitude 10 and longitude 20 give bounds from (9.75, 19.75) to (10.25, 20.25).
        if (animate) {
            org.maplibre.android.maps.f currentMap = this.map;
            if (currentMap != null && currentMap != null) {
                PathBuilder2 boundsBuilder = new PathBuilder2(0);
                LatLng southWest = new LatLng(recordInfo.latitude - 0.25d, recordInfo.longitude - 0.25d);
                ArrayList points = boundsBuilder.points;
                points.add(southWest);
                LatLng northEast = new LatLng(recordInfo.latitude + 0.25d, recordInfo.longitude + 0.25d);
                points.add(northEast);
                LatLngBounds bounds = boundsBuilder.toBounds();
                this.map.a(new BoundsCameraUpdate(bounds), 300, null);
            }
        }
    }

    @Override
    public final void getCameraLocation() {
        Location location = new Location("");
        LatLng latLng = this.map.c().target;
        location.setLatitude(latLng.a());
        location.setLongitude(latLng.b());
    }

    /**
     * Acts only when the click was not consumed, a clickHandler is set and its loadedCallback is
     * non-null. latLng.getClass() throws NullPointerException for a null latLng.
     */
    public final void dispatchMapClick(LatLng latLng, boolean clickConsumed) {
        if (!clickConsumed) {
            UiMarker uiMarker = this.clickHandler;
            if (uiMarker != null) {
                latLng.getClass();
                MapLoadedCallback loadedCallback = ((MapLibreZCMap) uiMarker).loadedCallback;
                if (loadedCallback != null) {
                    ((MapLibreMapReportFragment) loadedCallback.delegate).collapseRecordsPanel();
                }
            }
        }
    }

    public final void handleMapClick(LatLng latLng, boolean clickConsumed) {
        PointF screenPoint;
        HashMap extraLayerIds = this.extraLayerIds;
        screenPoint = this.map.c.d(latLng);
        ArrayList layerIds = new ArrayList();
        ArrayList clusterLayerIds = new ArrayList();
        HashMap markerGroups = this.markerGroups;
        markerGroups.get(ZTypeHolder.HEATMAP);
        // Cluster ids are collected, then matched against the style's layers, so only cluster
        // layers present in the style are queried.
        Collection clusterIds = (Collection) markerGroups.get(ZTypeHolder.CLUSTER);
        if (clusterIds != null) {
            clusterLayerIds.addAll(clusterIds);
        }
        Iterator layers = this.map.d().e().iterator();
        while (layers.hasNext()) {
            Layer layer = (Layer) layers.next();
            if (clusterLayerIds.size() > 0) {
                Iterator clusterIterator = clusterLayerIds.iterator();
                while (clusterIterator.hasNext()) {
                    String clusterLayerId = (String) clusterIterator.next();
                    if (layer.b().equals(clusterLayerId)) {
                        layerIds.add(layer.b());
                    }
                }
            }
        }
        // Extra layer ids are added without checking the style.
        if (extraLayerIds.keySet().size() > 0) {
            layerIds.addAll(extraLayerIds.keySet());
        }
        List features = this.map.g(screenPoint, (String[]) layerIds.toArray(new String[layerIds.size()]));
        // When no feature is hit, the click is passed on as a plain map click.
        if (features.size() <= 0) {
            dispatchMapClick(latLng, clickConsumed);
            return;
        }
        try {
            // Only the first feature returned is examined, and its objType property decides the
            // branch. Exceptions thrown in this block are caught below and their text discarded,
            // so they do not leave the method.
            Feature feature = (Feature) features.get(0);
            String stringProperty = feature.getStringProperty("objType");
            // For anything other than a marker, or when no tapListener is set, the click is
            // dispatched only if tapListener is non-null.
            if (stringProperty == null || !stringProperty.equals("objType_Marker") || this.tapListener == null) {
                if (stringProperty != null) {
                    stringProperty.equals("objType_Shape");
                }
                if (this.tapListener != null) {
                    dispatchMapClick(latLng, clickConsumed);
                }
            } else {
                String markerId = feature.getStringProperty("zMarkerID");
                String collectionId = feature.getStringProperty("zMarkerCollectionID");
                // The marker branch needs both zMarkerID and zMarkerCollectionID on the feature.
                if (markerId != null && collectionId != null) {
                    if (this.markerCollections.get(collectionId) == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void removeMarker(String markerId) {
        HashMap markerCollections = this.markerCollections;
        HashMap markerAliases = this.markerAliases;
        HashMap markersById = this.markersById;
        // An empty id is ignored.
        if (markerId.equals("")) {
            return;
        }
        RecordInfo recordInfo = null;
        // An individual marker is dropped from markersById and from the INDIVIDUAL group list.
        if (markersById.containsKey(markerId)) {
            recordInfo = (RecordInfo) markersById.get(markerId);
            markersById.remove(markerId);
            ArrayList groupIds = (ArrayList) this.markerGroups.get(ZTypeHolder.INDIVIDUAL);
            if (groupIds != null) {
                groupIds.remove(markerId);
            }
        } else if (markerAliases.containsKey(markerId)) {
            String collectionId = (String) markerAliases.get(markerId);
            if (markerCollections.containsKey(collectionId)) {
                markerCollections.get(collectionId).getClass();
                InsetsMarginHelper.throwClassCast();
                return;
            }
        }
        // recordInfo stays null for an unknown id, so nothing more happens.
        if (recordInfo != null) {
            DraggableSymbol draggableSymbol = recordInfo.location;
            if (draggableSymbol != null) {
                SymbolAnnotationManager manager = this.annotationManager;
                // The symbol is removed by its "id" property; if it is the one being dragged,
                // dragging is stopped before the source is refreshed.
                manager.annotations.remove(draggableSymbol.properties.get("id").getAsLong());
                AnnotationDragHelper dragHelper = manager.dragHelper;
                DraggableSymbol dragged = (DraggableSymbol) dragHelper.draggedAnnotation;
                if (draggableSymbol == dragged) {
                    dragHelper.stopDragging(dragged, (SymbolAnnotationManager) dragHelper.manager);
                }
                manager.updateSource();
            }
            // The reverse link is removed even when location was null, because HashMap accepts a
            // null key.
            this.annotationToMarker.remove(draggableSymbol);
        }
    }
}
