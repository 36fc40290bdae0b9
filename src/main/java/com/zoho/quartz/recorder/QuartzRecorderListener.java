/*
 * Gets recorder state changes together with an output string, and failures.
 */
package com.zoho.quartz.recorder;

import com.zoho.quartz.recorder.model.RecorderState;

public interface QuartzRecorderListener {
    void onRecorderStateUpdated(RecorderState currentState, String recorderOutput);

    void onRecorderFailed();
}
