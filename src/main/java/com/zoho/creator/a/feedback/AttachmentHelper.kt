package com.zoho.creator.a.feedback

import android.net.Uri

/** Keeps the images picked for a feedback message readable until they are uploaded. */
interface AttachmentHelper {

    /** Copies the picked images into the app's cache and gives the copies' file URIs. */
    suspend fun saveFilesToCacheDirectory(files: List<Uri>): ArrayList<Uri>

    /** Removes the copies once the feedback was sent. */
    fun deleteCachedAttachments()
}
