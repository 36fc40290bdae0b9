/*
 * Picks a video and passes the resulting VideoResult to the given action.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.video.VideoResult

interface VideoGalleryHandlerInterface {
    fun pickVideo(action: (VideoResult) -> Unit)
}
