package com.zoho.creator.ui.form.image.base

import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo

/**
 * The images a multi-image camera or gallery pick returned; [status] 100 is success, 101 failure.
 * [exitType] is how the camera screen was left (1 and 2 open the preview on its first entry type,
 * 3 on the fourth).
 */
class MultiImageFilesResult(val status: Int) {

    var multiImageFilePathList: List<MultiImageResultFileInfo>? = null

    var exitType: Int = -1
}
