/*
 * Callbacks for a model asset: download started, file ready with code, or failure.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.utils.URLPair
import java.io.File

interface ARAssetLoadListener {
    fun onAssetDownloadStarted(urlPair: URLPair)
    fun onAssetAvailable(result: File, urlPair: URLPair, code: Int)
    fun onError(code: Int, msg: String)
}
