/*
 * Single-method contract whose create call takes no input and returns an Object.
 */
package unnamed;

public interface ValueFactory3 {
    Object create();
}
