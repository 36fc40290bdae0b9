/*
 * Receives the outcome of an operation: a throwable on failure, or the result on success.
 */
package unnamed;

public interface ResultObserver {
    void onError(Throwable throwable);

    void onSuccess(Object result);
}
