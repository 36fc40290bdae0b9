/*
 * Declares a get() supplier of a value together with a matches test on any object.
 */
package unnamed;

public interface ValueChecker {
    Object get();

    boolean matches(Object obj);
}
