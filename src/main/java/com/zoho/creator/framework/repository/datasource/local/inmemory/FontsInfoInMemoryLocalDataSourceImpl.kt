/*
 * Holds font configs and style-to-URL maps in two hash maps keyed by font name.
 * saveFontDownloadUrls writes both maps together and the other methods only read them, so the data
 * lasts only for the process.
 */
package com.zoho.creator.framework.repository.datasource.local.inmemory

import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource

/** Keeps font download URLs for the running process only, when the app gives no on-device store. */
class FontsInfoInMemoryLocalDataSourceImpl : FontsInfoLocalDataSource {

    private val configs = HashMap<String, ZCFontConfig>()
    private val urls = HashMap<String, HashMap<String, String>>()

    override fun isFontStylesAvailableInCache(config: ZCFontConfig): Boolean = urls.containsKey(config.fontName)

    /**
     * An unknown name yields a fresh empty map. A saved name yields the stored map itself, not a
     * copy, so changes the caller makes show up in later reads.
     */
    override fun getFontDownloadUrls(fontName: String?): HashMap<String, String> = urls[fontName] ?: HashMap()

    override fun saveFontDownloadUrls(config: ZCFontConfig, downloadUrls: Map<String, String>) {
        configs[config.fontName] = config
        // Copies the given URLs and replaces any earlier set saved for this font name.
        urls[config.fontName] = HashMap(downloadUrls)
    }

    override fun getFontConfigFromCache(fontName: String): ZCFontConfig? = configs[fontName]

    override fun getFontDownloadUrl(fontName: String, styleName: String): String? = urls[fontName]?.get(styleName)
}
