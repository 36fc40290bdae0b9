/*
 * Wraps a java.time ZoneOffset so it can be serialized through ZoneOffsetSerializer, with
 * equality, hashing and text all taken from the wrapped offset. UTC is a shared instance for
 * ZoneOffset.UTC.
 */
package unnamed;

import java.io.Serializable;
import java.time.ZoneOffset;
import java.util.Objects;

@SerializedWith(with = ZoneOffsetSerializer.class)
public final class SerializableZoneOffset implements Serializable {
    public static final SerializableZoneOffsetCompanion Companion;
    public static final SerializableZoneOffset UTC;
    public final ZoneOffset offset;

    public SerializableZoneOffset(ZoneOffset offset) {
        // getClass makes a null offset fail here with a NullPointerException.
        offset.getClass();
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Equal only to another wrapper whose offset is equal; a bare ZoneOffset is never equal.
        if (other instanceof SerializableZoneOffset) {
            ZoneOffset otherOffset = ((SerializableZoneOffset) other).offset;
            if (ObjectHelper.areEqual(this.offset, otherOffset)) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        return this.offset.hashCode();
    }

    @Override
    public final String toString() {
        // The ZoneOffset id, such as Z for UTC or +05:30.
        String text = this.offset.toString();
        text.getClass();
        return text;
    }

    static {
        Companion = new SerializableZoneOffsetCompanion();
        UTC = new SerializableZoneOffset(Objects.requireNonNull(ZoneOffset.UTC));
    }
}
