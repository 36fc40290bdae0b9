/*
 * A map-backed extras container that starts as a copy of another container's entries and looks
 * values up directly by key; the int constructor starts from the empty extras.
 */
package unnamed;

public final class CopyableMap extends ExtrasContainer {
    public CopyableMap(ExtrasContainer extras) {
        this.map.putAll(extras.map);
    }

    @Override
    public final Object get(Renderable2 renderable2) {
        return this.map.get(renderable2);
    }

    public CopyableMap(int i) {
        this(EmptyExtras.INSTANCE);
    }
}
