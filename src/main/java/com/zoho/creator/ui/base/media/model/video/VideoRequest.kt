package com.zoho.creator.ui.base.media.model.video

class VideoRequest() {

    /**
     * A value of 0 is passed through unchanged, so its meaning is left to the handler.
     */
    var maxDuration: Int = 0
}
