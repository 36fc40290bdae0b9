package com.zoho.quartz.recorder

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.zoho.quartz.R
import com.zoho.quartz.extensions.getParcelableCompat
import com.zoho.quartz.log.LogcatListener
import com.zoho.quartz.recorder.model.NotificationConfiguration
import com.zoho.quartz.recorder.model.RecorderState
import com.zoho.quartz.recorder.model.ScreenRecorderConfiguration
import com.zoho.quartz.ui.theme.UiMode
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ProjectionCallback
import com.zoho.quartz.log.LogcatCapture
import unnamed.RecorderOverlay
import unnamed.RecordingCountdownTimer

/**
 * Foreground service that records the screen through a MediaProjection into a MediaRecorder
 * surface and reports progress to the ResultReceiver carried by the start intent.
 */
internal class QuartzRecorderService : Service(), LogcatListener {

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun formatDuration(duration: Long): String =
            String.format(Locale.getDefault(), "%02d:%02d", duration / 1000 % 3600 / 60, duration / 1000 % 60)
    }

    var requestIntent: Intent? = null
    var mediaProjection: MediaProjection? = null
    var mediaRecorder: MediaRecorder? = null
    var virtualDisplay: VirtualDisplay? = null
    var overlay: RecorderOverlay? = null

    var startFlags = DEFAULT_INT

    var timer: RecordingCountdownTimer? = null

    private var startJob: Job? = null

    var controller: LogcatCapture? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var uiMode: UiMode = UiMode.SYSTEM_DEFAULT

    var shouldRecordLogcatLogs = true
    var resultCode = Activity.RESULT_CANCELED

    fun saveEvents(events: ArrayList<*>) {
        // An empty batch launches no coroutine at all.
        if (events.isEmpty()) {
            return
        }
        // Batches go to the recorder's ResultReceiver as code 75000; the recorder uploads them.
        // The stored resultCode is left alone, so onDestroy still reports the recording's own code.
        scope.launch {
            val receiver = requestIntent?.let { getParcelableCompat(it, "RESULT_RECEIVER", ResultReceiver::class.java) }
            receiver?.send(75000, Bundle().apply {
                putParcelableArrayList("CONSOLE_LOGS", ArrayList(events.filterIsInstance<Parcelable>()))
            })
        }
    }

    override fun onLogsAvailable(log: ArrayList<*>) {
        saveEvents(log)
    }

    /**
     * Keeps the code so onDestroy can repeat it with the COMPLETED state; with no stored request
     * intent nothing is sent.
     */
    fun sendResult(resultCode: Int, state: Bundle?) {
        this.resultCode = resultCode
        val intent = requestIntent
        if (intent != null) {
            getParcelableCompat(intent, "RESULT_RECEIVER", ResultReceiver::class.java)
                ?.send(resultCode, state)
        }
    }

    @Throws(IOException::class)
    fun prepareRecorder(configuration: ScreenRecorderConfiguration) {
        // Before Android S the plain constructor is used instead of the context-bound one.
        val recorder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            MediaRecorder()
        } else {
            MediaRecorder(this)
        }
        // Stored before setup so onDestroy releases it even when setup or prepare throws.
        mediaRecorder = recorder
        with(configuration) {
            with(recorder) {
                // MediaRecorder requires sources before the output format, and encoders, sizes and
                // rates after it; reordering these calls makes the recorder throw.
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                if (isAudioEnabled) {
                    setAudioSource(audioMetaData.source.sourceId)
                }
                setOutputFormat(outputFormat.formatId)
                setOrientationHint(orientationHint)
                setVideoEncoder(videoMetadata.videoCodec.codecId)
                setVideoSize(videoMetadata.width, videoMetadata.height)
                setVideoEncodingBitRate(videoMetadata.encodingBitrate)
                setVideoFrameRate(videoMetadata.frameRate)
                // Audio encoder settings are applied only when an audio source was set above, so
                // the two checks must stay in step.
                if (isAudioEnabled) {
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(audioMetaData.encodingBitrate)
                    setAudioSamplingRate(audioMetaData.samplingRate)
                }
                // Zero means no size limit on the output file.
                setMaxFileSize(0)
                setOutputFile(filepath)
                // A recorder error ends the recording; onDestroy stops and releases the recorder.
                setOnErrorListener { _, what, extra ->
                    Log.e("Quartz", "Media recorder error $what ($extra)")
                    stopSelf(startFlags)
                }
                setOnInfoListener { _, what, extra ->
                    Log.i("Quartz", "Media recorder info $what ($extra)")
                }
                prepare()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // REMOVE takes the notification away when the service leaves the foreground.
        stopForeground(STOP_FOREGROUND_REMOVE)
        startJob?.cancel()
        startJob = null
        try {
            // stop throws if the recorder never started or captured no data; release still runs in
            // the finally block.
            mediaRecorder?.stop()
        } catch (e: Exception) {
            Log.e("Quartz", "Error stopping media recorder", e)
        } finally {
            mediaRecorder?.release()
            mediaRecorder?.setOnErrorListener(null)
        }
        try {
            mediaProjection?.stop()
        } catch (ignored: Throwable) {
        }
        try {
            virtualDisplay?.release()
        } catch (ignored: Throwable) {
        }
        // Cleared after release so a repeated onDestroy does not touch released objects.
        mediaRecorder = null
        virtualDisplay = null
        mediaProjection = null
        timer?.cancel()
        controller?.destroy()
        overlay?.let {
            val view = it.rootLayout
            // Removing a view that is not attached to the window manager would throw.
            if (it.isAdded && view.parent != null) {
                it.windowManager.removeView(view)
            }
        }
        // The ResultReceiver is always told the recording is complete, with the last stored result
        // code.
        sendResult(resultCode, Bundle().apply {
            putInt("STATE", RecorderState.COMPLETED.ordinal)
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The start id is kept so later stopSelf calls refer to this request.
        startFlags = startId
        if (intent == null) {
            // A restart with no intent has nothing to record, so the service stops itself.
            stopSelf(startId)
            return START_STICKY
        }
        // UiMode is an enum, so it travels in the intent as a Serializable.
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra("UI_MODE") as? UiMode)?.let {
            uiMode = it
        }
        shouldRecordLogcatLogs =
            intent.getBooleanExtra("SHOULD_RECORD_LOGCAT_LOGS", shouldRecordLogcatLogs)
        when (intent.action) {
            "PAUSE_RECORDING", "RESUME_RECORDING" -> {
                return START_STICKY
            }
        }
        requestIntent = intent
        val resultCode = intent.getIntExtra("MEDIA_PROJECTION_RESULT_CODE", -1)
        val data = getParcelableCompat(
            intent, "MEDIA_PROJECTION_RESULT_DATA", Intent::class.java
        )
        val configuration =
            getParcelableCompat(
                intent,
                "RECORDER_CONFIGURATION",
                ScreenRecorderConfiguration::class.java,
            )
        val notificationConfig =
            getParcelableCompat(
                intent,
                "RECORDER_NOTIFICATION_CONFIGURATION",
                NotificationConfiguration::class.java
            )
        if (data == null || configuration == null || notificationConfig == null) {
            stopSelf(startId)
            return START_STICKY
        }
        // Notification channels exist only from Android O; creating the same id again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "ScreenRecorder", "ScreenRecorder-Channel", NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = Color.RED
            }
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(this, "ScreenRecorder")
            .setSmallIcon(R.drawable.qz_screen_record_icon)
            .setContentTitle(notificationConfig.title)
            .setContentText(notificationConfig.description)
            .setColor(getColor(R.color.qz_screen_recorder_notification_color))
            .setOngoing(true)
            .setShowWhen(true)
        val notification = builder.build()
        // The service must be in the foreground before obtaining the media projection.
        startForeground(25001, notification)
        try {
            mediaProjection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .getMediaProjection(resultCode, data).also {
                    it.registerCallback(ProjectionCallback(), null)
                }
        } catch (e: Exception) {
            Log.e("Quartz", "Unable to get media projection", e)
            sendResult(Activity.RESULT_CANCELED, Bundle().apply {
                putString("ERROR_MESSAGE", "Unable to get media projection")
                putString("ERROR", Log.getStackTraceString(e))
            })
            stopSelf(startId)
            return START_STICKY
        }
        try {
            prepareRecorder(configuration)
        } catch (e: Exception) {
            Log.e("Quartz", "Unable to initialize media recorder", e)
            sendResult(Activity.RESULT_CANCELED, Bundle().apply {
                putString("ERROR_MESSAGE", "Unable to initialize media recorder")
                putString("ERROR", Log.getStackTraceString(e))
            })
            stopSelf(startId)
            return START_STICKY
        }
        try {
            // The virtual display mirrors into the recorder surface, so the recorder must already
            // be prepared.
            virtualDisplay = mediaProjection?.createVirtualDisplay(
                "ScreenRecorder",
                configuration.videoMetadata.width,
                configuration.videoMetadata.height,
                configuration.deviceDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder?.surface,
                null,
                null,
            )
        } catch (e: Exception) {
            Log.e("Quartz", "Unable to create virtual display", e)
            sendResult(Activity.RESULT_CANCELED, Bundle().apply {
                putString("ERROR_MESSAGE", "Unable to create virtual display")
                putString("ERROR", Log.getStackTraceString(e))
            })
            stopSelf(startId)
            return START_STICKY
        }
        try {
            // INITIATED is reported before the background task that starts recording is launched.
            sendResult(Activity.RESULT_OK, Bundle().apply {
                putInt("STATE", RecorderState.INITIATED.ordinal)
            })
            // Views and the window manager are touched, so the start runs on the main thread.
            startJob = CoroutineScope(Dispatchers.Main).launch {
                startRecording(configuration)
            }
            return START_STICKY
        } catch (e: Exception) {
            Log.e("Quartz", "Unable to start media recorder", e)
            sendResult(Activity.RESULT_CANCELED, Bundle().apply {
                putString("ERROR_MESSAGE", "Unable to start media recorder")
                putString("ERROR", Log.getStackTraceString(e))
            })
        }
        // Reached only when sending the result or launching the task threw.
        stopSelf(startId)
        return START_STICKY
    }

    /**
     * Waits the configured start delay, starts the recorder, shows the floating stop control with
     * the remaining time, reports STARTED and, when asked for, starts capturing logcat.
     */
    private suspend fun startRecording(config: ScreenRecorderConfiguration) {
        // The recorder starts only after the configured start delay has passed.
        delay(config.initialDelay)
        mediaRecorder?.start()
        val context = if (uiMode === UiMode.SYSTEM_DEFAULT) {
            // The system-default theme uses the service's own context.
            this
        } else {
            // Other themes use a configuration context with the night mode forced.
            val configuration = Configuration(resources.configuration)
            configuration.uiMode = when (uiMode) {
                UiMode.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                UiMode.DARK -> Configuration.UI_MODE_NIGHT_YES
                else -> configuration.uiMode
            }
            createConfigurationContext(configuration)
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.qz_screen_recorder_floating_controls_layout, null)
        val stopButton = view.findViewById<View>(R.id.stop_button)
        val timeInfo = view.findViewById<TextView>(R.id.time_info_textview)
        stopButton.setOnClickListener {
            // Disabled first so a second tap cannot stop the service again.
            it.isEnabled = false
            stopSelf(startFlags)
        }
        val duration = config.maxDurationMs
        val countdown = RecordingCountdownTimer(duration, this, timeInfo)
        timer = countdown
        countdown.start()
        // The label shows the full duration straight away, so it does not stay blank until the
        // first timer tick.
        timeInfo.text = formatDuration(duration)
        val floatingControls = RecorderOverlay(context, view)
        floatingControls.show()
        overlay = floatingControls
        sendResult(Activity.RESULT_OK, Bundle().apply {
            putInt("STATE", RecorderState.STARTED.ordinal)
            putLong("REMAINING_TIME", duration)
        })
        if (shouldRecordLogcatLogs) {
            controller = LogcatCapture(this).also { it.start() }
        }
    }
}
