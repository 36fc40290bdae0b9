package com.zoho.creator.ui.base.media.interfaces

import unnamed.VideoResultCallback

interface VideoGalleryHandlerInterface {
    /**
     * Takes no request object, so no limits can be passed for the pick.
     */
    fun pickVideo(action: VideoResultCallback)
}
