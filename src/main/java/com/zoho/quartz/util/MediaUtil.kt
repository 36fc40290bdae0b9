package com.zoho.quartz.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * Reading recorded videos: their metadata and a thumbnail frame. A video is named by a file path
 * or by a content:// or file:// URI string.
 */
object MediaUtil {

    /**
     * A retriever set to the video; the caller reads its metadata and releases it. Throws when
     * the video can't be opened.
     */
    fun crateMediaMetaDataRetriever(context: Context, videoFilePath: String): MediaMetadataRetriever {
        val retriever = MediaMetadataRetriever()
        try {
            val uri = Uri.parse(videoFilePath)
            if (uri.scheme == ContentResolver.SCHEME_CONTENT || uri.scheme == ContentResolver.SCHEME_FILE) {
                retriever.setDataSource(context, uri)
            } else {
                retriever.setDataSource(videoFilePath)
            }
        } catch (e: Exception) {
            retriever.release()
            throw e
        }
        return retriever
    }

    /** The video's first frame, or null when the video can't be read. */
    fun getVideoThumbnail(context: Context, videoFilePath: String): Bitmap? {
        val retriever = try {
            crateMediaMetaDataRetriever(context, videoFilePath)
        } catch (e: Exception) {
            return null
        }
        return try {
            retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
