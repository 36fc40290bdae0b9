/*
 * Int-backed status compared by value alone.
 */
package unnamed;

public final class SupportStatus {
    public final int value;

    public SupportStatus(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SupportStatus) && this.value == ((SupportStatus) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        if (i == 1) {
            return "SUPPORTED";
        }
        // Only 1 and 2 have names; any other value, such as 0 or 5, prints UNKNOWN.
        return i == 2 ? "UNSUPPORTED" : "UNKNOWN";
    }
}
