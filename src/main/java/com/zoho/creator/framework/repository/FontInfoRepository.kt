/*
 * Resolves font download URLs by style name, reading an optional local cache first and fetching
 * remotely when the cache lacks the configured styles.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource

class FontInfoRepository(
    private val remoteDataSource: FontsInfoRemoteDataSource,
    private val localDataSource: FontsInfoLocalDataSource?
) {
    suspend fun getFontDownloadUrls(config: ZCFontConfig): HashMap<String, String> {

        // Null-safe check: with no local source this is false, so the remote path runs.
        return if (localDataSource?.isFontStylesAvailableInCache(config) == true) {
            localDataSource.getFontDownloadUrls(config.fontName)
        } else {
            val downloadUrls = remoteDataSource.getFontDownloadUrls(config.fontName)
            localDataSource?.saveFontDownloadUrls(config, downloadUrls)
            // Returns the stored copy read back from the cache; the remote map is returned only
            // when no local source exists.
            localDataSource?.getFontDownloadUrls(config.fontName) ?: downloadUrls
        }
    }

    suspend fun getFontDownloadUrlForStyle(fontName: String, styleName: String): String? {
        // Check cached config first
        val fontConfig = localDataSource?.getFontConfigFromCache(fontName)

        // If font config is cached, we can directly retrieve the download URL
        if (fontConfig != null && localDataSource?.isFontStylesAvailableInCache(fontConfig) == true) {
            return localDataSource.getFontDownloadUrl(fontName, styleName)
        }

        // If not cached, fetch from remote and extract the specific style URL
        val downloadUrls = remoteDataSource.getFontDownloadUrls(fontName)
        return downloadUrls[styleName]
    }
}
