/*
 * Keeps one MapLibre GeoJSON source and one layer (fill, line or symbol, as picked by layerType)
 * inside a fully loaded style, and ties them to the map's click handling and a per-map registry.
 * The constructor checks the style and adds one click handler for taps and long presses. It then
 * builds the source and layer in setupLayer, puts itself first in the registry under the layer's
 * key, and adds a ready callback to the map view. Properties are switched to expressions one at a
 * time through applyProperty, with propertyStates recording which are done. Updates are posted to
 * the map view through scheduleUpdate.
 */
package unnamed;

import android.graphics.PointF;

import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;

public final class StyleLayerBinder {

    /**
     * Maps long feature ids to DraggableSymbol entries; findFeatureAt reads a rendered feature's
     * id property to look one up.
     */
    public final LongKeyedMap featureCache = new LongKeyedMap(null);
    /**
     * Maps each property name to a Boolean applied flag. setupLayer seeds every name valid for
     * layerType with false, and applyProperty flips a name to true the first time it sets it.
     */
    public final HashMap propertyStates = new HashMap();
    /**
     * Its values are applied to the layer in a single setProperties call each time setupLayer
     * builds a layer.
     */
    public final HashMap propertyValues = new HashMap();
    public final ArrayList features = new ArrayList();
    public final ArrayList featureList = new ArrayList();
    public final ArrayList changeQueue = new ArrayList();

    /**
     * Receives posted update tasks and holds the ready callback added by the constructor.
     */
    public final org.maplibre.android.maps.MapView mapView;
    /**
     * Queried for rendered features, and used to reach the ZMapView click and long-click listener
     * lists.
     */
    public final org.maplibre.android.maps.MapLibreMap map;
    /**
     * Not final, unlike the map and view references; setupLayer adds the source and layer to
     * whatever style this holds when it runs.
     */
    public org.maplibre.android.maps.Style style;
    /**
     * Supplies the source, the layer and the id that findFeatureAt passes to the feature query.
     */
    public final MapLayerSource sourceProvider;
    public final LayerManagerRegistry registry;

    /**
     * Starts true, so the first scheduleUpdate posts a task; while it is false, scheduleUpdate
     * posts nothing.
     */
    public final AtomicBoolean updatePending;
    // 0 = fill layer, 1 = line layer, anything else = symbol layer
    public int layerType;
    /**
     * Taken from the source provider in setupLayer; null until that runs.
     */
    public GeoJsonSource source;
    public Layer layer;
    public long layerId;

    /**
     * layerType is stored first because setupLayer, called later here, uses it to choose which
     * property names to seed.
     */
    private StyleLayerBinder(org.maplibre.android.maps.MapView mapView, org.maplibre.android.maps.MapLibreMap map,
                             org.maplibre.android.maps.Style style, MapLayerSource sourceProvider,
                             LayerManagerRegistry registry, int layerType) {
        super();
        this.layerType = layerType;
        this.updatePending = new AtomicBoolean(true);

        this.mapView = mapView;
        this.map = map;
        this.style = style;
        this.sourceProvider = sourceProvider;
        this.registry = registry;

        // style.f must be true, meaning a non-null, fully loaded style; otherwise construction
        // stops before any listener, layer or registration is added.
        if (!style.f) {
            TooltipLogger.fail("The style has to be non-null and fully loaded.");
            throw null;
        } else {

            // The same handler object is added to both the click and the long-click listener
            // lists.
            MapClickHandler clickHandler = new MapClickHandler(this);

            ((ZMapView) map.f.a).listeners.clickListeners.add(clickHandler);
            ((ZMapView) map.f.a).listeners.longClickListeners.add(clickHandler);

            // The layer has to exist before registration, because the registry key is taken from
            // it.
            this.setupLayer();
            // Registration puts this binder at the front of the registry's list and maps the
            // layer's b() value to it.
            HashMap registryMap = (HashMap) this.registry.managersByLayerId;
            ((LinkedList) this.registry.managers).add(0, this);
            registryMap.put(this.layer.b(), this);

            // The ready callback gets both this binder and the map, and is added to the map view's
            // l list.
            MapReadyCallback readyCallback = new MapReadyCallback(this, map);
            mapView.a.l.add(readyCallback);
        }
    }

    /**
     * The byte argument only selects this overload; it yields a fill binder with layerType 0 and
     * uses the caller's provider and registry.
     */
    public StyleLayerBinder(org.maplibre.android.maps.MapView mapView, org.maplibre.android.maps.MapLibreMap map,
                            org.maplibre.android.maps.Style style, MapLayerSource sourceProvider,
                            LayerManagerRegistry registry, byte ignored) {
        this(mapView, map, style, sourceProvider, registry, 0);
    }

    /**
     * Uses the caller's provider and registry with layerType 2, so setupLayer seeds the symbol
     * property names.
     */
    public StyleLayerBinder(org.maplibre.android.maps.MapView mapView, org.maplibre.android.maps.MapLibreMap map, org.maplibre.android.maps.Style style, MapLayerSource sourceProvider, LayerManagerRegistry registry) {
        this(mapView, map, style, sourceProvider, registry, 2);
    }

    /**
     * layerType 1 gets a LineLayerSource and any other value gets a FillLayerSource; the registry
     * is the one LayerManagerRegistry.forMap returns for this view and map.
     */
    public StyleLayerBinder(org.maplibre.android.maps.MapView mapView, org.maplibre.android.maps.MapLibreMap map, org.maplibre.android.maps.Style style, int layerType) {
        this(mapView, map, style, layerType == 1 ? new LineLayerSource() : new FillLayerSource(), LayerManagerRegistry.forMap(mapView, map), layerType);
    }

    /**
     * Sets one named property of the layer to the expression StyleExpression.get returns for that
     * name, at most once until setupLayer reseeds the states. The name must be one that setupLayer
     * seeded for the current layerType; for any other name get returns null and the equals call
     * throws. Example: on a line binder, applyProperty("line-width") called twice sets a
     * PaintProperty the first time and does nothing the second.
     */
    public final void applyProperty(String property) {
        HashMap state = this.propertyStates;
        if (state.get(property).equals(false)) {
            // Marked as applied before the layer changes, so a repeat call is a no-op.
            state.put(property, true);

            Layer layer;
            // Each branch casts the layer to the class for its layerType, and its inner switch
            // lists the same names setupLayer seeds for that type.
            switch (this.layerType) {
                case 0:
                    switch (property) {
                        case "fill-color":
                            layer = (FillLayer) this.layer;
                            property = "fill-color";
                            StyleExpression color = StyleExpression.get(property);
                            // All four fill properties go in as paint properties.
                            layer.setProperties(new PaintProperty(property, color));
                            break;
                        case "fill-opacity":
                            layer = (FillLayer) this.layer;
                            property = "fill-opacity";
                            StyleExpression opacity = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, opacity));
                            break;
                        case "fill-outline-color":
                            layer = (FillLayer) this.layer;
                            property = "fill-outline-color";
                            StyleExpression outlineColor = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, outlineColor));
                            break;
                        case "fill-pattern":
                            layer = (FillLayer) this.layer;
                            property = "fill-pattern";
                            StyleExpression pattern = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, pattern));
                            break;
                    }
                    break;
                case 1:
                    switch (property) {
                        case "line-blur":
                            layer = (LineLayer) this.layer;
                            property = "line-blur";
                            StyleExpression blur = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, blur));
                            break;
                        case "line-color":
                            layer = (LineLayer) this.layer;
                            property = "line-color";
                            StyleExpression color = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, color));
                            break;
                        case "line-gap-width":
                            layer = (LineLayer) this.layer;
                            property = "line-gap-width";
                            StyleExpression gapWidth = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, gapWidth));
                            break;
                        case "line-join":
                            layer = (LineLayer) this.layer;
                            property = "line-join";
                            StyleExpression join = StyleExpression.get(property);
                            // line-join is the only line property set as a layout property; the
                            // other seven are paint properties.
                            layer.setProperties(new LayoutProperty(property, join));
                            break;
                        case "line-offset":
                            layer = (LineLayer) this.layer;
                            property = "line-offset";
                            StyleExpression offset = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, offset));
                            break;
                        case "line-opacity":
                            layer = (LineLayer) this.layer;
                            property = "line-opacity";
                            StyleExpression opacity = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, opacity));
                            break;
                        case "line-pattern":
                            layer = (LineLayer) this.layer;
                            property = "line-pattern";
                            StyleExpression pattern = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, pattern));
                            break;
                        case "line-width":
                            layer = (LineLayer) this.layer;
                            property = "line-width";
                            StyleExpression width = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, width));
                            break;
                    }
                    break;
                // Symbol properties split into two groups: opacity, color and halo settings go in
                // as PaintProperty, while sizes, images, fonts, placement, rotation, text content
                // and sort key go in as LayoutProperty.
                default:
                    switch (property) {
                        case "icon-anchor":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-anchor";
                            StyleExpression anchor = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, anchor));
                            break;
                        case "icon-color":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-color";
                            StyleExpression color = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, color));
                            break;
                        case "icon-halo-blur":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-halo-blur";
                            StyleExpression haloBlur = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, haloBlur));
                            break;
                        case "icon-halo-color":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-halo-color";
                            StyleExpression haloColor = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, haloColor));
                            break;
                        case "icon-halo-width":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-halo-width";
                            StyleExpression haloWidth = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, haloWidth));
                            break;
                        case "icon-image":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-image";
                            StyleExpression image = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, image));
                            break;
                        case "icon-offset":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-offset";
                            StyleExpression offset = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, offset));
                            break;
                        case "icon-opacity":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-opacity";
                            StyleExpression opacity = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, opacity));
                            break;
                        case "icon-rotate":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-rotate";
                            StyleExpression rotate = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, rotate));
                            break;
                        case "icon-size":
                            layer = (SymbolLayer) this.layer;
                            property = "icon-size";
                            StyleExpression size = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, size));
                            break;
                        case "symbol-sort-key":
                            layer = (SymbolLayer) this.layer;
                            property = "symbol-sort-key";
                            StyleExpression sortKey = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, sortKey));
                            break;
                        case "text-anchor":
                            layer = (SymbolLayer) this.layer;
                            property = "text-anchor";
                            StyleExpression textAnchor = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, textAnchor));
                            break;
                        case "text-color":
                            layer = (SymbolLayer) this.layer;
                            property = "text-color";
                            StyleExpression textColor = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, textColor));
                            break;
                        case "text-field":
                            layer = (SymbolLayer) this.layer;
                            property = "text-field";
                            StyleExpression field = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, field));
                            break;
                        case "text-font":
                            layer = (SymbolLayer) this.layer;
                            property = "text-font";
                            StyleExpression font = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, font));
                            break;
                        case "text-halo-blur":
                            layer = (SymbolLayer) this.layer;
                            property = "text-halo-blur";
                            StyleExpression textHaloBlur = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, textHaloBlur));
                            break;
                        case "text-halo-color":
                            layer = (SymbolLayer) this.layer;
                            property = "text-halo-color";
                            StyleExpression textHaloColor = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, textHaloColor));
                            break;
                        case "text-halo-width":
                            layer = (SymbolLayer) this.layer;
                            property = "text-halo-width";
                            StyleExpression textHaloWidth = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, textHaloWidth));
                            break;
                        case "text-justify":
                            layer = (SymbolLayer) this.layer;
                            property = "text-justify";
                            StyleExpression justify = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, justify));
                            break;
                        case "text-letter-spacing":
                            layer = (SymbolLayer) this.layer;
                            property = "text-letter-spacing";
                            StyleExpression letterSpacing = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, letterSpacing));
                            break;
                        case "text-max-width":
                            layer = (SymbolLayer) this.layer;
                            property = "text-max-width";
                            StyleExpression maxWidth = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, maxWidth));
                            break;
                        case "text-offset":
                            layer = (SymbolLayer) this.layer;
                            property = "text-offset";
                            StyleExpression textOffset = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, textOffset));
                            break;
                        case "text-opacity":
                            layer = (SymbolLayer) this.layer;
                            property = "text-opacity";
                            StyleExpression textOpacity = StyleExpression.get(property);
                            layer.setProperties(new PaintProperty(property, textOpacity));
                            break;
                        case "text-radial-offset":
                            layer = (SymbolLayer) this.layer;
                            property = "text-radial-offset";
                            StyleExpression radialOffset = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, radialOffset));
                            break;
                        case "text-rotate":
                            layer = (SymbolLayer) this.layer;
                            property = "text-rotate";
                            StyleExpression textRotate = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, textRotate));
                            break;
                        case "text-size":
                            layer = (SymbolLayer) this.layer;
                            property = "text-size";
                            StyleExpression textSize = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, textSize));
                            break;
                        case "text-transform":
                            layer = (SymbolLayer) this.layer;
                            property = "text-transform";
                            StyleExpression transform = StyleExpression.get(property);
                            layer.setProperties(new LayoutProperty(property, transform));
                            break;
                    }
            }
        }
    }

    /**
     * Creates the source and layer from the provider and adds both to the style. It then resets
     * every property state for layerType to not applied, applies the stored property values, and
     * requests an update.
     */
    public final void setupLayer() {
        this.source = this.sourceProvider.getSource();
        this.layer = this.sourceProvider.getLayer();

        org.maplibre.android.maps.Style style = this.style;
        style.addSource(this.source);
        style.addLayer(this.layer);

        // Reseeding with false means applyProperty will set each property again on the newly built
        // layer.
        HashMap state = this.propertyStates;
        switch (this.layerType) {
            case 0:
                state.put("fill-opacity", false);
                state.put("fill-color", false);
                state.put("fill-outline-color", false);
                state.put("fill-pattern", false);
                break;
            case 1:
                state.put("line-join", false);
                state.put("line-opacity", false);
                state.put("line-color", false);
                state.put("line-width", false);
                state.put("line-gap-width", false);
                state.put("line-offset", false);
                state.put("line-blur", false);
                state.put("line-pattern", false);
                break;
            // Any layerType other than 0 or 1 seeds the symbol names, covering both icon and text
            // properties.
            default:
                state.put("symbol-sort-key", false);
                state.put("icon-size", false);
                state.put("icon-image", false);
                state.put("icon-rotate", false);
                state.put("icon-offset", false);
                state.put("icon-anchor", false);
                state.put("text-field", false);
                state.put("text-font", false);
                state.put("text-size", false);
                state.put("text-max-width", false);
                state.put("text-letter-spacing", false);
                state.put("text-justify", false);
                state.put("text-radial-offset", false);
                state.put("text-anchor", false);
                state.put("text-rotate", false);
                state.put("text-transform", false);
                state.put("text-offset", false);
                state.put("icon-opacity", false);
                state.put("icon-color", false);
                state.put("icon-halo-color", false);
                state.put("icon-halo-width", false);
                state.put("icon-halo-blur", false);
                state.put("text-opacity", false);
                state.put("text-color", false);
                state.put("text-halo-color", false);
                state.put("text-halo-width", false);
                state.put("text-halo-blur", false);
        }

        Layer layer = this.layer;
        // An empty map gives an empty array, so the layer then receives no properties from this
        // step.
        NameValueKey[] properties = (NameValueKey[]) this.propertyValues.values().toArray(new NameValueKey[0]);
        layer.setProperties(properties);

        // Posts an update only if updatePending still allows one.
        this.scheduleUpdate();
    }

    /**
     * Returns the cached symbol for the first feature the query returns at a screen point,
     * filtered by the provider's getSourceId value. Returns null when no feature is found or the
     * id has no cache entry.
     */
    public final DraggableSymbol findFeatureAt(PointF point) {
        String sourceId = this.sourceProvider.getSourceId();
        List features = map.queryRenderedFeatures(point, sourceId);
        if (!features.isEmpty()) {
            Feature feature = (Feature) features.get(0);
            // Only the first feature in the result is used; its id property is read as a long to
            // key the cache.
            long id = feature.getProperty("id").getAsLong();
            Object cached = this.featureCache.get(id);
            return (DraggableSymbol) cached;
        } else {
            return null;
        }
    }

    public final void scheduleUpdate() {
        // compareAndSet lets only one caller move the flag from true to false, so concurrent calls
        // post a single task; the flag must become true again before another task is posted.
        if (updatePending.compareAndSet(true, false)) {
            PostedTask task = new PostedTask(this, 6);
            // The task receives this binder and the code 6, and runs when the map view processes
            // its posted work.
            mapView.post(task);
        }
    }
}
