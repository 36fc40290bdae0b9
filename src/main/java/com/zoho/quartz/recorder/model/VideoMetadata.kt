/*
 * Parcelable video settings whose defaults are 720x1280 at 8 Mbps and 30 fps. Width and height
 * stay mutable so they can be changed after construction.
 */
package com.zoho.quartz.recorder.model

import android.media.MediaRecorder
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoMetadata(
    var width: Int = 720,
    var height: Int = 1280,
    val videoCodec: VideoCodec = VideoCodec.DEFAULT,
    val encodingBitrate: Int = 8_000_000,
    val frameRate: Int = 30,
) : Parcelable {

    /**
     * codecId holds the matching MediaRecorder.VideoEncoder constant.
     */
    enum class VideoCodec(val codecId: Int) {
        DEFAULT(MediaRecorder.VideoEncoder.DEFAULT),
        H263(MediaRecorder.VideoEncoder.H263),
        H264(MediaRecorder.VideoEncoder.H264),
        MPEG_4_SP(MediaRecorder.VideoEncoder.MPEG_4_SP),
    }
}
