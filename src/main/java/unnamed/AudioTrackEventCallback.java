/*
 * Forwards AudioTrack stream callbacks to the host sink's listeners, each sent with index -1. Data
 * requests and teardown both send Unreachable(25), and the end of presentation sends
 * Unreachable(26).
 */
package unnamed;

import android.media.AudioTrack;
import android.media.AudioTrack.StreamEventCallback;

public final class AudioTrackEventCallback extends StreamEventCallback {

    public final AudioTrackHandler host;

    public AudioTrackEventCallback(AudioTrackHandler host) {
        this.host = host;
    }

    @Override
    public void onDataRequest(AudioTrack track, int size) {
        host.sink.listeners.sendEvent(-1, new Unreachable(25));
    }

    @Override
    public void onPresentationEnded(AudioTrack track) {
        host.sink.listeners.sendEvent(-1, new Unreachable(26));
    }

    @Override
    public void onTearDown(AudioTrack track) {
        host.sink.listeners.sendEvent(-1, new Unreachable(25));
    }
}
