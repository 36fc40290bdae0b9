/*
 * Lifecycle hooks with empty defaults; onCommand returns the shared unit value unless overridden.
 */
package unnamed;

public interface ComponentLifecycle {
    default void onStop() {
    }

    default Object onCommand(final EventArg eventarg) {
        return UnitValue.INSTANCE;
    }

    default void start() {
    }
}
