/*
 * Callback interface with one method taking a single untyped value.
 */
package unnamed;

public interface ValueConsumer2 {

    void accept(Object object);
}
