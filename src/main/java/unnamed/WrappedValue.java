package unnamed;

/**
 * Holds a single non-null ValueSource.
 */
public final class WrappedValue {
    public final ValueSource inner;

    public WrappedValue(ValueSource inner) {
        inner.getClass();
        this.inner = inner;
    }
}
