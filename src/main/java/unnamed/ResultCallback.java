/*
 * Callback for results, warning messages and completion of an operation.
 */
package unnamed;

public interface ResultCallback {
    void onComplete();
    void onResult(OfflineInfo result);
    void onWarning(String message);
}
