/*
 * Ordered lifecycle stages, compared by their declaration position.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private final static ObservableList entries = new EntryListImpl(
            LifecycleState.values());

    public final boolean isAtLeast(final LifecycleState state) {
        if (state == null) {
            throw new NullPointerException();
        }

        // Compares by enum order, so STARTED.isAtLeast(CREATED) is true, the reverse is false, and
        // every state is at least itself.
        return compareTo(state) >= 0;
    }
}
