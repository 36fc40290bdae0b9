package com.zoho.creator.ui.form.util

import org.apache.commons.imaging.common.ImageMetadata

/**
 * What [getImageDetails] finds out about a picked image: a readable local path, the image's
 * metadata (null when it could not be read) and its display name.
 */
data class ImageDetails(val filePath: String, val imageMetaData: ImageMetadata?, val fileName: String)
