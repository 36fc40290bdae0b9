/*
 * Records a video configured by a VideoRequest and hands the VideoResult to onResult.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.video.VideoRequest
import com.zoho.creator.ui.base.media.model.video.VideoResult

interface VideoRecorderHandlerInterface {

    fun recordVideo(
        request: VideoRequest,
        onResult: (VideoResult) -> Unit
    )
}
