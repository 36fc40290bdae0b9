/*
 * Bundles the settings for an audio focus request: gain, change listener, callback handler and
 * audio attributes. Below API 26 the listener is wrapped in a HandlerFocusListener together with
 * the handler, and focusRequest stays null. From API 26 the unwrapped listener goes into an
 * AudioFocusRequest that delivers callbacks on the handler. equals and hashCode use the four
 * settings and ignore focusRequest.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHelper
{
    public final AudioAttributesHolder attributes;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final int focusGain;
    public final Object focusRequest;
    
    public AudioFocusHelper(final int focusGain, final AudioManager.OnAudioFocusChangeListener listener, final Handler handler, final AudioAttributesHolder attributes) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        if (Build.VERSION.SDK_INT < 26) {
            this.listener = new HandlerFocusListener(listener, handler);
        }
        else {
            this.listener = listener;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // setWillPauseWhenDucked(false) is fixed here, and the attributes must be non-null
            // because unwrap() is called on them.
            this.focusRequest = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(attributes.unwrap()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(this.listener, handler).build();
        }
        else {
            this.focusRequest = null;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusHelper)) {
            return false;
        }
        final AudioFocusHelper audioFocusHelper = (AudioFocusHelper)o;
        final int focusGain = this.focusGain;
        final int focusGain2 = audioFocusHelper.focusGain;
        boolean b = true;
        if (focusGain != focusGain2 || !Objects.equals(this.listener, audioFocusHelper.listener) || !Objects.equals(this.handler, audioFocusHelper.handler) || !Objects.equals(this.attributes, audioFocusHelper.attributes)) {
            b = false;
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        // The fifth slot always holds false, so it shifts the hash but never breaks agreement with
        // equals.
        final Object[] array = new Object[5];
        array[0] = this.focusGain;
        final AudioAttributesHolder attributes = this.attributes;
        final boolean b = false;
        array[1] = this.listener;
        array[2] = this.handler;
        array[3] = attributes;
        array[4] = b;
        return Objects.hash(array);
    }
}
