/*
 * Gallery pick outcome keyed by request code, with optional bitmap and metadata and a file path
 * and name that start empty.
 */
package com.zoho.creator.ui.base.media.model.gallery

import android.graphics.Bitmap
import org.apache.commons.imaging.common.ImageMetadata

class GalleryResult(val requestCode: Int) {

    companion object

    var bitmap: Bitmap? = null

    var imageMetaData: ImageMetadata? = null

    var filePath: String = ""

    var fileName: String = ""
}
