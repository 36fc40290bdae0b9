/*
 * Holds a mutable, insertion-ordered map of entries, built from a HeaderParameters' values or
 * taken as given.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HeaderMap {

    public final LinkedHashMap entries;

    public HeaderMap(HeaderParameters parameters) {
        this.entries = ListUtils2.toMutableMap(parameters.values);
    }

    public HeaderMap(LinkedHashMap entries) {
        // The given map is stored by reference, so later changes by the caller show here.
        this.entries = entries;
    }
}
