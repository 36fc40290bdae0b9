/*
 * A single-method callback that receives one item of any type and returns nothing.
 */
package unnamed;

public interface ResultConsumer2 {
    void accept(Object item);
}
