/*
 * Contract for a cancellable job: await it through continuations and query its cause, parent and
 * state.
 */
package unnamed;

public interface DeferredJob {

    void cancel(Throwable throwable);

    Throwable getCause();

    Object await(ContinuationImpl2 continuation);

    boolean isCancelled();

    Buffer2 getParent();

    Object awaitCompletion(Continuation2 continuation);

    boolean isActive();

}
