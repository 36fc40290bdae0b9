// Stand-in for MapLibre's source (org.maplibre.android.style.sources.Source), which the native renderer holds: a
// source is its id here; the stand-in style keeps it.
package org.maplibre.android.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
