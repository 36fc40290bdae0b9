/*
 * Value object over one long: two instances are equal exactly when their packedValue matches, and
 * the hash and text form come from that long alone.
 */
package unnamed;

public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof IndirectPointerEventData) && this.packedValue == ((IndirectPointerEventData) obj).packedValue) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Long.hashCode keeps the hash consistent with equals, which compares only packedValue.
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return StringConcat.concat("IndirectPointerEventData(packedValue=", this.packedValue, ")");
    }
}
