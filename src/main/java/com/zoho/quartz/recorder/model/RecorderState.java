/*
 * Recorder lifecycle states, from initiation through pause and resume to completion.
 */
package com.zoho.quartz.recorder.model;

public enum RecorderState {
    INITIATED,
    STARTED,
    IN_PROGRESS,
    PAUSED,
    RESUMED,
    COMPLETED
}
