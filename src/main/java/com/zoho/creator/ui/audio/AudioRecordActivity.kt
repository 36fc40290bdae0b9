/*
 * Hosts a Compose screen for recording audio, configured from an AudioRequest passed in the launch
 * intent. onCreate copies the request's duration, title and subtitle, picks an output path, seeds
 * the displayed time and prepares a timer whose task runs on the activity's handler. onDestroy
 * removes that task, and back presses ask for confirmation while recording is not idle.
 */
package com.zoho.creator.ui.audio

import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.audio.AudioRequest
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.AppDetails
import unnamed.AudioRecordContent
import unnamed.BaseActivity
import unnamed.EventRunnable
import unnamed.RecordingState
import unnamed.TimerWithCountDown

class AudioRecordActivity : BaseActivity() {

    lateinit var binding: AppDetails
    var durationMillis: Int = 0
    private var title: String? = null
    var subtitle: String? = null

    var recorder: MediaRecorder? = null
    var recording = false

    var bitRate = 0
    var sampleRate = 0
    var channelCount = 0

    val recordingState = mutableStateOf<RecordingState>(RecordingState.Idle)
    val timeText = mutableStateOf("")
    val handler = Handler()
    var idle = true
    var exitConfirmed = false

    var permissionRequested = false

    var request: AudioRequest? = null

    var outputPath: String? = null

    var pendingTimer: TimerWithCountDown? = null
    override fun onSheetStateChanged(isExpanded: Boolean, isAnimated: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops before any field is set up or any content is set.
        if (ZCBaseUtil.shouldAbortLaunch(this)) return

        binding = getAppDetails()
        ZCBaseUtil.applyAppTheme(binding.appTheme, this, false)

        val intent = intent
        // With no extra, the request stays null and the duration stays 0, so the time text starts
        // as "0:00".
        request = intent.getParcelableExtra("AUDIO_RECORD_PROPERTIES")
        request?.let {
            durationMillis = it.duration
            title = it.title
            subtitle = it.subtitle
        }

        // Output mode 1 records into the path given by the request
        outputPath = if (request?.outputMode == 1) request?.outputPath else null

        timeText.value = formatDuration(durationMillis.toLong())

        // onDestroy uses the timer's owner and task to remove the pending callback from this
        // activity's handler.
        pendingTimer = TimerWithCountDown().apply {
            owner = this@AudioRecordActivity
            task = EventRunnable(this@AudioRecordActivity, 3)
        }

        setContent {
            AudioRecordContent(this@AudioRecordActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingTimer?.let {
            (it.owner as AudioRecordActivity).handler.removeCallbacks(
                it.task as EventRunnable
            )
        }
    }

    fun getTempFilePath(): String {
        // The name is fixed, so every call returns the same file in the cache directory.
        return cacheDir.absolutePath + File.separator + "tmprecord"
    }

    override fun onBackPressed() {
        // While not idle, pressing the dialog's button dismisses it and then runs the default back
        // action; exitConfirmed is set only on the idle path.
        if (!idle) {
            val dialog = ZCBaseUtil.showAlertDialog(
                this, "",
                resources.getString(R.string.form_audiofield_message_doyouwanttostoprecording),
                resources.getString(R.string.ui_label_ok)
            )
            AlertDialogUtil.getButton(dialog, -1)
                .setOnClickListener { dialog.dismiss(); super.onBackPressed() }
        } else {
            exitConfirmed = true
            super.onBackPressed()
        }
    }

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Minutes are not wrapped into hours: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
         * "2:05", while 3725000 ms gives "62:05".
         */
        fun formatDuration(durationMs: Long): String {
            val minutes = durationMs / (1000 * 60)
            val seconds = (durationMs / 1000) - TimeUnit.MINUTES.toSeconds(minutes)
            return String.format("%01d:%02d", minutes, seconds)
        }
    }
}
