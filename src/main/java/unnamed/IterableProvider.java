/*
 * Contract with one method that turns an arbitrary value into an Iterable.
 */
package unnamed;

public interface IterableProvider {
    Iterable toIterable(Object value);
}
