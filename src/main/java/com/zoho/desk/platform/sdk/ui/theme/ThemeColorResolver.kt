package com.zoho.desk.platform.sdk.ui.theme

import com.zoho.desk.platform.sdk.provider.FontProvider

/**
 * Resolves a style's colour uid through the theme's colours, falling back to the item's data colour.
 */
object ThemeColorResolver {

    @JvmStatic
    fun resolveColor(colorId: String?, fontProvider: FontProvider?, dataColor: Int?): Int? =
        fontProvider?.getColor(colorId, dataColor) ?: dataColor
}
