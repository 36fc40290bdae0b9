/*
 * Starts a download of a URL into the public Downloads folder, either through the platform
 * DownloadManager or through the app's own FileDownloader. download builds a Request from a file
 * name and two optional header maps and passes it to downloadFile. downloadFile adds the default
 * network headers for allowed hosts, then picks the download path by whether the user trusted the
 * host's certificate. getInstance hands out one shared instance built from the application
 * context.
 */
package com.zoho.creator.ui.base

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.security.KeyStore
import java.util.HashMap
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.ssl.TrustManagerUtil
import com.zoho.creator.framework.utils.URLPair
import unnamed.CreatorApiClient

class DownloadManagerDelegate(val context: Context) {

    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager;

    /**
     * The file name serves as both title and file name. headerMap is copied in first, then
     * extraHeaders, so on a duplicate key the extraHeaders value wins because put overwrites.
     */
    fun download(url: String, fileName: String, headerMap: Map<String, String>?, extraHeaders: Map<String, String>?): Long {

        val request = Request(fileName, fileName).apply {
            description = context.resources.getString(R.string.ui_label_appname)
        }

        var headers = request.headers;

        if(headerMap != null) {
            headers.putAll(headerMap)
        }

        if(extraHeaders != null) {
            for(entry in extraHeaders.entries) {
                headers.put(entry.key, entry.value)
            }
        }

        return downloadFile(url, request)
    }

    fun downloadFile(url: String, request: Request): Long {

        val fileName = request.fileName;
        val headers = request.headers;

        val uri = Uri.parse(url)
        // The default headers are put after the caller's headers, so on a duplicate key the
        // default value replaces the caller's.
        val isAuthNeeded = CreatorApiClient.isAllowedHostName(url, true)

        if (isAuthNeeded) {
            headers.putAll (NetworkUtil.getDefaultHeaders())
        }

        // A URL with no host, such as a relative path, throws here before any download starts.
        val host = uri.host!!
        // Hosts whose certificate the user chose to trust are not trusted by the platform's
        // DownloadManager, so the app downloads them itself.
        val isDownloadWithPriority = TrustManagerUtil.isCertificateTrustedByUser(host)

        if (isDownloadWithPriority) {
            val externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downloadPath = externalDir.absolutePath

            val downloadHeaders = HashMap<String, String>()
            for(entry in headers.entries) {

                val headerName = entry.key;
                val headerValue = entry.value;

                // User-Agent is the only header not forwarded to the app's own download.
                if(headerName != "User-Agent") {
                    downloadHeaders.put(headerName, headerValue)
                }
            }

            FileDownloader(URLPair(url, null, null, downloadHeaders), downloadPath, fileName).startDownload()

            // No DownloadManager id exists for a download the app makes itself.
            return -1L
        }

        // Every header, User-Agent included, goes onto the DownloadManager request.
        val androidDownloadRequest = DownloadManager.Request(uri)

        for(entry in headers.entries) {
            androidDownloadRequest.addRequestHeader(entry.key, entry.value)
        }

        androidDownloadRequest
            .setTitle(request.title)
            .setDescription(request.description)
        androidDownloadRequest.allowScanningByMediaScanner()
        androidDownloadRequest
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // The id returned by enqueue identifies this download in DownloadManager for later queries
        // or cancelling.
        return downloadManager.enqueue(androidDownloadRequest)
    }

    companion object {
        private lateinit var instance: DownloadManagerDelegate

        /**
         * The lock lets only one instance be created. Later calls return that instance and ignore
         * their context, and the application context is used so that no activity is held.
         */
        fun getInstance(context: Context) = synchronized(this) {
            instance = if ( ::instance.isInitialized ) instance else DownloadManagerDelegate(context.applicationContext)
            instance
        }
    }

    /**
     * Carries the title, file name, optional description and a mutable header map that download
     * fills before the request reaches downloadFile.
     */
    class Request(val title: String, val fileName: String) {
        var description: String? = null
        val headers = HashMap<String, String>()
    }

}
