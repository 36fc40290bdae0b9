/*
 * Callback contract for a start and a stop notification, with no arguments or results.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
