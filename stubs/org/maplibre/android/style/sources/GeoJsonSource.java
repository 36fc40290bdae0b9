// Stand-in for MapLibre's GeoJSON source (org.maplibre.android.style.sources.GeoJsonSource), whose data the native
// renderer holds: this one keeps its features.
package org.maplibre.android.style.sources;

import org.maplibre.android.style.expressions.Expression;
import org.maplibre.geojson.Feature;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private final List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public void setGeoJson(Feature feature) {
        features.clear();
        if (feature != null) features.add(feature);
    }

    /** The source's features; a filter needs the renderer's expressions, so none is applied. */
    public final List<Feature> querySourceFeatures(Expression filter) {
        return new ArrayList<>(features);
    }
}
