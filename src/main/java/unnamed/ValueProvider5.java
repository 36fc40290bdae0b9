/*
 * Supplies one value on demand through a no-argument get method.
 */
package unnamed;

public interface ValueProvider5 {
    Object get();
}
