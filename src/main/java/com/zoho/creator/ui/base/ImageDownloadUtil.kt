package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil
import com.zoho.creator.ui.base.image.ImageNetworkUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.MalformedURLException
import unnamed.AppHelper
import unnamed.BaseAuthHandler
import unnamed.CreatorApiClient
import unnamed.FieldFormatter
import unnamed.FieldType3
import unnamed.FormField2
import unnamed.FormField3
import com.zoho.creator.framework.utils.URLPair
import unnamed.Media
import unnamed.OwnerType
import unnamed.StringFormatter
import unnamed.SupportInfo
import unnamed.ViewAndMathUtils
import unnamed.XmlElementInfo

/**
 * Builds download requests for report file fields and decodes their images, either from local
 * storage or over the network.
 */
object ImageDownloadUtil {

    /**
     * Carries one field value to fetch; the subclass decides whether a cached copy may be used and
     * how the request is built.
     */
    abstract class FileDownloadDataHolder(
        val url: String,
        val field: FormField2,
        val data: String?,
        val positionInfo: DataPositionInfo?
    ) {

        abstract fun isCacheEnabled(): Boolean

        abstract fun getCachedBitmap(context: Context, filePath: String): Bitmap?

        abstract fun downloadFile(
            url2: String,
            str1: String?,
            permission: String?,
            showOptionsMenu: Boolean
        ): URLPair
    }

    class FileDownloadDataHolderForReport(
        url: String, field: FormField2, val requestContext: XmlElementInfo?, data: String?, positionInfo: DataPositionInfo?
    ) : FileDownloadDataHolder(url, field, data, positionInfo) {
        val settings: FieldFormatter = field.field!!.settings

        var taskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder? = null

        override fun isCacheEnabled(): Boolean {
            return settings.isExpression
        }

        /**
         * Only a value that points at the API host, at the secondary app scheme, at an absolute
         * path or at a bare file name is turned into a local path built from its last segment; any
         * other value is decoded as given.
         */
        override fun getCachedBitmap(context: Context, filePath: String): Bitmap? {
            var file = filePath
            val fieldMeta = field.field!!
            if (filePath.contains("://${AppHelper.getApiHost()}") || filePath.contains("://${ZCBaseUtil.getSecondaryAppScheme()}") || filePath.startsWith("/") || !filePath.contains("/")
            ) {
                // Trailing empty segments are dropped first, so "a/b.png/" still yields "b.png".
                val fileName =
                    filePath.split("/").dropLastWhile { it.isEmpty() }.toTypedArray().let { items -> items[items.size - 1] }
                file = when (fieldMeta.type) {
                    FieldType3.FILE_UPLOAD, FieldType3.FILE_UPLOAD_MULTI_FILE -> "${context.getExternalFilesDir(null)}" + ZCBaseUtil.getLabelledFolderPath(
                        context
                    ) + fileName

                    FieldType3.IMAGE, FieldType3.IMAGE_MULTI_FILE -> {
                        val dotIndex = fileName.indexOf(".")
                        // Image fields are stored with "_1310" before the extension, so
                        // "photo.jpg" becomes "photo_1310.jpg" in the photo directory. A name
                        // without a dot just gets the directory prefix.
                        if (dotIndex != -1) StringFormatter.concat(
                            StorageUtil.getExternalPhotoDir(context),
                            fileName.substring(0, dotIndex),
                            "_1310",
                            fileName.substring(dotIndex)
                        ) else StorageUtil.getExternalPhotoDir(context) + fileName
                    }

                    FieldType3.SIGNATURE -> ViewAndMathUtils.concat(StorageUtil.getExternalPhotoDir(context), fileName)
                    else -> file
                }
            }
            val bitmap = decodeLocalBitmap(fieldMeta, file)
            return bitmap
        }

        fun downloadFromSource(
            url2: String,
            permission: String?,
            scope: String?,
            showOptionsMenu: Boolean
        ): URLPair? {
            val fieldMeta = field.field!!

            // Audio, video and signature values on an allowed or Creator host go through the form
            // request, like relative paths and bare names.
            val isHostedFile = (fieldMeta.type == FieldType3.AUDIO || fieldMeta.type == FieldType3.VIDEO ||
                    fieldMeta.type == FieldType3.SIGNATURE) &&
                    (CreatorApiClient.isAllowedHostName(url2, true) || CreatorApiClient.isCreatorHost(url2))
            if (url2.startsWith("/") || !url2.contains("/") || isHostedFile) {
                val segments = url2.split("/").toTypedArray()
                // The last segment is the file name; an empty string when the value ends with "/".
                var fileName = segments[segments.size - 1]

                val request =
                    CreatorApiClient.createFormRequest(
                        settings, url, requestContext, fieldMeta,
                        null, fileName, permission, scope, showOptionsMenu
                    )
                return request
            } else if (url2.startsWith("http")) {
                return parseFileUrl(url2, showOptionsMenu)
            } else {
                // Values that are neither paths nor http URLs are parsed as an external media
                // query.
                return AppHelper.parseUrlQuery(url2, SupportInfo(null, Media(OwnerType.EXTERNAL, null, null, false), null), null)
            }
        }

        /**
         * Throws if downloadFromSource returns null.
         */
        override fun downloadFile(url2: String, permission: String?, scope: String?, showOptionsMenu: Boolean): URLPair {
            return downloadFromSource(url2, permission, scope, showOptionsMenu)!!
        }

    }

    /**
     * A non-null task holder must already have its tasks set, otherwise checkNotNull throws before
     * the holder is returned.
     */
    fun createReportHolder(
        str: String,
        field: FormField2,
        requestContext: XmlElementInfo?,
        taskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?,
        str1: String?,
        positionInfo: DataPositionInfo?
    ): FileDownloadDataHolderForReport {
        val dataHolder = FileDownloadDataHolderForReport(str, field, requestContext, str1, positionInfo)
        dataHolder.taskHolder = taskHolder

        taskHolder?.let {
            checkNotNull(taskHolder.tasks)
        }
        return dataHolder
    }

    fun createReportHolderWithoutTask(
        str: String,
        field: FormField2,
        requestContext: XmlElementInfo?,
        str1: String?,
        positionInfo: DataPositionInfo?
    ): FileDownloadDataHolderForReport {
        return createReportHolder(str, field, requestContext, null, str1, positionInfo)
    }

    interface UICallback {
        fun onDownloadCancelled()

        fun onDownloadComplete(imageDownloaderAsyncTask: ImageDownloaderAsyncTask, bitmap: Bitmap?)

        fun onDownloadStarted()
    }

    interface AsyncTaskInterface {
        fun getData(): String?
    }

    /**
     * Returns null for empty data, for file uploads whose name fails the extension check, and when
     * the URL is malformed. The cache is checked before any download.
     */
    fun loadBitmap(context: Context, dataHolder: FileDownloadDataHolder, data: String, sizeSpec: String): Bitmap? {
        val fieldMeta = dataHolder.field.field

        val isThumbnailEnabled = fieldMeta != null && fieldMeta.showLabel
        val fieldValueSplit =
            data.split("/")

        if (data.length > 0) {
            var validityFlag = true

            if (dataHolder.isCacheEnabled()) {
                var thumbnailBitmap = dataHolder.getCachedBitmap(context, data)
                if (thumbnailBitmap != null) {
                    return thumbnailBitmap
                }
            }

            // Throws when the holder's field has no metadata; this happens only after the cache
            // lookup misses.
            val fieldType = fieldMeta!!.type
            if (fieldType == FieldType3.FILE_UPLOAD || fieldType == FieldType3.FILE_UPLOAD_MULTI_FILE) {
                var fileName =
                    fieldValueSplit.let { value -> if (value.isNotEmpty()) value[value.size - 1] else null }

                // With the dots removed, the whole name must equal an entry in the extension list:
                // "png" passes, while "photo.png" becomes "photopng" and fails.
                fileName = fileName?.replace(".", "")


                validityFlag = if (fileName != null && !fileName.isEmpty()) {
                    ZCBaseUtil.imageExtensions.contains(fileName)
                } else {
                    false
                }
            }


            // Only the "220" size spec asks for a fixed scale of 220 and skips the mime type
            // check. Every other spec checks the mime type and leaves scale null.
            var isMimetype = false
            if (sizeSpec != "220") {
                isMimetype = true
            }




            var scale : Int? = null
            if (sizeSpec == "220") {
                scale = 220
            }

            if (validityFlag) {
                val body =
                    if ((fieldType == FieldType3.IMAGE || fieldType == FieldType3.IMAGE_MULTI_FILE)) sizeSpec else null
                val value = ReportCreatorFileUtil.getValueAtPosition(dataHolder.field, dataHolder.positionInfo)

                val request = dataHolder.downloadFile(data, body, value, true)
                val response: Bitmap?
                try {
                    if (fieldType == FieldType3.SIGNATURE) {
                        val sign =
                            ImageNetworkUtil.downloadBitmapFromUrl(context, request, isMimetype, true, false, !isThumbnailEnabled, scale)

                        if (sign != null) {
                            // Signatures are always drawn at 600x200. The source is recycled only
                            // when createScaledBitmap returned a new bitmap, so a bitmap that is
                            // still returned is never recycled.
                            response = Bitmap.createScaledBitmap(sign, 600, 200, true)
                            if (sign != response) {
                                sign.recycle()
                            }
                        } else {
                            response = null
                        }

                    } else {
                        response = ImageNetworkUtil.downloadBitmapFromUrl(context, request, isMimetype, false, true, !isThumbnailEnabled, scale)

                    }
                } catch (e: MalformedURLException) {
                    Log.e("Image Download Util", e.message ?: "")
                    return null
                }
                return response
            }
        }
        return null
    }

    /**
     * Decodes at a size of 600 and returns null for types that are neither images nor file
     * uploads, or when the file is missing. The stream is closed in every case.
     */
    fun decodeLocalBitmap(fieldMeta: FormField3, filePath: String): Bitmap? {
        val fieldType = fieldMeta.type
        var returningBitmap: Bitmap? = null
        if (FieldType3.isImageType(fieldType) || fieldType == FieldType3.FILE_UPLOAD || fieldType == FieldType3.FILE_UPLOAD_MULTI_FILE) {
            val file = File(filePath)
            var fileInputStream: FileInputStream? = null

            try {
                fileInputStream = FileInputStream(file)

                val bitmap =
                    BaseAuthHandler.decodeBitmap(fileInputStream, 600, false)
                if (bitmap != null) {
                    if (fieldType == FieldType3.SIGNATURE) {
                        returningBitmap = Bitmap.createScaledBitmap(bitmap, 600, 200, true)


                        // createScaledBitmap can return its input, and recycling that would break
                        // the returned bitmap.
                        if (bitmap != returningBitmap) {
                            bitmap.recycle()
                        }
                    } else {
                        returningBitmap = bitmap
                    }
                }
            } catch (e: FileNotFoundException) {
                Log.e("STORAGE", e.message!!)
            } finally {
                try {
                    fileInputStream?.close()
                } catch (e2: Exception) {
                    Log.e("", e2.message!!)
                }

            }
        }
        return returningBitmap
    }

    /**
     * Throws when str1 is null. The downloadFile path also throws when no request is built, while
     * allowNullResult lets null through. Scope and permission are passed in swapped positions
     * compared with the parameter names.
     */
    fun fetchReportFile(
        str: String,
        field: FormField2,
        requestContext: XmlElementInfo?,
        taskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?,
        str1: String?,
        scope: String?,
        allowNullResult: Boolean,
        permission: String?,
        showOptionsMenu: Boolean
    ): URLPair? {
        val holder = createReportHolder(str, field, requestContext, taskHolder, str1, null)
        return if (allowNullResult) {
            holder.downloadFromSource(str1!!, scope, permission, showOptionsMenu)
        } else {
            holder.downloadFile(str1!!, scope, permission, showOptionsMenu)
        }
    }


    /**
     * An allowed host or the app scheme prefix is stripped to get the path; any other URL is
     * parsed as a default URL.
     */
    fun parseFileUrl(url: String, showOptionsMenu: Boolean): URLPair {
        var hostName = if (CreatorApiClient.isAllowedHostName(url, true)) {
            CreatorApiClient.extractHost(url)
        } else {
            null
        }

        var path =
            if (hostName != null) url.substringAfter("$hostName/", url)
            else if (url.startsWith("${ZCBaseUtil.getAppScheme()}") )  {
                url.substringAfter("${ZCBaseUtil.getAppScheme()}/", url)
            }
            else {
                return AppHelper.parseUrlDefault(url)!!
            }

        var pathSegments =
            path.split("/").toTypedArray()

        // A path ending in a file name right after a "download" segment is handled as a plain URL
        if (pathSegments.size >= 3 && (!pathSegments[pathSegments.size - 1].contains(".") && pathSegments[pathSegments.size - 2].contains(
                "."
            ) || pathSegments[pathSegments.size - 1].contains(".") && !pathSegments[pathSegments.size - 2].contains("."))
            && pathSegments[pathSegments.size - 3].contains("download")
        ) {
            return AppHelper.parseUrlDefault(url)!!
        }
        // A leading "file" segment shifts every index by one.
        val offset = if (pathSegments.isNotEmpty() && pathSegments[0] == "file" ) 1 else 0

        if (pathSegments.size > 4 + offset) {
            // An environment path needs at least 7 segments after the offset, and the environment
            // name travels in a separate data path map. For example,
            // "app/environment/dev/a/b/c/d/x.png" maps environment to dev.
            if (pathSegments[1 + offset] == "environment" && pathSegments.size > 6 + offset
            ) {
                val dataPathMap = LinkedHashMap<String, String>()
                dataPathMap[pathSegments[1 + offset]] = pathSegments[2 + offset]
                val request = CreatorApiClient.createRequest(
                    null, pathSegments[pathSegments.size - 1], pathSegments[0 + offset], pathSegments[3 + offset],
                    pathSegments[4 + offset], pathSegments[6 + offset],
                    null, null, pathSegments[5 + offset], null, showOptionsMenu
                )
                val headers = request.headers
                val urlParams = request.urlParams
                val method = request.method
                return URLPair(headers, urlParams, method, dataPathMap)
            }

            // Plain layout, with more than 4 segments after the offset: owner, then segments 1, 2,
            // 4 and 3, with the last segment as the file name.
            val history = CreatorApiClient.createRequest(
                null, pathSegments[pathSegments.size - 1], pathSegments[0 + offset], pathSegments[1 + offset],
                pathSegments[2 + offset], pathSegments[4 + offset],
                null, null, pathSegments[3 + offset], null, showOptionsMenu
            )
            return history
        }
        return AppHelper.parseUrlDefault(url)!!
    }
}
