/*
 * Immutable holder for a name, a value and an insertion-ordered map; the given map is stored by
 * reference, not copied.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StringMapHolder implements FormStateHolder {
    public final String name;
    public final String value;
    public final LinkedHashMap entries;

    public StringMapHolder(LinkedHashMap entries, String name, String value) {
        this.name = name;
        this.value = value;
        this.entries = entries;
    }
}
