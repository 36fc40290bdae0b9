/*
 * Exposes a single held value as an Object.
 */
package unnamed;

public interface ValueHolder3 {

    Object getValue();

}
