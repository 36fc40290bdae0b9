/*
 * Wraps a long frame identifier as a value: two instances are equal exactly when their values
 * match, hashCode follows Long.hashCode, and toString goes through the static format.
 */
package unnamed;

public final class FrameId {
    public final long value;

    public FrameId(long value) {
        this.value = value;
    }

    /**
     * Being static, format can turn a raw long into text without creating a FrameId.
     */
    public static String format(long value) {
        return ChildViews.concat(value, "Frame-");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FrameId) && value == ((FrameId) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return format(value);
    }
}
