/*
 * Names four MediaRecorder.AudioSource constants, and getSourceId returns the platform int for the
 * chosen one.
 */
package unnamed;

import android.media.MediaRecorder;

public enum RecorderAudioSource {
    DEFAULT(MediaRecorder.AudioSource.DEFAULT),
    MIC(MediaRecorder.AudioSource.MIC),
    VOICE_RECOGNITION(MediaRecorder.AudioSource.VOICE_RECOGNITION),
    VOICE_COMMUNICATION(MediaRecorder.AudioSource.VOICE_COMMUNICATION);

    private final int sourceId;

    private RecorderAudioSource(int id) {
        this.sourceId = id;
    }

    /**
     * For example, MIC returns MediaRecorder.AudioSource.MIC.
     */
    public final int getSourceId() {
        return this.sourceId;
    }
}
