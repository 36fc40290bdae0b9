/*
 * Callbacks for a node's session starting, stopping and emitting events.
 */
package unnamed;

public interface SessionListener {
    void onSessionEvent(BaseNode2 baseNode2, SessionEvent event);

    void onSessionStarted(BaseNode2 baseNode2);

    void onSessionStopped(BaseNode2 baseNode2);
}
