/*
 * A TimestampSource that returns the value fixed at construction on every call.
 */
package unnamed;

public final class ConstantTimestamp implements TimestampSource {
    public final long value;

    public ConstantTimestamp(long value) {
        super();
        this.value = value;
    }

    @Override
    public final long getTimestamp() {
        return this.value;
    }
}
