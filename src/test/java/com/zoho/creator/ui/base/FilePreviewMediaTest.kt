/*
 * Writes a generated WAV file and a text file into the app cache, plays each through the audio
 * player the preview support library builds, and records which listener callback fires first. A
 * second test drives the default audio preview on Robolectric's shadow MediaPlayer and records
 * each state it reports. The play helper polls the main looper until an event arrives or its
 * rounds run out, and it releases the player either way.
 */
package com.zoho.creator.ui.base

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.impl.DefaultAudioPreviewImpl
import com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Media file preview: the media3 player the preview library gives loads an audio file from the
 * device and tells the preview it is ready; a file that is no media is reported as an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FilePreviewMediaTest {

    /** A short mono 8 kHz 16-bit WAV (0.1 s of silence). */
    private fun wav(): ByteArray {
        // 0.1 s at 8000 samples a second, 2 bytes each, gives 800 samples in 1600 bytes.
        val pcm = ByteArray(1600)
        val out = ByteArrayOutputStream()
        // Writes v as n bytes, low byte first, as WAV headers require; for example, le(1, 2)
        // writes 0x01 then 0x00.
        fun le(v: Int, n: Int) = repeat(n) { out.write((v shr (8 * it)) and 0xff) }
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus 1600 data
        // bytes, 1636 in all.
        out.write("RIFF".toByteArray()); le(36 + pcm.size, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(8000, 4); le(16000, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(pcm.size, 4); out.write(pcm)
        return out.toByteArray()
    }

    private fun play(file: File): List<String> {
        val events = ArrayList<String>()
        val player = ExternalLibraryPreviewUtil.getAudioPlayerImpl(RuntimeEnvironment.getApplication(), "Creator")
        player.initialize()
        player.registerPlayerListener(object : FilePreviewListener {
            override fun onLoadCompleted() { events.add("loaded") }
            override fun onError() { events.add("error") }
        })
        player.playFromFile(file)
        // Runs at most 200 rounds of 20 ms of looper time each, about 4 s in all; the real sleep
        // gives work on other threads time to post back to the main looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Stops as soon as any event arrives and releases the player before returning the
            // list.
            if (events.isNotEmpty()) return events.also { player.releaseMediaPlayer() }
            Thread.sleep(25)
        }
        player.releaseMediaPlayer()
        return events
    }

    @Test
    fun audioFileOnTheDeviceLoadsAndJunkIsAnError() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        val audio = File(cache, "1702_note.wav").apply { writeBytes(wav()) }
        val junk = File(cache, "1703_note.wav").apply { writeText("not audio") }

        // first() throws if the rounds ran out with no event, so a silent player also fails the
        // test.
        assertEquals("loaded", play(audio).first())
        assertEquals("error", play(junk).first())
    }

    @Test
    fun theDefaultAudioPlayerTellsTheControlsWhenTheFileHasPlayedToItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        val audio = File(app.cacheDir, "1704_note.wav").apply { writeBytes(wav()) }
        // Gives this file's data source a 100 ms duration and no preparation delay on
        // Robolectric's shadow player, so playback ends well inside the 500 ms the looper is
        // advanced later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), ShadowMediaPlayer.MediaInfo(100, 0))
        val states = ArrayList<Int>()
        val player = DefaultAudioPreviewImpl(app)
        player.initialize()
        player.setUIControllerView(object : UIControllerView {
            override fun getPlayOrPauseView(): View = View(app)
            override fun getStopView(): View? = null
        })
        player.registerStateChangeListener(object : OnMediaStateChangeListener {
            override fun onStateChange(state: Int) { states.add(state) }
        })
        player.playFromFile(audio)
        shadowOf(Looper.getMainLooper()).idle()
        player.playOrPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        player.releaseMediaPlayer()

        // prepared, playing, then finished: the play button comes back after the end.
        assertEquals(listOf(1, 2, 5), states)
    }
}
