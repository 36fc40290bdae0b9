package unnamed;

/**
 * Mutable holder for a single settings reference.
 */
public final class ValueHolder4 {
    public LocationTracker settings;
}
