/*
 * Wraps an int stream number as a value type. Equality and hash depend only on the number, and the
 * text form comes from format, which passes the number and the "Stream-" prefix to
 * StringFormatter.
 */
package unnamed;

public final class StreamId {

    public final int value;

    public StreamId(int value) {
        this.value = value;
    }

    public static String format(int i) {
        return StringFormatter.prefixInt(i, "Stream-");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StreamId) {
            return this.value == ((StreamId) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }
}
