/*
 * Produces a result for a suspend continuation and accepts values.
 */
package unnamed;

public interface ResultProducer {
    Object produce(SuspendContinuation continuation);

    void accept(Object value);
}
