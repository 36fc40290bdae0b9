/*
 * Tracks one recording session in memory and mirrors it into shared preferences as a JSON record,
 * so that a session can be rebuilt after the process restarts. Starting a session sets the fields
 * at once and writes the record on a background coroutine. Restoring reads the record back into
 * the same fields and skips the write. Ending or checking a session resets every field, drops the
 * record and deletes the cache folder. While a session runs, the host URL stays pinned to the
 * cached value.
 */
package com.zoho.quartz.core.di

import android.content.Context
import android.content.SharedPreferences

import com.zoho.quartz.R
import com.zoho.quartz.core.SessionManager
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.model.Product
import com.zoho.quartz.core.model.QuartzSession
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.extensions.deleteFolder
import com.zoho.quartz.recorder.QuartzRecorder
import com.zoho.quartz.recorder.QuartzRecorderImpl
import com.zoho.quartz.util.QuartzUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

internal class SessionManagerImpl(private val context : Context, private val helper : QuartzClientHelper) : SessionManager {

    /**
     * Null whenever no session is active; set together with the other session fields and cleared
     * with them.
     */
    private var session : QuartzSession?= null
    private var cachedHostUrl : URL? = null
    private var recordingPath : String?= null
    private var isRecordingUploaded : Boolean = false
    private var isSessionInProgress : Boolean = false
    /**
     * SupervisorJob keeps one failed background write or delete from cancelling later launches on
     * this scope.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
    private var recorder : QuartzRecorder? = null

    /**
     * Outside a session each read rebuilds the URL from the helper. During a session, the URL
     * cached at its start is returned, so a later change in the helper's result does not move the
     * active session.
     */
    override val hostUrl: URL
        get() {
            if (isSessionInProgress) {
                return cachedHostUrl ?: transformedHostUrl
            }
            return transformedHostUrl
        }

    override val currentQuartzRecorder: QuartzRecorder
        get() {
            // Created on first use and reused until clearSession sets it to null, after which the
            // next read builds a fresh recorder.
            recorder = recorder ?: QuartzRecorderImpl(context)
            return recorder!!
        }

    override fun onQuartzSessionStarted(session: QuartzSession, recordingPath: String) {
        // A URL cached by an earlier hostUrl read is reused here. The current upload flag is
        // carried over rather than reset.
        onSessionStartInternal(session, cachedHostUrl ?: transformedHostUrl, recordingPath, isRecordingUploaded)
    }

    override fun onQuartzSessionEnd() {
        clearSession()
    }

    override fun checkAndClearQuartzSession() {
        clearSession()
    }

    override val currentSession: QuartzSession?
        get() = session

    override fun onRecordedVideoUploaded() {
        // An upload reported while no session is active is ignored, so the flag never leaks into
        // the next session.
        if (isSessionInProgress) {
            this.isRecordingUploaded = true
        }
    }

    override fun isRecordedVideoUploaded(): Boolean {
        return isRecordingUploaded
    }

    override fun restorePendingSessionIfAny(context: Context) : RecordingResult? {
        if (isSessionInProgress) {
            return null
        }
        // No saved record, or a live session, means there is nothing to restore.
        val sessionString: String = sessionPref.getString("SessionData", null) ?: return null
        try {
            val data = JSONObject(sessionString)
            val session = data.getJSONObject("session")
            val product = session.getJSONObject("product")
            val workspaceLinkName = product.getString("workspaceLinkName")
            val departmentLinkName = product.getString("departmentLinkName")
            val workspaceKey = product.getString("workspaceKey")
            val departmentKey = product.getString("departmentKey")
            val productObj = Product(workspaceLinkName, departmentLinkName, workspaceKey, departmentKey)
            // Field names here must match the keys written in onSessionStartInternal, or getString
            // throws and the restore returns null.
            val sessionObj = QuartzSession(productObj, session.getString("recordingIdentifier"), session.getLong("sessionStartTime"))
            val hostUrl = URL(data.getString("hostUrl"))
            val videoPath = data.getString("recordingPath")
            // Passing true marks the session as restored, so the record just read is not written
            // again.
            onSessionStartInternal(sessionObj, hostUrl, videoPath, data.getBoolean("isRecordingUploaded"), true)
            return RecordingResult(videoPath)
        } catch (e : JSONException) {
            // A malformed or partial record is logged and the session stays inactive.
            e.printStackTrace()
        }
        return null
    }

    // A restored session is already persisted, so it is not written back.
    private fun onSessionStartInternal(session: QuartzSession, cachedHostUrl : URL, recordingPath : String, isRecordingUploaded : Boolean, isRestored : Boolean = false) {
        // The fields are set on the caller's thread before the launch, so hostUrl and
        // currentSession see the new session right away, even before the write finishes.
        isSessionInProgress = true
        this.session = session
        this.cachedHostUrl = cachedHostUrl
        this.recordingPath = recordingPath
        this.isRecordingUploaded = isRecordingUploaded
        if (isRestored) {
            return
        }
        coroutineScope.launch {
            val sessionJson = JSONObject()
            val product = JSONObject()
            product.put("workspaceLinkName", session.product.workspaceLinkName)
            product.put("departmentLinkName", session.product.departmentLinkName)
            product.put("workspaceKey", session.product.workspaceKey)
            product.put("departmentKey", session.product.departmentKey)
            sessionJson.put("product", product)
            sessionJson.put("recordingIdentifier", session.recordingIdentifier)
            sessionJson.put("sessionStartTime", session.sessionStartTime)
            val data = JSONObject()
            data.put("session", sessionJson)
            data.put("hostUrl", cachedHostUrl.toString())
            data.put("recordingPath", recordingPath)
            data.put("isRecordingUploaded", isRecordingUploaded)
            // commit runs synchronously, but here it runs on the Default dispatcher rather than on
            // the caller's thread.
            sessionPrefEditor.putString("SessionData", data.toString()).commit()
        }
    }

    /**
     * The server's address is the app's setting quartz_server_url, moved by the helper to the
     * user's data centre. Each read builds the URL from the helper and also stores it in
     * cachedHostUrl, so even a read outside a session leaves a cached value behind.
     */
    private val transformedHostUrl: URL
        get() = URL(helper.transformUrl(context.getString(R.string.quartz_server_url))).also { this.cachedHostUrl = it }

    private fun clearSession() {
        isSessionInProgress = false
        session = null
        cachedHostUrl = null
        recordingPath = null
        isRecordingUploaded = false
        recorder = null
        // The record is removed synchronously, so a restore attempted right after clearing finds
        // nothing.
        sessionPrefEditor.remove("SessionData").commit()
        val cacheDir = QuartzUtil.getQuartzCacheDir(context)
        if (cacheDir.exists()) {
            // Only the folder deletion is deferred; the in-memory state is already cleared.
            coroutineScope.launch {
                deleteFolder(cacheDir)
            }
        }
    }


    /**
     * Each read returns a new editor, so a change and its commit must be chained on the same
     * expression.
     */
    private val sessionPrefEditor: SharedPreferences.Editor
        get() = sessionPref.edit()


    private val sessionPref: SharedPreferences
        get() {
            // Private mode keeps the file readable only by this app.
            return context.getSharedPreferences("QuartzSessionPref", Context.MODE_PRIVATE)
        }

    companion object
}
