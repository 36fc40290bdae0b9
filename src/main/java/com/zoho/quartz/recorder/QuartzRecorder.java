/*
 * Recorder contract: start from a result code and intent with audio on or off, stop, query
 * running, and register or unregister listeners.
 */
package com.zoho.quartz.recorder;

import android.content.Intent;

public interface QuartzRecorder {
    void startRecording(int resultCode, Intent data, boolean isAudioEnabled);
    void stopRecording();
    void registerRecorderListener(QuartzRecorderListener recorderListener);
    void unregisterRecorderListener(QuartzRecorderListener recorderListener);
    boolean isRunning();
}
