package com.zoho.creator.ui.form.fileUpload

import com.zoho.creator.ui.base.image.ImageClientHelper

/**
 * Image request settings for images of form file-upload fields: cached, authenticated, sized to the
 * default dimension with the aspect ratio kept. placeHolderDrawable is the drawable shown while the
 * image loads (0 for none).
 */
class ImageDownloadClientHelper(val placeHolderDrawable: Int = 0) : ImageClientHelper {

    override fun isCacheEnabled(): Boolean = true

    override fun getMaxDimension(): Int = ImageClientHelper.DEFAULT_IMAGE_DIMENSION

    override fun shouldPreserveAspect(): Boolean = true

    override fun shouldUseAuth(): Boolean = true
}
