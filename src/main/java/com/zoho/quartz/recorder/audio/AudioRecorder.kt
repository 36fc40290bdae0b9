/*
 * Records audio from the VOICE_RECOGNITION source as AAC into an MPEG-4 file in the Quartz cache
 * directory, and reports progress through a Listener. startRecording creates the file, configures
 * and starts a MediaRecorder, then arms an optional CountDownTimer that calls stopRecording when
 * the time limit runs out. stopRecording stops and releases the recorder, then either reports the
 * file path or, when cancelled, deletes the file without a callback. The isRecording flag guards
 * both calls, so a second start or stop is ignored. Any failure releases the recorder, deletes the
 * file and calls onAudioRecordFailed.
 */
package com.zoho.quartz.recorder.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import com.zoho.quartz.util.QuartzUtil
import java.io.File
import java.io.IOException

class AudioRecorder(private val context: Context) {

    private var mediaRecorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime: Long = 0
    private var timer: CountDownTimer? = null

    private var listener: Listener? = null

    var isRecording = false
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * An IOException or IllegalStateException from creating the file or from prepare/start goes to
     * onAudioRecordFailed. A maxDurationMs of zero or less records with no time limit.
     */
    fun startRecording(maxDurationMs: Long) {
        if (isRecording) return
        try {
            outputFile = createOutputFile()
            val filePath = outputFile?.absolutePath ?: return
            val recorder = createMediaRecorder()
            mediaRecorder = recorder
            // MediaRecorder needs this order: source, then format, then output file, then encoder,
            // then prepare, then start. Changing the order throws IllegalStateException.
            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(filePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                prepare()
                start()
            }
            isRecording = true
            listener?.onAudioRecordStarted(filePath)
            startTime = System.currentTimeMillis()
            // Only onFinish matters here; the 1000 ms tick does nothing. For example, with 60000
            // the recording stops itself after one minute.
            timer = if (maxDurationMs > 0) {
                object : CountDownTimer(maxDurationMs, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        onMaxDurationReached()
                    }
                }.apply { start() }
            } else {
                null
            }
        } catch (e: IOException) {
            onAudioRecordFailed()
        } catch (e: IllegalStateException) {
            onAudioRecordFailed()
        }
    }

    /**
     * isRecording is cleared first, so if stop() throws, the recorder is still seen as idle.
     */
    fun stopRecording(cancelled: Boolean = false) {
        if (!isRecording) {
            return
        }
        try {
            isRecording = false
            timer?.cancel()
            timer = null
            mediaRecorder?.apply {
                stop()
                release()
            }
            mediaRecorder = null
            if (cancelled) {
                onAudioRecordCancelled()
            } else {
                outputFile?.let { listener?.onAudioRecordFinished(it.absolutePath) }
            }
        } catch (e: IllegalStateException) {
            onAudioRecordFailed()
        }
    }

    /**
     * When nothing is recording, this still deletes the last output file.
     */
    fun cancel() {
        if (isRecording) {
            stopRecording(true)
        } else {
            onAudioRecordCancelled()
        }
    }

    private fun onMaxDurationReached() {
        timer?.cancel()
        stopRecording()
    }

    private fun onAudioRecordFailed() {
        mediaRecorder?.release()
        mediaRecorder = null
        try {
            outputFile?.delete()
        } catch (e: IOException) {
        }
        listener?.onAudioRecordFailed()
    }

    private fun onAudioRecordCancelled() {
        try {
            outputFile?.delete()
        } catch (e: IOException) {
        }
    }

    /**
     * The Context constructor of MediaRecorder only exists from API 31 (S).
     */
    private fun createMediaRecorder(): MediaRecorder {
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
    }

    /**
     * The file is named by the current millisecond, such as 1700000000000.mp4. A file with the
     * same name is replaced by an empty one.
     */
    private fun createOutputFile(): File {
        val outputFile = File(QuartzUtil.getQuartzCacheDir(context), "${System.currentTimeMillis()}.mp4")
        if (outputFile.exists()) {
            outputFile.delete()
        }
        outputFile.createNewFile()
        return outputFile
    }

    /**
     * Returns the milliseconds since recording started, or 0 when idle.
     */
    fun getDuration(): Long {
        return if (isRecording) {
            System.currentTimeMillis() - startTime
        } else {
            0
        }
    }

    /**
     * onAudioRecordFinished fires on a normal stop or when the time limit runs out. A cancel gets
     * no callback.
     */
    interface Listener {
        fun onAudioRecordStarted(audioRecordFilePath: String)
        fun onAudioRecordFailed()
        fun onAudioRecordFinished(audioRecordFilePath: String)
    }
}
