/*
 * Holds one AsyncState, created with the default value at construction.
 */
package unnamed;

public final class LazyAsyncHolder {
    public final AsyncState holder = new AsyncState(AsyncDefaults.DEFAULT);
}
