/*
 * Plays a local video file in a VideoView that the helper creates and hands out through
 * getVideoView for the caller to place on screen. Playback state is mirrored to a
 * ZCMediaController built around a caller-supplied UIControllerView. playFromFile attaches the
 * prepared, error and completion listeners, sets the file URI and asks the view to start. The
 * prepared callback then reports the duration, sends state 2 and tells each registered
 * FilePreviewListener that loading finished. setUIControllerView has to come before
 * registerStateChangeListener, because state listeners are held by the controller and are dropped
 * while it is null.
 */
package com.zoho.creator.customviews.filepreview.media.impl

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.view.View
import android.widget.VideoView
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.VideoPlayerHelper
import com.zoho.creator.customviews.filepreview.media.ZCMediaController
import java.io.File

internal class DefaultVideoPreviewImpl(mContext: Context) : ZCMediaController.ClientCallback, VideoPlayerHelper {
    /**
     * Made once per helper with the caller's context; the same instance is returned by
     * getVideoView and driven by every playback method.
     */
    private val videoView: VideoView = VideoView(mContext)
    private var zcMediaController: ZCMediaController? = null
    private val filePreviewListenerList: ArrayList<FilePreviewListener> = ArrayList()

    override fun getVideoView(): View {
        return videoView
    }

    override fun initialize() {}

    override fun setUIControllerView(uiControllerView: UIControllerView) {
        setMediaController(uiControllerView)
    }

    override fun registerPlayerListener(filePreviewListener: FilePreviewListener) {
        filePreviewListenerList.add(filePreviewListener)
    }

    override fun playFromFile(file: File) {
        // Each call sets the listeners again, replacing those from the previous call.
        setVideoViewListeners()
        videoView.setVideoURI(Uri.fromFile(file))
        // Calling start before preparation only records that playback is wanted; VideoView begins
        // once prepared, which is why the prepared callback reports state 2 rather than 1.
        videoView.start()
    }

    override fun playFromUrl(urlString: String, headers: Map<String, String>, isToplayPrivateAttachment: Boolean) {}

    private fun setMediaController(view: UIControllerView) {
        zcMediaController = DefaultZCMediaControllerImpl.Builder(this)
                .setUIControllerView(view)
                .build()
    }

    override fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener) {
        zcMediaController?.registerStateChangeListener(onStateChangeListener)
    }

    private fun setVideoViewListeners() {
        videoView.setOnPreparedListener (
                OnPreparedListener { mp->
                    if (zcMediaController != null) {
                        // Duration comes from the prepared MediaPlayer handed to the callback,
                        // since the view itself is not read here.
                        zcMediaController!!.setTotalTime(mp.getDuration().toLong())
                    }
                    if (zcMediaController != null) {
                        zcMediaController!!.setMediaPlayerState(2)
                    }
                    notifyLoadCompleted()
                }
        )

        videoView.setOnErrorListener(object : OnErrorListener {
            override fun onError(mediaPlayer: MediaPlayer?, i: Int, i1: Int): Boolean {
                if (zcMediaController != null) {
                    zcMediaController!!.setMediaPlayerState(4)
                }
                // Returning true marks the error handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener.
                return true
            }
        })

        videoView.setOnCompletionListener {
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(5)
            }
        }
    }

    override fun releaseMediaPlayer() {}

    override fun playOrPause() {
        // Pauses only when the view both supports pausing and is playing; every other case takes
        // the else branch. Example: for playing media that cannot pause, start is skipped yet
        // state 2 is still reported.
        if (videoView.canPause() && videoView.isPlaying) {
            videoView.pause()
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(4)
            }
        } else {
            if (!videoView.isPlaying) {
                videoView.start()
            }
            if (zcMediaController != null) {
                zcMediaController!!.setMediaPlayerState(2)
            }
        }
    }

    override fun stopPlayback() {
        videoView.stopPlayback()
        if (zcMediaController != null) {
            zcMediaController!!.setMediaPlayerState(5)
        }
    }

    override fun seekTo(milliseconds: Long) {
        // The long is cut to an int; 90000 ms passes unchanged, while values beyond Int.MAX_VALUE
        // would wrap.
        videoView.seekTo(milliseconds.toInt())
    }

    private fun notifyLoadCompleted() {
        for (filePreviewListener in filePreviewListenerList) {
            filePreviewListener.onLoadCompleted()
        }
    }
}
