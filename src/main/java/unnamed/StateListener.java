/*
 * A callback interface with two hooks, one for start and one for stop.
 */
package unnamed;

public interface StateListener {
    void onStart();

    void onStop();
}
