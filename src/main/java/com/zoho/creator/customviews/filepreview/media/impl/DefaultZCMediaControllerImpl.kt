/*
 * Links a UIControllerView to a client through the ClientCallback interface: clicks on the
 * play/pause view and on the optional stop view call the client's playOrPause and stopPlayback. In
 * the other direction the client pushes state codes, forwarded unchanged to every registered
 * OnMediaStateChangeListener, and the total duration, handed to a CustomSeekBarListener built for
 * this controller. Only the Builder creates instances, and it needs setUIControllerView before
 * build.
 */
package com.zoho.creator.customviews.filepreview.media.impl

import android.view.View
import com.zoho.creator.customviews.filepreview.media.CustomSeekBarListener
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.ZCMediaController

internal class DefaultZCMediaControllerImpl private constructor(builder: Builder) : ZCMediaController {
    val uiControllerView: UIControllerView
    private val clientCallback: ZCMediaController.ClientCallback
    private val customSeekBarListener: CustomSeekBarListener
    private val onStateChangeListenerList : ArrayList<OnMediaStateChangeListener>

    init {
        onStateChangeListenerList = ArrayList()
        clientCallback = builder.clientCallback
        // build without setUIControllerView throws NullPointerException here.
        uiControllerView = builder.uiControllerView!!
        this.customSeekBarListener = CustomSeekBarListener(this)
        // Runs last, after uiControllerView and clientCallback are assigned, because it reads the
        // view and its click handlers call the client.
        setListeners()
    }

    private fun setListeners() {
        uiControllerView.getPlayOrPauseView().setOnClickListener { clientCallback.playOrPause() }

        val stopView: View? = uiControllerView.getStopView()
        // When the view offers no stop control, nothing is wired and stopPlayback is reached only
        // by direct calls.
        if (stopView != null) {
            stopView.setOnClickListener { clientCallback.stopPlayback() }
        }
    }

    override fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener) {
        this.onStateChangeListenerList.add(onStateChangeListener)
    }

    fun setCurrentRunningTime(runningTime: Long) {
        // No position is kept here; the time goes straight to the client's seekTo.
        clientCallback.seekTo(runningTime)
    }

    fun notifyStateChangeToListeners(mediaPlayerState: Int) {
        for (onMediaStateChangeListener in onStateChangeListenerList) {
            onMediaStateChangeListener.onStateChange(mediaPlayerState)
        }
    }

    override fun setMediaPlayerState(mediaPlayerState: Int) {
        // Nothing is stored, so a listener registered after a state change never learns the
        // current state.
        notifyStateChangeToListeners(mediaPlayerState)
    }

    override fun setTotalTime(value: Long) {
        customSeekBarListener.setTotalRunningTime(value)
    }

    class Builder(val clientCallback: ZCMediaController.ClientCallback) {
        internal var uiControllerView: UIControllerView? = null
            /**
             * The private setter leaves setUIControllerView as the only way to supply the view.
             */
            private set

        fun setUIControllerView(uiControllerView: UIControllerView): Builder {
            this.uiControllerView = uiControllerView
            return this
        }

        fun build(): DefaultZCMediaControllerImpl {
            return DefaultZCMediaControllerImpl(this)
        }

    }
}
