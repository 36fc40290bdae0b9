/*
 * A map symbol made of a GeoJSON point, a JSON property object carrying an id, and a drag kind.
 * Equality and hashing use only the properties and geometry.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.maplibre.geojson.Point;

public final class DraggableSymbol {


    /**
     * Geometry can be reassigned. Doing so while the symbol sits in a hashed collection changes
     * its hash.
     */
    public Point geometry;

    public final JsonObject properties;

    public final DraggableKind draggableKind;

    public DraggableSymbol(long adjustmentId, DraggableKind draggableKind, JsonObject properties, Point geometry) {
        this.properties = properties;
        // Writes the id into the caller's own JsonObject, since the reference is stored, not
        // copied.
        this.properties.addProperty("id", adjustmentId);
        this.geometry = geometry;
        this.draggableKind = draggableKind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DraggableSymbol symbol = (DraggableSymbol) o;

        // The drag kind is not compared, so symbols that differ only in drag kind are equal.
        if (!properties.equals(symbol.properties)) {
            return false;
        }
        return geometry.equals(symbol.geometry);
    }

    @Override
    public int hashCode() {
        int result = properties.hashCode();
        result = 31 * result + geometry.hashCode();
        // Adding 0 leaves the result at 31 * (31 * propertiesHash + geometryHash).
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        return "Symbol{"
                + "geometry="
                + geometry
                + ", properties="
                + properties
                + ", isDraggable="
                + false
                + '}';
    }
}
