/*
 * Value holder for a ResponseHandler, a tag map, a listener set and a mutable template, with
 * equality over all four. The mask constructor substitutes defaults; the four-argument one stores
 * its arguments as given.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class InfoBundle {
    public final ResponseHandler options;
    public final Map tags;
    public final Set listeners;
    public Template template;

    /**
     * Mask bits: 1 swaps in new ResponseHandler(12), 2 an empty LinkedHashMap, 8 a null template;
     * listeners always start as a new empty LinkedHashSet. Example: mask 9 ignores the handler and
     * template arguments and keeps the map.
     */
    public InfoBundle(ResponseHandler responseHandler, LinkedHashMap linkedHashMap, Template template, int parseFlags) {
        this((parseFlags & 1) != 0 ? new ResponseHandler(12) : responseHandler, (parseFlags & 2) != 0 ? new LinkedHashMap() : linkedHashMap, new LinkedHashSet(), (parseFlags & 8) != 0 ? null : template);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoBundle)) {
            return false;
        }
        InfoBundle infoBundle = (InfoBundle) other;
        if (!MediaUtils2.areEqual(this.options, infoBundle.options)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.tags, infoBundle.tags)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.listeners, infoBundle.listeners)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.template, infoBundle.template)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = (this.listeners.hashCode() + ((this.tags.hashCode() + (this.options.hashCode() * 31)) * 31)) * 31;
        Template template = this.template;
        // The template contributes only its id, or 0 when null, while equals compares template
        // objects.
        return iHashCode + (template == null ? 0 : Integer.hashCode(template.id));
    }

    @Override
    public final String toString() {
        return "InfoBundle(options=" + this.options + ", tags=" + this.tags + ", listeners=" + this.listeners + ", template=" + this.template + ")";
    }

    public InfoBundle(ResponseHandler responseHandler, Map map, Set set, Template template) {
        // A null handler or map throws NullPointerException here; the set is not checked.
        responseHandler.getClass();
        map.getClass();
        this.options = responseHandler;
        this.tags = map;
        this.listeners = set;
        this.template = template;
    }
}
