/*
 * Extends SuspendInvoker with a continuation-based check and a collection step that takes a
 * TransactionMode.
 */
package unnamed;

public interface ResultProvider extends SuspendInvoker {
    Boolean shouldContinue(av3 continuation);

    Object collectWith(TransactionMode mode, q27 block, kgf continuation);
}
