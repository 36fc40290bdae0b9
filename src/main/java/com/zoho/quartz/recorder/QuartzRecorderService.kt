package com.zoho.quartz.recorder

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.zoho.quartz.R
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import unnamed.CoroutineLauncher
import unnamed.CoroutineScope2
import unnamed.DependencyProvider
import unnamed.DeviceApiWrappers
import unnamed.DispatcherHolder2
import unnamed.LazyValue
import unnamed.NamePairParcel
import unnamed.PlatformCompat
import unnamed.Priority2
import unnamed.ProjectionCallback
import unnamed.RecorderConfiguration
import unnamed.RecorderContract
import unnamed.RecorderController
import unnamed.RecorderErrorListener
import unnamed.RecorderInfoListener
import unnamed.RecorderNotificationBuilder
import unnamed.RecorderOverlay
import unnamed.RecordingState
import unnamed.RecordingTimer
import unnamed.SaveEventsTask
import unnamed.ScopeFactory
import unnamed.SuspendLambdaTask

/**
 * Foreground service that records the screen through a MediaProjection into a MediaRecorder
 * surface and reports progress to the ResultReceiver carried by the start intent.
 */
internal class QuartzRecorderService : Service(), RecorderContract {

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

    var timer: RecordingTimer? = null

    var controller: RecorderController? = null

    val scope = LazyValue(DependencyProvider.defaultScopeProvider)

    var uiMode: Priority2 = Priority2.SYSTEM_DEFAULT

    var shouldRecordLogcatLogs = true
    var resultCode = Activity.RESULT_CANCELED

    fun saveEvents(events: ArrayList<*>) {
        // An empty batch launches no coroutine at all.
        if (events.isEmpty()) {
            return
        }
        CoroutineLauncher.launch(scope.value as CoroutineScope2, null, null, SaveEventsTask(events, null, 1), 3)
    }

    /**
     * Keeps the code so onDestroy can repeat it with the COMPLETED state; with no stored request
     * intent nothing is sent.
     */
    fun sendResult(resultCode: Int, state: Bundle?) {
        this.resultCode = resultCode
        val intent = requestIntent
        if (intent != null) {
            (PlatformCompat.getParcelableExtraCompat(intent, "RESULT_RECEIVER", ResultReceiver::class.java) as ResultReceiver?)
                ?.send(resultCode, state)
        }
    }

    @Throws(IOException::class)
    fun prepareRecorder(configuration: RecorderConfiguration) {
        // Before Android S, or when the configuration asks for the legacy recorder, the plain
        // constructor is used instead of the context-bound one.
        val recorder = if (configuration.legacyRecorder || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            MediaRecorder()
        } else {
            DeviceApiWrappers.createServiceMediaRecorder(this)
        }
        with(configuration) {
            with(recorder) {
                // MediaRecorder requires sources before the output format, and encoders, sizes and
                // rates after it; reordering these calls makes the recorder throw.
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                if (recordAudio) {
                    setAudioSource(audio.source.value())
                }
                setOutputFormat(outputFormat.value())
                setOrientationHint(orientationHint)
                setVideoEncoder(video.codec.value())
                setVideoSize(video.width, video.height)
                setVideoEncodingBitRate(video.bitRate)
                setVideoFrameRate(video.frameRate)
                // Audio encoder settings are applied only when an audio source was set above, so
                // the two checks must stay in step.
                if (recordAudio) {
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(audio.bitRate)
                    setAudioSamplingRate(audio.samplingRate)
                }
                // Zero means no size limit on the output file.
                setMaxFileSize(0)
                setOutputFile(outputFile)
                setOnErrorListener(RecorderErrorListener())
                setOnInfoListener(RecorderInfoListener())
                prepare()
            }
        }
        // Assigned only after prepare succeeds, so a failed setup leaves the field untouched.
        mediaRecorder = recorder
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // DETACH keeps the last notification visible after the service leaves the foreground.
        stopForeground(STOP_FOREGROUND_DETACH)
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
            val view = it.rootLayout as View
            // Removing a view that is not attached to the window manager would throw.
            if (it.isAdded && view.parent != null) {
                (it.windowManager as WindowManager).removeView(view)
            }
        }
        // The ResultReceiver is always told the recording is complete, with the last stored result
        // code.
        sendResult(resultCode, Bundle().apply {
            putInt("STATE", RecordingState.COMPLETED.ordinal)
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
        (PlatformCompat.getParcelableExtraCompat(intent, "UI_MODE", Priority2::class.java) as Priority2?)?.let {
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
        val data = PlatformCompat.getParcelableExtraCompat(
            intent, "MEDIA_PROJECTION_RESULT_DATA", Intent::class.java
        ) as Intent?
        val configuration =
            PlatformCompat.getParcelableExtraCompat(
                intent,
                "RECORDER_CONFIGURATION",
                RecorderConfiguration::class.java,
            ) as RecorderConfiguration?
        val notificationConfig =
            PlatformCompat.getParcelableExtraCompat(
                intent,
                "RECORDER_NOTIFICATION_CONFIGURATION",
                NamePairParcel::class.java
            ) as NamePairParcel?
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
        val builder = RecorderNotificationBuilder(this, "ScreenRecorder")
        builder.notification.icon = R.drawable.qz_screen_record_icon
        builder.contentTitle = RecorderNotificationBuilder.limitLength(notificationConfig.first)
        builder.contentText = RecorderNotificationBuilder.limitLength(notificationConfig.second)
        builder.color = getColor(R.color.qz_screen_recorder_notification_color)
        builder.ongoing = true
        builder.showWhen = true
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
                configuration.video.width,
                configuration.video.height,
                configuration.densityDpi,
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
                putInt("STATE", RecordingState.INITIATED.ordinal)
            })
            CoroutineLauncher.launch(
                ScopeFactory.create(DispatcherHolder2.dispatcher),
                null,
                null,
                SuspendLambdaTask(configuration, this, null, 22),
                3
            )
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
}
