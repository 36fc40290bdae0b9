package com.zoho.creator.ui.base;

import android.content.Context;

/**
 * Contract for a component that starts tasks and exposes their lifecycle and retry settings.
 */
public interface ZCTaskInvoker {
    Context getContext();

    void onTaskStarted();

    void onTaskFinished();

    boolean isCancelable();

    int getTaskPriority();

    int getMaxRetryCount();

    /**
     * An invoker that shows failures in a dialog of its own gets the error as an alert instead of
     * the inline error layout.
     */
    default boolean handlesErrorInDialog() {
        return false;
    }
}
