/*
 * Callback told when a session's status changes and when it closes.
 */
package unnamed;

public interface SessionListener {

    public void onStatusChanged(StatusInfo statusInfo);

    public void onClosed();
}
