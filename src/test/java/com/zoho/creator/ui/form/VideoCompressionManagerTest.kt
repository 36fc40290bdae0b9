package com.zoho.creator.ui.form

import org.robolectric.RuntimeEnvironment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The form's video field compresses a picked video through VideoCompressionManager, which finds
 * com.zoho.creator.videoaudio.VideoCompressor by name. Robolectric has no real codecs nor video
 * metadata, so the compressor stops before starting (its documented failure path) and the manager
 * hands the field its original file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VideoCompressionManagerTest {

    @Test
    fun compressionThatCannotStartKeepsTheOriginalVideo() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val original = File(dir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val result = File(dir, "clip_compressed.mp4")
        val field = ZCField("Clip", ZCFieldType.VIDEO, "Clip")
        val recordValue = FileRecordValue(field)
        field.recordValueNew = recordValue

        val manager = VideoCompressionManager(original.absolutePath, result, recordValue)
        val completions = mutableListOf<Triple<Boolean, File, FileRecordValue>>()
        manager.setVideoCompressionListener(object : VideoCompressionManager.VideoCompressionListerLocal {
            override fun onCompressionStart(recordValue: FileRecordValue) {}
            override fun onCompressionComplete(isInterrupted: Boolean, completedFile: File, videoFieldRecordValue: FileRecordValue) {
                completions.add(Triple(isInterrupted, completedFile, videoFieldRecordValue))
            }
        })
        manager.initCompression()

        assertEquals(1, completions.size)
        assertFalse(completions[0].first)
        assertEquals(original.absolutePath, completions[0].second.absolutePath)
        assertSame(recordValue, completions[0].third)
        assertFalse(result.exists())
        assertFalse(manager.isCompressionRunning())
    }
}
