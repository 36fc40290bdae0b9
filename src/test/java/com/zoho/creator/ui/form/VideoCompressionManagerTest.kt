/*
 * Tests VideoCompressionManager as the video field uses it: a FileRecordValue bound to a VIDEO
 * field, a listener, then initCompression. Each test records what onCompressionComplete receives.
 * The first test feeds plain bytes with no metadata and expects exactly one completion, delivered
 * before initCompression returns: not interrupted, carrying the original file and the same record
 * value, with no output written and the manager idle. The second test registers width, height and
 * an AVC track so compression gets further before failing. Because that completion may come from
 * another thread, it waits for it on a blocking queue.
 */
package com.zoho.creator.ui.form

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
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
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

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
        // 2048 bytes counting upward, with no video metadata registered, so the compressor finds
        // nothing to start from.
        val original = File(dir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val result = File(dir, "clip_compressed.mp4")
        val field = ZCField("Clip", ZCFieldType.VIDEO, "Clip")
        val recordValue = FileRecordValue(field)
        // Links the field to its record value, as a form field holds its own value.
        field.recordValueNew = recordValue

        val manager = VideoCompressionManager(original.absolutePath, result, recordValue)
        // A plain list is enough, because the assertions read it right after initCompression
        // returns and expect the callback to have already run.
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
        // assertSame checks the listener gets the very record value passed in, not a copy.
        assertSame(recordValue, completions[0].third)
        assertFalse(result.exists())
        assertFalse(manager.isCompressionRunning())
    }

    /** A video whose encoding fails (Robolectric has no encoder surface): the field keeps the original. */
    @Test
    fun compressionThatFailsKeepsTheOriginalVideo() {
        val original = File(RuntimeEnvironment.getApplication().cacheDir, "clip2.mp4").apply { writeBytes(ByteArray(2048)) }
        // Width and height metadata plus an AVC track of the same 320×240 size let compression get
        // past its start. It then fails while encoding.
        ShadowMediaMetadataRetriever.addMetadata(original.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(original.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(original.absolutePath), MediaFormat.createVideoFormat("video/avc", 320, 240), ByteArray(64))
        val field = ZCField("Clip", ZCFieldType.VIDEO, "Clip")
        val recordValue = FileRecordValue(field)
        field.recordValueNew = recordValue

        val manager = VideoCompressionManager(original.absolutePath, File(original.parent, "clip2_compressed.mp4"), recordValue)
        // The completion may arrive on another thread, so a thread-safe queue is used. poll waits
        // up to 20 seconds and yields null if nothing arrives, which then fails the assertion.
        val completed = LinkedBlockingQueue<File>()
        manager.setVideoCompressionListener(object : VideoCompressionManager.VideoCompressionListerLocal {
            override fun onCompressionStart(recordValue: FileRecordValue) {}
            override fun onCompressionComplete(isInterrupted: Boolean, completedFile: File, videoFieldRecordValue: FileRecordValue) {
                completed.add(completedFile)
            }
        })
        manager.initCompression()

        assertEquals(original.absolutePath, completed.poll(20, TimeUnit.SECONDS)?.absolutePath)
    }
}
