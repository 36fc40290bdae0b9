package com.zoho.creator.a.dashboard.utils

import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.URLPair
import java.io.File
import java.io.FileOutputStream

/** Downloads of logo files into the app's cache folders. */
object FileDownloadUtil {

    /**
     * Downloads [url] into [downloadDir] as a new file named after [name], then hands the file and
     * its name to [onStored]. A failed download leaves no partial file behind and throws.
     */
    suspend fun fetchAndStoreUrl(downloadDir: File, name: String, url: String, onStored: suspend (File, String) -> Unit) {
        downloadDir.mkdirs()
        // A new name per download, so the file still in use is never overwritten.
        val fileName = name.replace(File.separatorChar, '_') + "_" + System.currentTimeMillis()
        val file = File(downloadDir, fileName)
        try {
            FileOutputStream(file).use { NetworkUtil.downloadFile(URLPair(url), it, null) }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
        onStored(file, fileName)
    }

    fun deleteOldFile(downloadDir: File, fileName: String) {
        File(downloadDir, fileName).delete()
    }
}
