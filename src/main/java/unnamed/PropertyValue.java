/*
 * Mutable pair of a name and a float value, with no behaviour of its own.
 */
package unnamed;

public final class PropertyValue {
    public String name;
    public float value;
}
