/*
 * Page element built with type code 9 for an image or icon. Its icon size defaults to
 * FontSizeMap.FIVE and its color to solid black.
 */
package com.zoho.creator.zml.android.model

import android.graphics.Color

class PageImage : PageElement(9) {
    var value : String?= null
    var imageType = 900
    var isSolidIcon = false
    var iconSize = FontSizeMap.getIconSize(DEFAULT_ICON_SIZE)
    var color : ZMLColor = SolidColor(Color.BLACK)

    companion object {
        val DEFAULT_ICON_SIZE = FontSizeMap.FIVE
    }
}
