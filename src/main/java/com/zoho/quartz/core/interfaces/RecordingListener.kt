package com.zoho.quartz.core.interfaces

import com.zoho.quartz.core.model.RecordingResult

/**
 * Told when a screen recording starts and when it has been saved.
 */
interface RecordingListener {

    fun onRecordingStarted()

    fun onRecordingFinished(recordingResult: RecordingResult)
}
