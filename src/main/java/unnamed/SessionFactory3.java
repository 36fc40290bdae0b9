/*
 * Builds a Playable2 session from content, a Looper, a listener and priority options.
 */
package unnamed;

import android.os.Looper;

public interface SessionFactory3 {

    public Playable2 createSession(SessionContent content, Looper looper, SessionListener listener, ClipPriority options);
}
