/*
 * Wraps a tag map as a value object. equals compares the wrapped maps through ObjectUtil.areEqual,
 * and hashCode uses the map's own hash, so equal Tags hash alike. EMPTY wraps an empty map.
 */
package unnamed;

import java.util.Map;

public final class Tags {
    public static final Tags EMPTY = new Tags(EmptyMap.INSTANCE);
    public final Map tags;

    public Tags(Map tags) {
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Tags) {
            Map other = ((Tags) o).tags;
            if (ObjectUtil.areEqual(this.tags, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return tags.hashCode();
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + tags + ")";
    }
}
