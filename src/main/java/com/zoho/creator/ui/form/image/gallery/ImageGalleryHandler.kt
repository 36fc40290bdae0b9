/*
 * Wraps the media module's gallery handler for form fields: one call picks a single image, another
 * several, and each maps the module's untyped answer to a form result with status 100 or 101. The
 * handler is fetched once per instance, and requireActivity throws if the fragment is not attached
 * then.
 */
package com.zoho.creator.ui.form.image.gallery

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface
import com.zoho.creator.ui.base.media.model.gallery.GalleryRequest
import com.zoho.creator.ui.base.media.model.gallery.GalleryResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.form.image.base.ImageResultSingle
import com.zoho.creator.ui.form.image.base.MultiImageFilesResult

/**
 * Picks one or several images from the device gallery for a form fragment through the app's
 * media module. The module's handler is taken when this is built, so it must be built before the
 * fragment is started.
 */
class ImageGalleryHandler(fragment: Fragment) {

    private val galleryHandler: GalleryHandlerInterface =
        MediaProviderUtil.provider.getGalleryHandler(fragment.requireActivity(), fragment, "form")

    fun imageGalleryRequest(callback: (ImageResultSingle) -> Unit) {
        galleryHandler.pickFromGallery(GalleryRequest()) { any ->
            val result = any as? GalleryResult
            // Here success is read from the GalleryResult's requestCode, not a result status. Any
            // other answer gives ImageResultSingle(101) with empty paths and no bitmap.
            if (result != null && result.requestCode == 100) {
                callback(ImageResultSingle(100).apply {
                    resultFilePath = result.filePath
                    previewBitmap = result.bitmap
                    imageMetaData = result.imageMetaData
                    isFromCamera = false
                })
            } else {
                callback(ImageResultSingle(101))
            }
        }
    }

    /**
     * maxImageFileCount goes to the module unchanged.
     */
    fun multiImageGalleryRequest(maxImageFileCount: Int, callback: (MultiImageFilesResult) -> Unit) {
        galleryHandler.pickImages(maxImageFileCount) { any ->
            val result = any as? MultiImageResult
            if (result != null && result.resultStatus == 100) {
                // exitType stays -1 for gallery picks, unlike the camera path, which sets it.
                callback(MultiImageFilesResult(100).apply { multiImageFilePathList = result.images })
            } else {
                callback(MultiImageFilesResult(101))
            }
        }
    }
}
