package com.zoho.creator.customviews.filepreview.media

import android.view.View
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import java.io.File

/**
 * A video player for file previews; getVideoView is the surface to add to the screen.
 */
interface VideoPlayerHelper {
    fun getVideoView(): View

    fun initialize()

    fun setUIControllerView(uiControllerView: UIControllerView)

    fun registerPlayerListener(filePreviewListener: FilePreviewListener)

    fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener)

    fun playFromFile(file: File)

    fun playFromUrl(urlString: String, headers: Map<String, String>, isToplayPrivate: Boolean)

    fun releaseMediaPlayer()
}
