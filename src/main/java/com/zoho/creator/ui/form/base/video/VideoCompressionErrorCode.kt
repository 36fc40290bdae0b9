package com.zoho.creator.ui.form.base.video

/**
 * Why the video compressor gave up before compressing a video field's file (told through
 * [VideoCompressionListener.onCompressionFailedBeforeStart]); no output file is written then.
 */
enum class VideoCompressionErrorCode {
    /** The source file does not exist or cannot be read. */
    FILE_NOT_READABLE,

    /** The source's width, height or rotation could not be read (no video track or no metadata). */
    VIDEO_INFO_UNAVAILABLE
}
