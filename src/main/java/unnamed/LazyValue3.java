package unnamed;

/**
 * A value that may be computed on first access; isInitialized reports whether that has already
 * happened.
 */
public interface LazyValue3 {
    Object getValue();

    boolean isInitialized();
}
