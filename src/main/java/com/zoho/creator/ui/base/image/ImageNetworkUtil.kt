package com.zoho.creator.ui.base.image

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.framework.exception.ZCException
import unnamed.AppHelper
import unnamed.BaseAuthHandler
import unnamed.CreatorApiClient
import unnamed.ApiCaller
import com.zoho.creator.framework.utils.URLPair
import unnamed.NetworkConfig
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Utility for fetching images over the network, with optional caching in local storage.
 */
internal object ImageNetworkUtil {
    /**
     * Serves the image from local storage first and only opens a connection on a miss.
     * IOException, OutOfMemoryError and ZCException are logged and give null; other throwables
     * are rethrown. The connection is always disconnected.
     */
    fun downloadBitmap(
        context: Context?,
        request: URLPair,
        helper: ImageClientHelper
    ): Bitmap? {
        val realUrl = AppHelper.toEncodedUrl(request)
        var conn: HttpURLConnection? = null
        try {
            // 1. Check the local storage cache for the URL
            val fileStreamBitmap = loadBitmapFromStorage(context, URL(realUrl), helper)
            if (fileStreamBitmap != null) return fileStreamBitmap

            // 2. Open connection if not present inside local file system
            conn = openConnection(request)

            // 3. Download and decode the bitmap
            return downloadBitmapFromConnection(context, conn, helper)
        } catch (e: Throwable) {
            if(e is IOException || e is OutOfMemoryError) {
                Log.e("Image Network Util", e.toString())
            } else if(e is ZCException) {
                Log.e("Image Network Util", e.toString())
            } else throw e
        } finally {
            conn?.disconnect()
        }
        return null
    }

    /**
     * Returns null without a context or when no stored file exists for the URL. The stream is
     * closed even when decoding fails.
     */
    fun loadBitmapFromStorage(context: Context?, url: URL, helper: ImageClientHelper): Bitmap? {
        if (context == null) return null

        var stream: InputStream? = null
        try {
            stream = StorageUtil.openFileStream(context, url, helper.shouldUseAuth())
            if (stream == null) return null

            // A max dimension of -1 passes through as -1, which is how the original image size is
            // requested.
            return if (helper.getMaxDimension() == -1)
                BaseAuthHandler.decodeBitmap(stream, -1, helper.shouldPreserveAspect())
            else
                BaseAuthHandler.decodeBitmap(stream, helper.getMaxDimension(), helper.shouldPreserveAspect())

        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
                Log.e("", e.toString())
            }
        }
    }

    fun openConnection(request: URLPair): HttpURLConnection {
        val realUrl = AppHelper.toEncodedUrl(request)

        val url = URL(realUrl)
        // Runs before the connection is opened so the network setup is in place for it.
        NetworkConfig.prepare(false)
        val urlConn = url.openConnection() as HttpURLConnection
        // Caching here is handled through StorageUtil rather than the connection.
        urlConn.useCaches = false
        ApiCaller.applyHeaders(urlConn)

        val authority = url.authority
        // Creator auth headers are sent only to Creator domains, so other hosts never receive
        // them.
        if(CreatorApiClient.isCreatorDomain(authority)) {
            val authHeaders = CreatorApiClient.authHeaderProvider.build()
            for((headerKey, headerValue) in authHeaders.headers) {
                urlConn.setRequestProperty(headerKey, headerValue)
            }
        }

        // Request headers are set last, so they replace any default or auth header that has the
        // same name.
        request.headers?.forEach { (key, value) ->
            urlConn.setRequestProperty(key, value)
        }
        urlConn.connect()
        return urlConn
    }

    /**
     * With a context and caching on, the body is first saved to storage and read back from there.
     * Otherwise it is decoded straight from the connection.
     */
    fun downloadBitmapFromConnection(
        context: Context?,
        connection: HttpURLConnection,
        helper: ImageClientHelper
    ): Bitmap? {
        var stream: InputStream? = null
        var bitmap: Bitmap? = null

        try {
            if (context != null) {
                if(helper.isCacheEnabled()) {
                    stream = StorageUtil.downloadAndOpenStream(context, connection, helper.shouldUseAuth())
                }
            }
            if (stream == null) {
                stream = connection.inputStream
            }
            if (stream != null) {
                bitmap = if (helper.getMaxDimension() == -1) {
                    BaseAuthHandler.decodeBitmap(stream, -1, helper.shouldPreserveAspect())
                } else {
                    BaseAuthHandler.decodeBitmap(stream, helper.getMaxDimension(), helper.shouldPreserveAspect())
                }
            }
        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
                Log.e("Image Network Util", e.toString())
            }

            // Drop the cached file when it could not be decoded
            if (bitmap == null && context != null && helper.isCacheEnabled()) {
                try {
                    val path = StorageUtil.getFilePathForUrl(
                        context,
                        connection.url,
                        helper.shouldUseAuth(),
                    )
                    if (path != null) {
                        StorageUtil.deleteFile(path)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return bitmap
    }
}
