/*
 * Callbacks for a session: when it opens, for each incoming message, and when it closes with its
 * track.
 */
package unnamed;

public interface SessionCallbacks2 {
    void onClose(MediaSessionTrack mediaSessionTrack);

    void onMessage(SessionMessage message);

    void onOpen();
}
