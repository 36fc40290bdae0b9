/*
 * Wraps an Android media-metrics editing session. The session is created from the system
 * MediaMetricsManager at construction, or left null when that service is unavailable. getSessionId
 * then returns null, and close ends the session once and clears it, so repeat calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.EditingSession;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public final class MediaEditingSession implements AutoCloseable {
	public EditingSession session;
	public boolean closed;

	public MediaEditingSession(Context context) {
		Object systemService = context.getSystemService(Context.MEDIA_METRICS_SERVICE);
		this.session = systemService != null ? ((MediaMetricsManager) systemService).createEditingSession() : null;
	}

	public final LogSessionId getSessionId() {
		EditingSession session = this.session;
		LogSessionId sessionId = null;
		if (session != null) {
			sessionId = session.getSessionId();
		}

		return sessionId;
	}

	@Override
	public final void close() {
		EditingSession session = this.session;
		if (session != null) {
			session.close();
			// Clearing the field makes a second close a no-op and makes getSessionId return null
			// afterwards.
			this.session = null;
		}
	}
}
