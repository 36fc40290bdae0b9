// Stand-in for MapLibre's layer (org.maplibre.android.style.layers.Layer), whose properties the native renderer
// holds: this one keeps its id and the properties set on it by name.
package org.maplibre.android.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final Map<String, Object> properties = new HashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) properties.put(value.name, value.value);
    }

    /** The value set under [name], or null. */
    protected Object property(String name) {
        return properties.get(name);
    }
}
