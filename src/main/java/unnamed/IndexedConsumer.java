/*
 * Declares one callback that takes an int index and an Object value.
 */
package unnamed;

public interface IndexedConsumer {
    public void accept(int index, Object value);
}
