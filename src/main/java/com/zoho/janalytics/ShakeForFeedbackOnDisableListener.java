package com.zoho.janalytics;

/**
 * Listener for shake for feedback being disabled
 */
public interface ShakeForFeedbackOnDisableListener {
    /**
     * A method which will be called when the
     * Bug Report option is disabled.
     */
    void onDisable();
}
