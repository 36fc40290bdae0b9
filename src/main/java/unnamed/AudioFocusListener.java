/*
 * Routes Android audio focus changes to the object passed as target, chosen by focusType at
 * construction: 0 and any value other than 1 cast target to a speech input type and stop it on
 * permanent loss, while 1 drives an AudioFocusManager. For 1, each handled change records a focus
 * state on the manager. For gain, permanent loss and transient loss, it also posts message 33 with
 * arg1 set to 1, -1 or 0 to the manager's playback controller through a pooled MessageHolder.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int focusType;
    public final Object target;

    public AudioFocusListener(Object target, int focusType) {
        this.focusType = focusType;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // target must be of the type this branch casts to, or the cast throws ClassCastException.
        switch (focusType) {
            case 0 -> {
                SpeechInputManager manager = (SpeechInputManager) target;

                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    manager.stopListening();
                }
            }
            case 1 -> {
                final AudioFocusManager audioFocusManager = (AudioFocusManager) target;
                // Both transient kinds skip this block; only permanent loss, gain and unrecognised
                // values are handled here.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            // Any value not matched above, such as a transient gain, is only
                            // logged and changes no state.
                            ErrorMessages.logInt(focusChange, "Unknown focus change type: ");
                        } else {
                            audioFocusManager.setFocusState(2);
                            PlaybackController controller = audioFocusManager.playerControl;
                            if (controller != null) {
                                MessagePool pool = controller.handler;
                                // getClass() only forces a NullPointerException here if the
                                // controller has no handler, before the pool is used.
                                pool.getClass();
                                MessageHolder holder = MessagePool.obtainHolder();
                                holder.message = pool.looperHandler.obtainMessage(33, 1, 0);
                                holder.send();
                            }
                        }
                    } else {
                        // Permanent loss messages the controller first, then abandons focus and
                        // records state 1; a null controller skips only the message.
                        PlaybackController controller = audioFocusManager.playerControl;
                        if (controller != null) {
                            MessagePool pool = controller.handler;
                            pool.getClass();
                            MessageHolder holder = MessagePool.obtainHolder();
                            holder.message = pool.looperHandler.obtainMessage(33, -1, 0);
                            holder.send();
                        }

                        audioFocusManager.abandonFocus();
                        audioFocusManager.setFocusState(1);
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    PlaybackController controller = audioFocusManager.playerControl;
                    if (controller != null) {
                        MessagePool pool = controller.handler;
                        pool.getClass();
                        MessageHolder holder = MessagePool.obtainHolder();
                        holder.message = pool.looperHandler.obtainMessage(33, 0, 0);
                        holder.send();
                    }

                    audioFocusManager.setFocusState(3);
                } else {
                    // Ducking loss records state 4 and sends no message to the controller.
                    audioFocusManager.setFocusState(4);
                }
            }
            default -> {
                SpeechInputController controller = (SpeechInputController) target;
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    controller.stopListening();
                }
            }
        }
    }

}
