/*
 * Receives results from one stream source on behalf of an AudioInput, and ignores them once that
 * source is no longer the owner's activeStream. A success replaces the owner's state and calls
 * onStateChanged only when the new state is a different object. An error is posted to the owner's
 * callback on its callback executor.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AudioSourceListener implements StateObserver {
    public final AudioInput owner;
    public final StreamProvider source;

    public AudioSourceListener(AudioInput owner, StreamProvider source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onSuccess(Object obj) {
        BufferProviderState audioSourceState = (BufferProviderState) obj;
        Objects.requireNonNull(audioSourceState);
        AudioInput kniAudioSource = this.owner;
        // The identity check against activeStream drops late results from a stream that has since
        // been replaced.
        if (kniAudioSource.activeStream == this.source) {
            Objects.toString(kniAudioSource.state);
            audioSourceState.toString();
            MediaUtils2.truncateTag("AudioSource");
            AudioInput kniAudioSource2 = this.owner;
            BufferProviderState currentState = kniAudioSource2.state;
            BufferProviderState newState = audioSourceState;
            // This is a reference comparison, so delivering the same state object twice triggers
            // onStateChanged only once.
            if (currentState != newState) {
                kniAudioSource2.state = newState;
                kniAudioSource2.onStateChanged();
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        AudioInput kniAudioSource = this.owner;
        if (kniAudioSource.activeStream == this.source) {
            Executor executor = kniAudioSource.callbackExecutor;
            StateHolder5 callback = kniAudioSource.callback;
            // With no executor or no callback set, the error is dropped.
            if (executor != null && callback != null) {
                executor.execute(new DispatchRunnable3(16, callback, th));
            }
        }
    }
}
