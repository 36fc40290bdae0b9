/*
 * Fetches an image bitmap for a URL request, first from a file in local storage and otherwise over
 * an HttpURLConnection. downloadBitmap drives the path: loadBitmapFromStorage, then
 * openConnection, then downloadBitmapFromConnection, which can store the response through
 * StorageUtil before decoding it. Every decode goes through decodeBitmap, using the helper's max
 * dimension and aspect flag. A file that was cached but could not be decoded is deleted.
 */
package com.zoho.creator.ui.base.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.framework.exception.ZCException
import unnamed.AppHelper
import unnamed.AccessTokenResponse
import unnamed.CreatorApiClient
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.URLPair
import kotlinx.coroutines.runBlocking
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
    @JvmStatic
    fun downloadBitmap(
        context: Context?,
        request: URLPair,
        helper: ImageClientHelper
    ): Bitmap? {
        // The encoded URL is used only for the storage lookup; openConnection encodes the request
        // again itself.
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

    @JvmStatic
    fun loadBitmapFromStorage(context: Context?, url: URL, helper: ImageClientHelper): Bitmap? {
        // Without a context there is no storage to read, so downloadBitmap goes on to the network.
        if (context == null) return null

        var stream: InputStream? = null
        try {
            stream = StorageUtil.openFileStream(context, url, helper.shouldUseAuth())
            // A null stream ends the lookup with null, sending downloadBitmap to the network.
            if (stream == null) return null

            // -1 reaches decodeBitmap unchanged and means keep the original size.
            return if (helper.getMaxDimension() == -1)
                decodeBitmap(stream, -1, helper.shouldPreserveAspect())
            else
                decodeBitmap(stream, helper.getMaxDimension(), helper.shouldPreserveAspect())

        } finally {
            // Close errors are only logged, so they never replace the returned bitmap or a pending
            // exception.
            try {
                stream?.close()
            } catch (e: Exception) {
                Log.e("", e.toString())
            }
        }
    }

    @JvmStatic
    fun openConnection(request: URLPair): HttpURLConnection {
        val realUrl = AppHelper.toEncodedUrl(request)

        val url = URL(realUrl)
        ZOHOCreator.setCustomSocketFactoryIfRequired()
        val urlConn = url.openConnection() as HttpURLConnection
        // Caching here goes through StorageUtil files rather than the connection's own cache.
        urlConn.useCaches = false
        NetworkUtil.addDefaultHeaders(urlConn)

        val authority = url.authority
        // Creator-domain hosts get the access token headers, fetched by blocking this thread until
        // the token call returns; a null client or a result that is not an AccessTokenResponse
        // adds no headers.
        if(CreatorApiClient.isCreatorDomain(authority)) {
            val authHeaders = runBlocking { CreatorApiClient.apiClient3?.fetchTokenResult() as? AccessTokenResponse }
            for((headerKey, headerValue) in authHeaders?.headers.orEmpty()) {
                urlConn.setRequestProperty(headerKey, headerValue)
            }
        }

        // Request headers are set after the auth headers, so a request header with the same key
        // replaces them.
        request.headers?.forEach { (key, value) ->
            urlConn.setRequestProperty(key, value)
        }
        urlConn.connect()
        return urlConn
    }

    @JvmStatic
    fun downloadBitmapFromConnection(
        context: Context?,
        connection: HttpURLConnection,
        helper: ImageClientHelper
    ): Bitmap? {
        var stream: InputStream? = null
        var bitmap: Bitmap? = null

        try {
            // Cache writing needs both a context and a cache-enabled helper; otherwise, or when
            // StorageUtil gives no stream, the bitmap is decoded straight from the response.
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
                    decodeBitmap(stream, -1, helper.shouldPreserveAspect())
                } else {
                    decodeBitmap(stream, helper.getMaxDimension(), helper.shouldPreserveAspect())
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
                // Any failure while finding or deleting the file is only printed, so the null
                // result is still returned.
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

    /**
     * Decodes the image of the stream. A max dimension of -1 keeps the original size; otherwise the
     * image is sampled down by powers of two and scaled so that its longer side is the max
     * dimension, or, without keeping the aspect ratio, to a square of that side.
     */
    fun decodeBitmap(stream: InputStream, maxDimension: Int, preserveAspect: Boolean): Bitmap? {
        // The whole stream is read into memory because the bytes are decoded twice, once for
        // bounds and once for pixels.
        val bytes = stream.readBytes()
        // Zero or any negative value, not only -1, decodes at full size.
        if (maxDimension <= 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sampleSize = 1
        // Sampling doubles while both sides stay at least maxDimension after another halving: a
        // 4000x3000 image with max 900 stops at 2, since halving again would leave 750 rows.
        while (bounds.outWidth / (sampleSize * 2) >= maxDimension && bounds.outHeight / (sampleSize * 2) >= maxDimension) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val sampled = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return null
        if (!preserveAspect) {
            return Bitmap.createScaledBitmap(sampled, maxDimension, maxDimension, true)
        }
        val longerSide = maxOf(sampled.width, sampled.height)
        // Images already within the bound are returned unscaled, so small images are never
        // enlarged.
        if (longerSide <= maxDimension) {
            return sampled
        }
        val scale = maxDimension.toFloat() / longerSide
        // Continuing the example, the 2000x1500 sample scales by 0.45 to 900x675; coerceAtLeast
        // keeps a very thin side from rounding to zero.
        return Bitmap.createScaledBitmap(sampled, (sampled.width * scale).toInt().coerceAtLeast(1), (sampled.height * scale).toInt().coerceAtLeast(1), true)
    }
}
