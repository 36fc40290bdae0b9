/*
 * Plain mutable holder of an enabled flag and three int fields.
 */
package unnamed;

public final class StateHolder9 {
    public boolean enabled;
    public int count;
    public int limit;
    public int position;
}
