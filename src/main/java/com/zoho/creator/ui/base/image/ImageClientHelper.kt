/*
 * Settings steering how an image is fetched, decoded and cached, plus default and thumbnail size
 * bounds.
 */
package com.zoho.creator.ui.base.image

interface ImageClientHelper {

    companion object {
        const val DEFAULT_IMAGE_DIMENSION = 900
        const val THUMBNAIL_IMAGE_DIMENSION = 600
    }

    fun isCacheEnabled(): Boolean
    fun getMaxDimension(): Int
    fun shouldPreserveAspect(): Boolean
    fun shouldUseAuth(): Boolean
}
