/*
 * Declares fetch, which produces a result for a DeferredJob using a Continuation.
 */
package unnamed;

public abstract class SuspendingResultSource extends BaseOptionalProvider {

    public abstract Object fetch(DeferredJob job, Continuation continuation);
}
