/*
 * Plain mutable holder for a value, a count, a flag, a width and a height.
 */
package unnamed;

public final class ValueBox {
    public Object value;
    public int count;
    public boolean enabled;
    public float width;
    public float height;
}
