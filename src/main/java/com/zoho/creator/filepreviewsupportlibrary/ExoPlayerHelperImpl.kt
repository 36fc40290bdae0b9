/*
 * Adapts an ExoPlayer instance to the audio and video helper interfaces, so that one object loads
 * local files or HTTP streams, handles play, pause, seek and stop, and reports progress.
 * initialize() must run first, because it builds the player and attaches the listener; until then
 * every control call is skipped. The player listener turns ExoPlayer state changes into numeric
 * codes and a total time on the media controller. It also passes load completion and errors to
 * every registered FilePreviewListener. The media controller exists only after
 * setUIControllerView(), and both play methods prepare the source paused, leaving the start to
 * playOrPause().
 */
package com.zoho.creator.filepreviewsupportlibrary

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import com.zoho.creator.customviews.filepreview.media.AudioPlayerHelper
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.VideoPlayerHelper
import com.zoho.creator.customviews.filepreview.media.ZCMediaController
import com.zoho.creator.customviews.filepreview.media.impl.DefaultZCMediaControllerImpl
import java.io.File

class ExoPlayerHelperImpl(context: Context, userAgent: String) : AudioPlayerHelper, VideoPlayerHelper, ZCMediaController.ClientCallback {
    /**
     * Null until initialize() runs, and every method checks it before use.
     */
    private var simpleExoPlayer: ExoPlayer? = null
    private val context: Context
    private val userAgent: String
    /**
     * Built by setUIControllerView() with this object as its client callback; the player listener
     * sends it state codes and the total time.
     */
    private var mediaController: ZCMediaController? = null
    /**
     * Each registration is kept, so a listener that is added twice is notified twice.
     */
    private var filePreviewListenerList: MutableList<FilePreviewListener> = ArrayList()

    override fun playOrPause() {
        if (simpleExoPlayer != null) {
            // Toggles playWhenReady: a paused player (false) becomes true and starts once it is
            // ready, and a playing player becomes false.
            simpleExoPlayer!!.setPlayWhenReady(!simpleExoPlayer!!.getPlayWhenReady())
        }
    }

    override fun stopPlayback() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.stop()
        }
    }

    override fun seekTo(timeInMillis: Long) {
        if (simpleExoPlayer != null) {
            // The position is in milliseconds within the current item.
            simpleExoPlayer!!.seekTo(timeInMillis)
        }
    }

    override fun getVideoView(): View {
        // Each call makes a new view bound to the current player, which is null if initialize()
        // has not run.
        val playerView: PlayerView = PlayerView(context)
        playerView.setPlayer(simpleExoPlayer)
        // The built-in controls are hidden so that the ZC media controller drives the UI.
        playerView.setUseController(false)
        return playerView
    }

    override fun initialize() {
        simpleExoPlayer = ExoPlayer.Builder(context).build()
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.addListener(object : Player.Listener {
                // Maps ExoPlayer playback states to the media controller's state codes
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Mapping: IDLE gives 1, BUFFERING gives 3, READY gives 2 if playing and 4
                    // otherwise, and ENDED gives 5.
                    if (playbackState == Player.STATE_IDLE) {
                        if (mediaController != null) {
                            mediaController!!.setMediaPlayerState(1)
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        if (mediaController != null) {
                            // The duration is read once the player is ready; ExoPlayer reports
                            // C.TIME_UNSET while it is still unknown.
                            mediaController!!.setTotalTime(simpleExoPlayer!!.getDuration())
                        }
                        // READY covers both playing and paused-but-ready, so isPlaying() chooses
                        // between 2 and 4.
                        if (simpleExoPlayer != null && simpleExoPlayer!!.isPlaying()) {
                            mediaController?.setMediaPlayerState(2)
                        } else {
                            mediaController?.setMediaPlayerState(4)
                        }
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        if (mediaController != null) {
                            mediaController!!.setMediaPlayerState(3)
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        // Pausing and rewinding at the end makes the next playOrPause() replay
                        // from the start instead of staying at the end.
                        simpleExoPlayer?.setPlayWhenReady(false)
                        simpleExoPlayer?.seekTo(0L)
                        if (mediaController != null) {
                            mediaController!!.setMediaPlayerState(5)
                        }
                    }
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    // This runs each time loading goes false, so listeners can get onLoadCompleted
                    // more than once for one item.
                    if (!isLoading) {
                        if (mediaController != null) {
                            mediaController!!.setTotalTime(simpleExoPlayer!!.getDuration())
                        }
                        notifyLoadCompleted()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Only the fact of an error is passed on; the PlaybackException itself is not
                    // forwarded to listeners.
                    notifyOnError()
                }
            })
        }
    }

    override fun setUIControllerView(uiControllerView: UIControllerView) {
        // Call this before registerStateChangeListener(), which forwards to this controller and
        // does nothing while it is null.
        mediaController = DefaultZCMediaControllerImpl.Builder(this).setUIControllerView(uiControllerView).build()
    }

    override fun registerPlayerListener(filePreviewListener: FilePreviewListener) {
        filePreviewListenerList.add(filePreviewListener)
    }

    override fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener) {
        if (mediaController != null) {
            mediaController!!.registerStateChangeListener(onStateChangeListener)
        }
    }

    override fun playFromFile(file: File) {
        val videoSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(DataSource.Factory {
            // Local files are read through DefaultDataSource; the false argument is its
            // cross-protocol redirect flag.
            DefaultDataSource(context, userAgent, false)
        }).createMediaSource(MediaItem.fromUri(Uri.fromFile(file)))
        if (simpleExoPlayer != null) {
            // The source is prepared paused, so playback waits for playOrPause().
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.prepare(videoSource)
        }
    }

    override fun playFromUrl(urlString: String, headers: Map<String, String>, isMPDFile: Boolean) {
        // Uri.parse does not validate the string; the headers and the DASH flag pass unchanged to
        // setHttpDataSource().
        val uri: Uri = Uri.parse(urlString)
        setHttpDataSource(uri, headers, isMPDFile)
    }

    override fun releaseMediaPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.release()
        }
    }

    private fun setHttpDataSource(uri: Uri, headers: Map<String, String>, isMPDFile: Boolean) {
        val videoSource: MediaSource
        // MPD sources get an explicit DASH MIME type, so DefaultMediaSourceFactory builds a DASH
        // source instead of inferring one from the URI; all others play as a single progressive
        // file.
        if (isMPDFile) {
            videoSource = DefaultMediaSourceFactory(DataSource.Factory {
                // The factory lambda runs for each new data source, so every request carries the
                // user agent and all given headers; an empty map adds none.
                val dataSource = DefaultHttpDataSource.Factory().setUserAgent(userAgent).createDataSource()
                for ((key, value) in headers) {
                    dataSource.setRequestProperty(key, value)
                }
                dataSource
            }).createMediaSource(MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).build())
        } else {
            videoSource = ProgressiveMediaSource.Factory(DataSource.Factory {
                val dataSource = DefaultHttpDataSource.Factory().setUserAgent(userAgent).createDataSource()
                for ((key, value) in headers) {
                    dataSource.setRequestProperty(key, value)
                }
                dataSource
            }).createMediaSource(MediaItem.fromUri(uri))
        }
        if (simpleExoPlayer != null) {
            // Preparation is paused here in the same way as in playFromFile().
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.prepare(videoSource)
        }
    }

    private fun notifyLoadCompleted() {
        // Listeners are called in registration order.
        for (filePreviewListener: FilePreviewListener in filePreviewListenerList) {
            filePreviewListener.onLoadCompleted()
        }
    }

    private fun notifyOnError() {
        for (filePreviewListener: FilePreviewListener in filePreviewListenerList) {
            filePreviewListener.onError()
        }
    }

    /**
     * Only the constructor arguments are stored here; no player is created until initialize().
     */
    init {
        this.context = context
        this.userAgent = userAgent
    }

    companion object
}
