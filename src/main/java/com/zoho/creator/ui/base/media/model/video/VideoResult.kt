package com.zoho.creator.ui.base.media.model.video

import android.net.Uri

class VideoResult(val resultStatus: Int) {

    companion object

    var uri: Uri? = null
    var filePath: String = ""
    var fileName: String = ""
    /**
     * The duration stays -1 until it is known.
     */
    var duration: Long = -1L

    var thumbnailPath: String = ""

    /** The picked video's name as its provider shows it; empty when unknown. */
    var displayName: String = ""

    /** The picked video's size in bytes; -1 when its provider has no size. */
    var fileSize: Long = -1L
}
