/*
 * Declares a font URL cache: URLs are saved per font config and read back as a whole map for one
 * font, or one at a time by font and style name.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.ZCFontConfig

/** The cached download URLs of fonts, by font and style. */
interface FontsInfoLocalDataSource {
    fun isFontStylesAvailableInCache(config: ZCFontConfig): Boolean

    /**
     * Accepts a null font name, yet its result is never null.
     */
    fun getFontDownloadUrls(fontName: String?): HashMap<String, String>

    fun saveFontDownloadUrls(config: ZCFontConfig, downloadUrls: Map<String, String>)

    fun getFontConfigFromCache(fontName: String): ZCFontConfig?

    fun getFontDownloadUrl(fontName: String, styleName: String): String?
}
