// Stand-in for MapLibre's style (org.maplibre.android.maps.Style), whose images, sources and layers live in the
// native renderer. This one keeps them in order of adding, and finds the features of its symbol layers whose icons
// lie under a point of the map view (icons centred on their point, at their image's size times icon-size).
package org.maplibre.android.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    /** Told when the style has loaded. */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;
    private final Map<String, int[]> imageSizes = new HashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addImage(String name, Bitmap image) {
        imageSizes.put(name, new int[]{image.getWidth(), image.getHeight()});
    }

    public void addImage(String name, Drawable drawable) {
        imageSizes.put(name, new int[]{Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight())});
    }

    public void removeImage(String name) {
        imageSizes.remove(name);
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) if (layer.getId().equals(id)) return layer;
        return null;
    }

    public boolean removeLayer(String id) {
        return layers.remove(getLayer(id));
    }

    /** The point features of the named symbol layers (all when none is named) whose icons cover [point], topmost first. */
    List<Feature> featuresAt(PointF point, Projection projection, String... layerIds) {
        List<String> named = layerIds == null ? new ArrayList<>() : Arrays.asList(layerIds);
        List<Feature> found = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (!(layers.get(i) instanceof SymbolLayer layer) || (!named.isEmpty() && !named.contains(layer.getId()))) continue;
            int[] icon = imageSizes.get(layer.getIconImage().value);
            if (!(sources.get(layer.getSourceId()) instanceof GeoJsonSource source) || icon == null) continue;
            float size = layer.getIconSize().value != null ? layer.getIconSize().value : 1f;
            for (Feature feature : source.querySourceFeatures(null)) {
                if (!(feature.geometry() instanceof Point place)) continue;
                PointF at = projection.toScreenLocation(new org.maplibre.android.geometry.LatLng(place.latitude(), place.longitude()));
                if (Math.abs(point.x - at.x) <= icon[0] * size / 2 && Math.abs(point.y - at.y) <= icon[1] * size / 2) found.add(feature);
            }
        }
        return found;
    }
}
