/*
 * Callback for a task finishing or being cancelled, and for its info, warning or error messages.
 */
package unnamed;

public interface TaskListener {

    public void onFinish();

    public void onInfo(String message);

    public void onWarning(String warningMessage);

    public void onCancel();

    public void onError(String errorMessage);
}
