// Stand-in for MapLibre's symbol layer (org.maplibre.android.style.layers.SymbolLayer): an icon at each point of its
// source; it keeps its source's id and its properties for the stand-in style.
package org.maplibre.android.style.layers;

public class SymbolLayer extends Layer {

    private final String sourceId;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public PropertyValue<String> getIconImage() {
        return new PropertyValue<>("icon-image", (String) property("icon-image"));
    }

    public PropertyValue<Float> getIconSize() {
        return new PropertyValue<>("icon-size", (Float) property("icon-size"));
    }
}
