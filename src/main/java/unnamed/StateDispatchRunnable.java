/*
 * Runnable that acts on a MediaPlayerSession for one SessionTarget, chosen by kind. Kind 0
 * refreshes the current target when it is still current and the session is not released. Any other
 * kind hands the target to dispatchTarget.
 */
package unnamed;

public final class StateDispatchRunnable implements Runnable {
    public final int kind;
    public final MediaPlayerSession owner;
    public final SessionTarget target;

    public StateDispatchRunnable(MediaPlayerSession mediaPlayerSession, SessionTarget sessionTarget, int i) {
        this.kind = i;
        this.owner = mediaPlayerSession;
        this.target = sessionTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SessionTarget sessionTarget = this.target;
        MediaPlayerSession mediaPlayerSession = this.owner;
        switch (i) {
            case 0:
                // only act if this target is still the current one and the session is live
                if (mediaPlayerSession.currentTarget == sessionTarget && !mediaPlayerSession.released) {
                    // Any pending work is cleared through playbackHandler.reset before the
                    // refresh.
                    if (mediaPlayerSession.hasPendingWork()) {
                        mediaPlayerSession.playbackHandler.reset();
                    }
                    // When G is set, it is flushed and the current target is updated with its own
                    // format and a freshly built config; when G is null, pendingStart is set
                    // instead.
                    VideoEncoder videoEncoder = mediaPlayerSession.G;
                    if (videoEncoder != null) {
                        videoEncoder.flush();
                        // By the check above this is the same object as sessionTarget.
                        SessionTarget currentTarget = mediaPlayerSession.currentTarget;
                        MediaFormatInfo format = currentTarget.format;
                        SessionConfig config = mediaPlayerSession.buildConfig();
                        currentTarget.update(new StateUpdate(format, config), true);
                    } else {
                        mediaPlayerSession.pendingStart = true;
                    }
                }
                return;
            default:
                mediaPlayerSession.dispatchTarget(sessionTarget);
                return;
        }
    }
}
