package com.zoho.quartz.core

import android.content.Context

import com.zoho.quartz.core.model.QuartzSession
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.recorder.QuartzRecorder

import java.net.URL

/**
 * The recording session in progress: its server host, recorder and upload state, kept across app
 * restarts so that a pending session can be restored.
 */
internal interface SessionManager {

    /** Host every Quartz request goes to; fixed for the length of a session. */
    val hostUrl: URL

    val currentQuartzRecorder: QuartzRecorder

    val currentSession: QuartzSession?

    fun onQuartzSessionStarted(session: QuartzSession, recordingPath: String)

    fun onQuartzSessionEnd()

    fun checkAndClearQuartzSession()

    fun onRecordedVideoUploaded()

    fun isRecordedVideoUploaded(): Boolean

    /** The recording of a session left unfinished, or null when there is none. */
    fun restorePendingSessionIfAny(context: Context): RecordingResult?
}
