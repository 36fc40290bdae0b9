/*
 * Creates a MapLibre fill layer and its GeoJSON source, with ids made unique within the process by
 * numbering both from a shared counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;

public final class FillLayerFactory implements MapLayerSource {
    public final String sourceId;
    public final String fillLayerId;
    /**
     * Incremented atomically once per instance, so concurrent constructions still get distinct
     * numbers; the first instance gets 1.
     */
    public static final AtomicLong idCounter = new AtomicLong(0L);

    public FillLayerFactory() {
        long id = idCounter.incrementAndGet();
        this.fillLayerId = ChildViews.numbered(id, "mapbox-android-fill-layer-");
        this.sourceId = ChildViews.numbered(id, "mapbox-android-fill-source-");
    }

    @Override
    public final String getSourceId() {
        return this.fillLayerId;
    }

    @Override
    public final Layer getLayer() {
        FillLayer fillLayer = new FillLayer();
        // Ties the new layer to this instance's source id, so it reads from the source that
        // getSource builds.
        fillLayer.initialize(this.fillLayerId, this.sourceId);
        return fillLayer;
    }

    @Override
    public final GeoJsonSource getSource() {
        return new GeoJsonSource(this.sourceId);
    }
}
