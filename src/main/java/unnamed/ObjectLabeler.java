/*
 * Maps any object to a string label through a single method.
 */
package unnamed;

public interface ObjectLabeler {
   String label(Object value);
}
