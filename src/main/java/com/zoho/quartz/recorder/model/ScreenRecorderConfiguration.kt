/*
 * Parcelable recording settings that bundle video and audio metadata with an audio switch,
 * density, orientation hint, output path and format. By default a recording runs at most 5 minutes
 * (300000 ms) after a 1000 ms initial delay. The var fields can be set after construction.
 */
package com.zoho.quartz.recorder.model

import android.media.MediaRecorder
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenRecorderConfiguration(
    val videoMetadata: VideoMetadata = VideoMetadata(),
    val audioMetaData: AudioMetaData = AudioMetaData(),
    var isAudioEnabled: Boolean = true,
    var deviceDensity: Int = 0,
    val orientationHint: Int = 0,
    var filepath: String? = null,
    val outputFormat: OutputFormat = OutputFormat.MPEG_4,
    val maxDurationMs: Long = 5 * 60 * 1000L,
    val initialDelay: Long = 1000L,
) : Parcelable {

    companion object {}

    /**
     * formatId holds the matching MediaRecorder.OutputFormat constant.
     */
    enum class OutputFormat(val formatId: Int) {
        DEFAULT(MediaRecorder.OutputFormat.DEFAULT),
        THREE_GPP(MediaRecorder.OutputFormat.THREE_GPP),
        MPEG_4(MediaRecorder.OutputFormat.MPEG_4),
        WEBM(MediaRecorder.OutputFormat.WEBM),
        OGG(MediaRecorder.OutputFormat.OGG),
    }
}
