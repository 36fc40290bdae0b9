/*
 * Forwards a MediaPlayer's playback completion to the owner's state listener as state 5.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlaybackHandler owner;

    public PlaybackCompletionListener(MediaPlaybackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The listener is read on each completion; when it is null, nothing is reported.
        PlaybackStateListener listener = this.owner.stateListener;
        if (listener != null) {
            listener.notifyStateChanged(5);
        }
    }
}
