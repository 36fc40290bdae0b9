package com.zoho.creator.ui.form.base.video

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import java.io.File

/**
 * Told by the video compressor when it starts compressing the file of a video field's value and
 * when the compressed file is ready.
 */
interface VideoCompressionListener {

    fun onCompressionStart(recordValue: FileRecordValue)

    fun onCompressionComplete(completedFile: File, videoFieldRecordValue: FileRecordValue)

    fun onCompressionFailedBeforeStart(errorCode: VideoCompressionErrorCode, recordValue: FileRecordValue)
}
