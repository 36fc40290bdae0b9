/*
 * Plain mutable holder for an enabled flag, a count and visibility.
 */
package unnamed;

public final class StateFlags2 {
    public boolean enabled;
    public int count;
    public boolean visible;
}
