/*
 * Multi-image outcome holding a lateinit images list, with selectedIndex starting at -1.
 */
package com.zoho.creator.ui.base.media.model.multiImage

import com.zoho.creator.ui.base.media.model.ImageResult

class MultiImageResult(val resultStatus: Int) : ImageResult() {

    lateinit var images: ArrayList<MultiImageResultFileInfo>

    var selectedIndex: Int = -1

    companion object

}
