package com.zoho.creator.framework.interfaces

/** Told when a background task the caller started (audit log, feedback, error report) has finished. */
interface TaskStatusCallback {
    fun onSuccess()

    fun onFailure()
}
