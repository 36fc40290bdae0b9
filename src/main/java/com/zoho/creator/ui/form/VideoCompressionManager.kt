/*
 * Runs video compression for a file field through a compressor class found by reflection, and
 * reports the results to a listener supplied by the caller. The caller sets the listener first and
 * then calls initCompression, which passes the current listener to the compressor. stopCompression
 * only raises a flag, which is reported with the next completion and then cleared.
 */
package com.zoho.creator.ui.form

import android.media.MediaMetadataRetriever

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.form.base.video.VideoCompressionErrorCode
import com.zoho.creator.ui.form.base.video.VideoCompressionListener

import java.io.File

class VideoCompressionManager(private val filePath: String, private val resultFile: File,
                              private val recordValue: FileRecordValue) {

    var subformRecord: ZCRecord? = null
    private val zcField: ZCField = recordValue.field
    private var compressionListener: VideoCompressionListener? = null
    val fieldLinkName = zcField.fieldName
    private var isCompressionRunning: Boolean = false
    private var compressionInterrupted: Boolean = false

    companion object {

        /**
         * Returns the duration metadata parsed as a Long, or -1 when the source cannot be read or
         * the key is missing or not numeric. Release errors are swallowed so they cannot replace
         * the result.
         */
        fun getVideoDuration(path: String): Long {
            var duration: Long
            val videoRetriever = MediaMetadataRetriever()
            try {
                videoRetriever.setDataSource(path)
                duration = videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            } catch (ex: Exception) {
                duration = -1L
                ex.printStackTrace()
            } finally {
                runCatching { videoRetriever.release() }
            }
            return duration
        }
    }

    fun isCompressionRunning(): Boolean {
        return isCompressionRunning
    }

    /**
     * If the compressor class or a matching constructor is absent, the exception is printed and
     * nothing else happens. isCompressionRunning is true only while this call runs.
     */
    fun initCompression() {
        isCompressionRunning = true
        try {
            //Check here the video compression library exist or not
            val compressClass = Class.forName("com.zoho.creator.videoaudio.VideoCompressor")
            val compressClasses = compressClass.declaredConstructors
            for (compressorClass in compressClasses) {
                val maxBitrate = 2400000
                // Each declared constructor is called with the same five arguments, and the first
                // one that rejects them ends the loop through the catch.
                compressorClass.newInstance(filePath, resultFile, recordValue, compressionListener, maxBitrate)
            }
        } catch (cnf: Exception) {
            cnf.printStackTrace()
        }
        isCompressionRunning = false
    }

    /**
     * Call this before initCompression, or the compressor receives a null listener.
     */
    fun setVideoCompressionListener(compressionListenerLocal: VideoCompressionListerLocal) {
        compressionListener = object : VideoCompressionListener {
            override fun onCompressionStart(recordValue: FileRecordValue) {
                compressionListenerLocal.onCompressionStart(recordValue)
            }

            override fun onCompressionComplete(completedFile: File, videoFieldRecordValue: FileRecordValue) {
                compressionListenerLocal.onCompressionComplete(compressionInterrupted, completedFile, videoFieldRecordValue)
                // Clearing the flag after forwarding it keeps one stop request from marking later
                // compressions as interrupted.
                if (compressionInterrupted) {
                    compressionInterrupted = false
                }
            }

            // onCompressionStart is not reported on this path.
            override fun onCompressionFailedBeforeStart(errorCode: VideoCompressionErrorCode, recordValue: FileRecordValue) {
                // Nothing was compressed: the field keeps the original file.
                onCompressionComplete(File(filePath), recordValue)
            }
        }
    }

    /**
     * This does not halt anything here; the flag only reaches the caller through the next
     * onCompressionComplete.
     */
    fun stopCompression() {
        compressionInterrupted = true
    }

    interface VideoCompressionListerLocal {

        fun onCompressionStart(recordValue: FileRecordValue)

        fun onCompressionComplete(isInterrupted: Boolean, completedFile: File, videoFieldRecordValue: FileRecordValue)
    }

}
