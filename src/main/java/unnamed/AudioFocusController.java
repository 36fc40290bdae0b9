/*
 * Tracks this player's audio focus and requests or abandons it through the AudioManager taken from
 * audioManagerLazy. When the duck volume changes, it tells the PlaybackController by sending
 * message 34 to its playbackHandler. requestFocus maps the playback state and play-when-ready flag
 * to a result of 1, 0 or -1, building one AudioFocusHelper on first use and reusing it.
 * audioAttributes must be set before that first request is built, or Objects.requireNonNull
 * throws.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioFocusController {
    public DefaultAudioAttributes audioAttributes;
    /**
     * Defaults to 0; until it is set to 1, every requestFocus call takes the abandon path and
     * returns 1.
     */
    public int focusGain;
    public AudioFocusHelper focusRequest;
    public float duckVolume = 1.0f;
    public final ValueSupplier audioManagerLazy;
    public PlaybackController listener;
    public final Handler handler;
    public int focusState;

    public AudioFocusController(Context context, Looper looper, PlaybackController listener) {
        audioManagerLazy = TypefaceProvider.wrapAsSerializable(new ServiceProvider(context, 0));
        this.listener = listener;
        handler = new Handler(looper);
        focusState = 0;
    }

    public final void abandonFocus() {
        if (focusState != 1 && focusState != 0 && focusRequest != null) {
            ApiCompat.abandonAudioFocusCompat((AudioManager) audioManagerLazy.get(), focusRequest);
        }
    }

    public final void updateFocusState(int focusState) {
        if (this.focusState == focusState) return;
        this.focusState = focusState;

        // State 4 ducks playback to a lower volume.
        float newDuckVolume = focusState == 4 ? 0.2f : 1.0f;
        // The listener hears only of a real volume change: state 2 to 4 turns 1.0 into 0.2 and
        // sends a message, 4 to 3 restores 1.0 and sends one, and 2 to 3 sends nothing.
        if (duckVolume != newDuckVolume) {
            duckVolume = newDuckVolume;
            if (listener != null) {
                listener.playbackHandler.sendMessage(34);
            }
        }
    }

    public final int requestFocus(int playbackState, boolean playWhenReady) {
        if (playbackState != 1 && focusGain == 1) {
            int focusState = this.focusState;
            if (playWhenReady) {
                if (focusState != 2) {
                    AudioFocusHelper focusRequest = this.focusRequest;
                    if (focusRequest == null) {
                        AnimatorTargetHolder builder;
                        if (focusRequest == null) {
                            builder = new AnimatorTargetHolder(2, false);
                            builder.target = DefaultAudioAttributes.INSTANCE;
                            builder.value = focusGain;
                        } else {
                            builder = new AnimatorTargetHolder(2, false);
                            builder.value = focusRequest.focusGain;
                            builder.target = focusRequest.audioAttributes;
                        }
                        DefaultAudioAttributes audioAttributes = this.audioAttributes;
                        Objects.requireNonNull(audioAttributes);
                        builder.target = audioAttributes;

                        AudioFocusListener listener = new AudioFocusListener(this, 1);
                        Handler handler = this.handler;
                        Objects.requireNonNull(handler);
                        this.focusRequest = new AudioFocusHelper(builder.value, listener, handler, (DefaultAudioAttributes) builder.target);
                    }
                    // A result of 1 moves the state to 2 and returns 1; any other result records
                    // state 1 and returns -1.
                    int focus = ApiCompat.requestAudioFocusCompat((AudioManager) audioManagerLazy.get(), this.focusRequest);
                    if (focus == 1) {
                        updateFocusState(2);
                        return 1;
                    }
                    updateFocusState(1);
                    return -1;
                }
            } else {
                // Without play-when-ready no request is made: state 1 gives -1, state 3 gives 0,
                // and any other state falls through to 1.
                if (focusState == 1) return -1;
                if (focusState == 3) return 0;
            }
            return 1;
        }
        // Focus is abandoned before the state drops to 0, because abandonFocus checks focusState
        // and would do nothing once it is 0.
        abandonFocus();
        updateFocusState(0);
        return 1;
    }
}
