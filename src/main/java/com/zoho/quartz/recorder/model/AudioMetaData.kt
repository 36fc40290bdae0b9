/*
 * Parcelable audio settings for recording: the source, an encoding bitrate of 196000 bps by
 * default and a sampling rate of 44100 Hz by default.
 */
package com.zoho.quartz.recorder.model

import android.media.MediaRecorder
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AudioMetaData(
    val source: AudioSource = AudioSource.VOICE_RECOGNITION,
    val encodingBitrate: Int = 196000,
    val samplingRate: Int = 44100,
) : Parcelable {

    /**
     * Each entry carries the MediaRecorder.AudioSource constant that it stands for in sourceId.
     */
    enum class AudioSource(val sourceId: Int) {
        DEFAULT(MediaRecorder.AudioSource.DEFAULT),
        MIC(MediaRecorder.AudioSource.MIC),
        VOICE_RECOGNITION(MediaRecorder.AudioSource.VOICE_RECOGNITION),
        VOICE_COMMUNICATION(MediaRecorder.AudioSource.VOICE_COMMUNICATION),
    }
}
