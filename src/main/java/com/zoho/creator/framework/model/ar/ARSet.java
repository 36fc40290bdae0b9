/*
 * Groups AR models under a name, an id and a placement type: with markers or without.
 */
package com.zoho.creator.framework.model.ar;

import java.util.ArrayList;
import java.util.List;

/** A named set of AR models, placed with markers or without. */
public class ARSet {

    public enum Type { MARKER_SET, MARKERLESS_SET }

    private final String name;
    private final Type type;
    private final String id;
    /**
     * Created empty, and getModels returns the list itself, so callers fill the set by adding to
     * it.
     */
    private final List<ARModel> models = new ArrayList<>();

    public ARSet(String name, Type type, String id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() { return name; }

    public Type getType() { return type; }

    public String getId() { return id; }

    public List<ARModel> getModels() { return models; }
}
