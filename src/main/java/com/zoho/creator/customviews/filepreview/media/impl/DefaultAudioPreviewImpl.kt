/*
 * Plays a local audio file through one MediaPlayer and mirrors its state to a ZCMediaController
 * built around a caller-supplied UIControllerView. Callers need initialize first, since every
 * playback method checks the player for null and does nothing without it. They also need
 * setUIControllerView before registerStateChangeListener, since state listeners are kept by the
 * controller and are dropped while it is null. playFromFile prepares the player asynchronously;
 * MyMediaPlayerListener then reports the duration, sends state codes to the controller and tells
 * each registered FilePreviewListener that loading finished. Playback starts only from
 * playOrPause, which the controller's play/pause view triggers through the ClientCallback
 * interface.
 */
package com.zoho.creator.customviews.filepreview.media.impl

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import com.zoho.creator.customviews.filepreview.media.AudioPlayerHelper
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.ZCMediaController
import java.io.File
import java.io.IOException

internal class DefaultAudioPreviewImpl(mContext: Context) : AudioPlayerHelper, ZCMediaController.ClientCallback {
    /**
     * Holds the application context rather than the one passed in, so the player's data source
     * lookup does not keep the caller's context alive.
     */
    private val context: Context
    private var mediaPlayer: MediaPlayer? = null
    private var zcMediaController: ZCMediaController? = null
    /**
     * Listeners are called in the order added; adding the same one twice makes it run twice per
     * load.
     */
    private val filePreviewListenerList : ArrayList<FilePreviewListener> = ArrayList()

    init {
        context = mContext.applicationContext
    }

    override fun initialize() {
        mediaPlayer = MediaPlayer()
        // One listener object serves all callbacks, and its methods read zcMediaController when
        // each callback fires, so a controller set after initialize still receives the events.
        val mediaPlayerListener = MyMediaPlayerListener()
        mediaPlayer!!.setOnPreparedListener(mediaPlayerListener)
        // Prepared, error and completion callbacks are attached, so onSeekComplete below never
        // fires for this player.
        mediaPlayer!!.setOnErrorListener(mediaPlayerListener)
        mediaPlayer!!.setOnCompletionListener(mediaPlayerListener)
    }

    override fun setUIControllerView(uiControllerView: UIControllerView) {
        setMediaController(uiControllerView)
    }

    override fun registerPlayerListener(filePreviewListener: FilePreviewListener) {
        filePreviewListenerList.add(filePreviewListener)
    }


    override fun playFromFile(file: File) {
        if (mediaPlayer != null) {
            val uri: Uri
            // Only IllegalArgumentException and IOException are caught; on them the trace is
            // printed and nothing else happens, so onPrepared never runs and no listener is told.
            try {
                uri = Uri.fromFile(file)
                setDataSource(mediaPlayer!!, uri)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun playFromUrl(urlString: String, headers: Map<String, String>, isToplayPrivate: Boolean) {}

    private fun setMediaController(view: UIControllerView) {
        zcMediaController = DefaultZCMediaControllerImpl.Builder(this)
                .setUIControllerView(view)
                .build()
    }

    override fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener) {
        zcMediaController?.registerStateChangeListener(onStateChangeListener)
    }

    @Throws(IOException::class)
    private fun setDataSource(player: MediaPlayer, uri: Uri) {
        // Audio attributes take effect only if set before prepareAsync; this marks the stream as
        // music through the legacy STREAM_MUSIC type.
        player.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        player.setDataSource(this.context, uri)
        // Returns at once; the outcome arrives later through onPrepared or onError.
        player.prepareAsync()
    }

    override fun releaseMediaPlayer() {
        // After this every playback method becomes a no-op through its null check until initialize
        // and setUIControllerView are called again.
        zcMediaController = null
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun playOrPause() {
        if (mediaPlayer != null) {
            // The code sent matches the branch taken: 4 after pause, 2 after start.
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                if (zcMediaController != null) {
                    zcMediaController!!.setMediaPlayerState(4)
                }
            } else {
                mediaPlayer!!.start()
                if (zcMediaController != null) {
                    zcMediaController!!.setMediaPlayerState(2)
                }
            }
        }
    }

    override fun stopPlayback() {
        if (mediaPlayer != null) {
            // After stop() the player must be prepared again before start(), so it is prepared
            // again here for playOrPause.
            mediaPlayer!!.stop()
            mediaPlayer!!.prepareAsync()
        }

        // State 5 is sent right away, while the prepareAsync above later fires onPrepared again,
        // which sends state 1 and calls onLoadCompleted on every listener once more.
        if (zcMediaController != null) {
            zcMediaController!!.setMediaPlayerState(5)
        }
    }

    override fun seekTo(milliseconds: Long) {
        // From API 26 the long overload with SEEK_PREVIOUS_SYNC moves to the nearest sync point at
        // or before the time, so playback may resume slightly earlier than asked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (mediaPlayer != null) {
                mediaPlayer!!.seekTo(milliseconds, MediaPlayer.SEEK_PREVIOUS_SYNC)
            }
        } else {
            if (mediaPlayer != null) {
                // toInt keeps the low 32 bits, so 90000 ms passes unchanged; only values beyond
                // Int.MAX_VALUE would wrap.
                mediaPlayer!!.seekTo(milliseconds.toInt())
            }
        }
    }

    private inner class MyMediaPlayerListener : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {
        override fun onPrepared(mp: MediaPlayer) {
            if (zcMediaController != null) {
                // Duration is read here because the player can report it only once prepared.
                zcMediaController!!.setTotalTime(mp.duration.toLong())
            }
            if (zcMediaController != null) {
                // State 1, not 2, is sent because the audio is ready but not yet started; start
                // waits for playOrPause.
                zcMediaController!!.setMediaPlayerState(1)
            }
            notifyLoadCompleted()
        }

        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(4)
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true
        }

        override fun onCompletion(mediaPlayer: MediaPlayer) {
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(5)
            }
        }

        override fun onSeekComplete(mp: MediaPlayer) {
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(5)
            }
        }
    }

    private fun notifyLoadCompleted() {
        for (filePreviewListener in filePreviewListenerList) {
            filePreviewListener.onLoadCompleted()
        }
    }

}
