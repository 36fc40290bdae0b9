/*
 * Prepares a screen recording and hands it to QuartzRecorderService, then turns the service's
 * replies into listener callbacks. startRecording fills the shared configuration with the screen
 * size, density and audio flag, and creates an empty .mp4 file in the cache directory. It then
 * starts the service with an intent carrying a ResultReceiver. The receiver runs on the main
 * thread and forwards each state to the registered listeners and to QuartzCore.recordingListener,
 * toggles the running flag, and uploads console logs on an IO coroutine. Listeners must be
 * registered before startRecording to see its failure or its first states.
 */
package com.zoho.quartz.recorder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.core.content.ContextCompat
import com.zoho.quartz.R
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.model.ConsoleLog
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.extensions.getArrayListCompat
import com.zoho.quartz.recorder.model.NotificationConfiguration
import com.zoho.quartz.recorder.model.RecorderState
import com.zoho.quartz.recorder.model.ScreenRecorderConfiguration
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzUiMode
import com.zoho.quartz.core.network.QuartzApiUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class QuartzRecorderImpl(private val context: Context) : QuartzRecorder {

    /**
     * Created once and changed in place on every startRecording, so its filepath always holds the
     * most recent recording's path.
     */
    private val recorderConfiguration: ScreenRecorderConfiguration by lazy {
        ScreenRecorderConfiguration()
    }

    private val notificationConfiguration: NotificationConfiguration by lazy {
        val title = context.getString(R.string.qz_notification_recoding_title)
        NotificationConfiguration(title, null)
    }

    /**
     * Set to true only on the INITIATED state and back to false only on COMPLETED; cancellation,
     * failed starts and stopRecording leave it unchanged.
     */
    private var running = false
    private var listeners = ArrayList<QuartzRecorderListener>()

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later log uploads can
     * still launch.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    //region QuartzRecorder

    override fun startRecording(resultCode: Int, data: Intent, withAudio: Boolean) {
        // Any failure while preparing is logged and reported to listeners as a failure; the
        // service is then never started.
        try {
            // Screen size in pixels, scaled down to fit the high-quality camcorder profile when
            // the screen is larger than that profile.
            val videoSizeMetrics = ScreenRecorderUtil.getVideoSizeMetrics(context)

            // populate configuration
            recorderConfiguration.apply {
                deviceDensity = context.resources.configuration.densityDpi

                videoMetadata.width = videoSizeMetrics.width
                videoMetadata.height = videoSizeMetrics.height
                // Audio is recorded only when the caller asks for it and RECORD_AUDIO is granted;
                // otherwise the recording silently has no audio.
                isAudioEnabled = withAudio && hasAudioPermission()
            }

            // Throws if the file cannot be created, which reaches the catch below, so the service
            // is not started.
            val recordingFile = createRecordingFile()
            recorderConfiguration.filepath = recordingFile.absolutePath
            startRecordingService(resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
            listeners.forEach { it.onRecorderFailed() }
        }
    }

    /**
     * This only asks the service to stop; running is cleared later, when the service reports
     * COMPLETED.
     */
    override fun stopRecording() {
        val recordingService = Intent(context, QuartzRecorderService::class.java)
        context.stopService(recordingService)
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun registerRecorderListener(listener: QuartzRecorderListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun unregisterRecorderListener(listener: QuartzRecorderListener) {
        listeners.remove(listener)
    }

    //endregion

    //region Private methods

    private fun hasAudioPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun startRecordingService(resultCode: Int, data: Intent) {
        // The main looper handler makes every callback below run on the main thread.
        val resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        resultData?.apply {
                            // getInt returns 0 when the key is missing, which selects the first
                            // RecorderState constant.
                            val stateValue = getInt("STATE")
                            // The value is used as an ordinal; for example, 2 selects the third
                            // constant in declaration order, and an out-of-range value throws.
                            val state = RecorderState.values()[stateValue]
                            // The path is read when the result arrives, so it reflects whatever
                            // the latest startRecording set.
                            val filePath = recorderConfiguration.filepath

                            // Listeners hear about a state only when a path is set.
                            if (filePath != null) {
                                listeners.forEach { listener ->
                                    listener.onRecorderStateUpdated(state, filePath)
                                }
                            }

                            when (state) {
                                RecorderState.INITIATED -> {
                                    running = true
                                }

                                RecorderState.STARTED -> {
                                    QuartzCore.recordingListener.onRecordingStarted()
                                }

                                RecorderState.COMPLETED -> {
                                    running = false
                                    recorderConfiguration.filepath?.apply {
                                        QuartzCore.recordingListener.onRecordingFinished(
                                            RecordingResult(
                                                filePath = this
                                            )
                                        )
                                    }
                                }

                                else -> Unit
                            }
                        }
                    }

                    // A cancelled result from the service is reported to listeners the same way as
                    // a failed start.
                    Activity.RESULT_CANCELED -> {
                        listeners.forEach { it.onRecorderFailed() }
                    }

                    // Console logs sent back by the recording service
                    75000 -> {
                        // Results with this code carry console logs instead of a recorder state.
                        resultData?.apply {
                            // Returns null when the bundle has no list under this key, in which
                            // case nothing is sent.
                            val logs = getArrayListCompat(
                                "CONSOLE_LOGS",
                                ConsoleLog::class.java
                            )
                            if (logs != null) {
                                sendLogs(logs)
                            }
                        }
                    }
                }
            }
        }

        val intent = Intent(context, QuartzRecorderService::class.java).apply {
            putExtra("MEDIA_PROJECTION_RESULT_CODE", resultCode)
            putExtra("MEDIA_PROJECTION_RESULT_DATA", data)
            putExtra("RECORDER_CONFIGURATION", recorderConfiguration)
            putExtra("RESULT_RECEIVER", resultReceiver)
            putExtra(
                "RECORDER_NOTIFICATION_CONFIGURATION",
                notificationConfiguration
            )
            putExtra("UI_MODE", getQzUiMode())
            putExtra(
                "SHOULD_RECORD_LOGCAT_LOGS",
                QuartzCore.settings.shouldRecordConsoleLogs
            )
        }

        context.startService(intent)
    }

    /**
     * The upload happens only if a session is open; any error is printed and the logs are dropped.
     */
    private fun sendLogs(logs: ArrayList<ConsoleLog>) {
        coroutineScope.launch {
            QuartzCore.sessionManager.currentSession?.let { session ->
                try {
                    QuartzApiUtil.sendClientLogs(session, logs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createRecordingFile(): File {
        val dir = QuartzUtil.getQuartzCacheDir(context)
        // The file is named after the current time in milliseconds, such as 1234.mp4.
        val file = File(dir, "${System.currentTimeMillis()}.mp4")
        // Deleting a leftover file with the same name lets createNewFile below produce an empty
        // file.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    //endregion
}
