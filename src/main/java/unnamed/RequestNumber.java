/*
 * Value wrapper for a long that is equal and hashed by value alone; toString gives
 * RequestNumber(value=5) for 5.
 */
package unnamed;

public final class RequestNumber {
    public final long value;

    public RequestNumber(long value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof RequestNumber) && this.value == ((RequestNumber) obj).value) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "RequestNumber(value=" + this.value + ")";
    }
}
