/*
 * Answers ImageClientHelper's questions from fixed constructor flags: caching only for original or
 * thumbnail images, thumbnails dropping the aspect ratio, and auth as given.
 */
package com.zoho.creator.ui.base.image

internal class DownloadBitmapClientHelper(
    private val cacheEnabled: Boolean,
    private val original: Boolean,
    private val thumbnail: Boolean,
    private val authRequired: Boolean,
    private val maxSize: Int?
) : ImageClientHelper {
    override fun isCacheEnabled(): Boolean {
        return cacheEnabled && (original || thumbnail)
    }

    override fun getMaxDimension(): Int {
        val size = maxSize
        // A positive maxSize wins; otherwise -1 (original size), 600 for thumbnails, or 900.
        return if (size != null && size > 0) {
            size
        } else if (original) {
            -1
        } else if (thumbnail) {
            ImageClientHelper.THUMBNAIL_IMAGE_DIMENSION
        } else {
            ImageClientHelper.DEFAULT_IMAGE_DIMENSION
        }
    }

    override fun shouldPreserveAspect(): Boolean {
        return !thumbnail
    }

    override fun shouldUseAuth(): Boolean {
        return authRequired
    }

}
