/*
 * Runs the screen-recording issue flow: it starts a remote session, then uploads the recorded
 * video and submits the issue. Each step posts Loading, then Success or Error, to one of two
 * LiveData streams. The work runs in viewModelScope on the IO dispatcher, so values are posted
 * rather than set. Session state lives in the session manager shared through QuartzCore.
 * onQuartzSessionStarted must follow a successful fetch so that the session is registered before a
 * submit, which otherwise fails in requiredSession.
 */
package com.zoho.quartz.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.quartz.core.SessionManager
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.exception.ErrorCode
import com.zoho.quartz.core.exception.QuartzException
import com.zoho.quartz.core.interfaces.TimelineMediaProvider
import com.zoho.quartz.core.model.IssueInfo
import com.zoho.quartz.core.model.QuartzSession
import com.zoho.quartz.core.model.Status
import com.zoho.quartz.core.network.QuartzApiUtil
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.util.ViewModelEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuartzViewModel: ViewModel() {

    /**
     * Carries Loading, then either Success with the started QuartzSession or Error;
     * onQuartzSessionStarted reads its last value back.
     */
    val sessionFetchEvent = MutableLiveData<ViewModelEvent<*>>()

    /**
     * On success this carries true, posted only after both upload and submit return.
     */
    val submitEvent = MutableLiveData<ViewModelEvent<*>>()

    /**
     * Flag whether the audio needs to be captured along with Screen recording.
     */
    var isAudioRecordingEnabled = false

    /**
     * SessionManager holds the current session
     */
    private val sessionManager: SessionManager
        get() = QuartzCore.sessionManager

    private fun requiredSession(): QuartzSession {
        // A QuartzException, so the catch below posts a missing session as an error to submitEvent.
        return sessionManager.currentSession ?: throw QuartzException(ErrorCode.INVALID_DATA, "Quartz session not started")
    }

    fun startQuartzRecordingSession() {
        viewModelScope.launch {
            sessionFetchEvent.postValue(ViewModelEvent(Status.Loading))
            withContext(Dispatchers.IO) {
                try {
                    // Runs before any network call, so it completes before a new session is
                    // requested.
                    sessionManager.checkAndClearQuartzSession()
                    val product = QuartzApiUtil.getDepartmentInfo()
                    // The department info fetched on the line above is the input for starting the
                    // session.
                    val session = QuartzApiUtil.startQuartzSession(product)
                    sessionFetchEvent.postValue(ViewModelEvent(Status.Success(session)))
                } catch (e: QuartzException) {
                    sessionFetchEvent.postValue(ViewModelEvent(Status.Error(e)))
                }
            }
        }
    }

    fun uploadRecordingAndSubmitIssue(issueInfo: IssueInfo, timeline: Timeline, timelineMediaProvider: TimelineMediaProvider) {
        viewModelScope.launch {
            submitEvent.postValue(ViewModelEvent(Status.Loading))
            withContext(Dispatchers.IO) {
                try {
                    requiredSession().let {session ->
                        if (sessionManager.isRecordedVideoUploaded().not()) {
                            QuartzApiUtil.uploadVideo(session, timeline, timelineMediaProvider)
                            // Reached only if uploadVideo returns without throwing, so a failed
                            // upload is never marked done.
                            sessionManager.onRecordedVideoUploaded()
                        }
                        QuartzApiUtil.submitRecordedIssue(session, issueInfo, timeline, timelineMediaProvider)
                        submitEvent.postValue(ViewModelEvent(Status.Success(true)))
                    }
                } catch (e: QuartzException) {
                    e.printStackTrace()
                    submitEvent.postValue(ViewModelEvent(Status.Error(e)))
                }
            }
        }
    }

    /**
     * Should be called when Quartz Session is started successfully.
     * @param recordingPath : The Video file path
     */
    fun onQuartzSessionStarted(recordingPath: String) {
        (sessionFetchEvent.value?.peekContent() as? Status)?.let {
            // Loading and Error values register nothing, so a failed or pending fetch leaves no
            // session.
            if (it is Status.Success) {
                sessionManager.onQuartzSessionStarted(it.data as QuartzSession, recordingPath)
            }
        }
    }

    /**
     * Should be called when Quartz Session instances need to be cleared
     */
    fun onQuartzSessionEnd() {
        sessionManager.onQuartzSessionEnd()
    }

}
