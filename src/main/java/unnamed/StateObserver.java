/*
 * Observer whose create, destroy and state-change hooks all default to doing nothing.
 */
package unnamed;

public interface StateObserver {

    public default void onCreate() {
    }

    public default void onDestroy() {
    }

    public default void onStateChanged(StateEvent stateEvent) {
    }
}
