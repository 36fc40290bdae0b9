/*
 * Wraps one mutable enabled flag that starts false and has no synchronization.
 */
package unnamed;

public final class EnabledState {
    public boolean enabled;
}
