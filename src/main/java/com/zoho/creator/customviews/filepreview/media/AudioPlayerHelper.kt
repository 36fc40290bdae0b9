package com.zoho.creator.customviews.filepreview.media

import com.zoho.creator.customviews.filepreview.FilePreviewListener
import java.io.File

/**
 * An audio player for file previews: initialize, attach controls and listeners, play a file or a
 * URL, release.
 */
interface AudioPlayerHelper {
    fun initialize()

    fun setUIControllerView(uiControllerView: UIControllerView)

    fun registerPlayerListener(filePreviewListener: FilePreviewListener)

    fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener)

    fun playFromFile(file: File)

    fun playFromUrl(urlString: String, headers: Map<String, String>, isToplayPrivate: Boolean)

    fun releaseMediaPlayer()
}
