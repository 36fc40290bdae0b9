/*
 * Callback receiving session info, a byte count, the DRM session and whether all data was read.
 */
package unnamed;

public interface SessionEventListener {
    void onEvent(SessionInfo sessionInfo, long bytes, DrmSession drmSession, boolean allDataRead);
}
