/*
 * Exposes a MapLibre Layer, a GeoJsonSource and a source id string.
 */
package unnamed;

import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;

public interface MapLayerSource {
    Layer getLayer();

    GeoJsonSource getSource();

    String getSourceId();
}
