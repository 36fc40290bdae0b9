/*
 * Callback pair that reports either a successful result object or the Throwable from a failure.
 */
package unnamed;

public interface ResultCallback9 {
    public void onFailure(Throwable th);

    public void onSuccess(Object obj);
}
