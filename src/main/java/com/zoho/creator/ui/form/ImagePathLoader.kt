/*
 * Loads the image at the fragment's file path through ImageUtil's rotation-aware loader.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.utils.ImageUtil

class ImagePathLoader(private val fragment: ImageAnnotationFragment) {

    suspend fun load() = ImageUtil.getImageFromPathWithRotation(fragment.filePath)
}
