package com.zoho.creator.customviews.filepreview

/**
 * Told by an audio or video player when the file it was given is ready to play, or failed.
 */
interface FilePreviewListener {
    fun onLoadCompleted()

    fun onError() {}
}
