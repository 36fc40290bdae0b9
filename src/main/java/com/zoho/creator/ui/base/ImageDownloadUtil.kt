/*
 * Turns a record field's file value into a bitmap or a download request. A caller builds a
 * FileDownloadDataHolderForReport through constructFileMappingHolder or
 * createReportHolderWithoutTask. downloadImageUsingAsyncTask then runs an
 * ImageDownloaderAsyncTask, which calls loadBitmap or decodeLocalBitmap off the main thread.
 * loadBitmap first asks the holder for a local copy when caching is on, then gets a URLPair from
 * the holder and downloads through ImageNetworkUtil. The URL helpers choose between three
 * requests: a report-based request by file name, parseFileUrl's reading of a full http url, or a
 * plain parse of any other string.
 */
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
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.image.DownloadBitmapClientHelper
import unnamed.AppHelper
import unnamed.CreatorApiClient

object ImageDownloadUtil {

    /**
     * Carries one record's field value and the file string to load. Subclasses decide whether a
     * local copy is checked first and how a string becomes a request.
     */
    abstract class FileDownloadDataHolder(
        val recordId: String,
        val recordValue: ZCRecordValue,
        val urlString: String?,
        val imgPosition: DataPositionInfo?
    ) {

        abstract fun isCacheEnabled(): Boolean

        abstract fun getCachedBitmap(context: Context, filePath: String): Bitmap?

        abstract fun getDownloadURL(
            url2: String,
            permission: String?,
            scope: String?,
            fieldLinkName: String?
        ): URLPair
    }

    class FileDownloadDataHolderForReport(
        recordId: String, recordValue: ZCRecordValue, val dataBlock: ZCDatablock?, urlString: String?, imgPosition: DataPositionInfo?
    ) : FileDownloadDataHolder(recordId, recordValue, urlString, imgPosition) {
        /**
         * Throws at construction when the field has no base view, so every holder of this type is
         * tied to a report.
         */
        val zcReport: ZCReport = recordValue.field.baseView!!

        /**
         * Set by constructFileMappingHolder, and null when the holder comes from
         * createReportHolderWithoutTask.
         */
        var reportHolderObject: ZCBaseUtil.MCImageDownloaderTaskHolder? = null

        /** Files of a report shown from its offline copy are read from local storage first. */
        override fun isCacheEnabled(): Boolean {
            return zcReport.isShowingOfflineView
        }

        override fun getCachedBitmap(context: Context, filePath: String): Bitmap? {
            var file = filePath
            val fieldMeta = recordValue.field
            // Four kinds of value are mapped to a local file by their last segment: values on the
            // API host or server domain, absolute paths and bare names. Any other string is
            // decoded as given.
            if (filePath.contains("://${AppHelper.getApiHost()}") || filePath.contains("://${ZOHOCreator.getCreatorServerDomain()}") || filePath.startsWith("/") || !filePath.contains("/")
            ) {
                // Trailing empty segments are dropped, so "dir/photo.png/" still gives
                // "photo.png".
                val fileName =
                    filePath.split("/").dropLastWhile { it.isEmpty() }.toTypedArray().let { items -> items[items.size - 1] }
                file = when (fieldMeta.type) {
                    ZCFieldType.FILE_UPLOAD, ZCFieldType.FILE_UPLOAD_MULTI_FILE -> "${context.getExternalFilesDir(null)}" + ZCBaseUtil.getLabelledFolderPath(
                        context
                    ) + fileName

                    ZCFieldType.IMAGE, ZCFieldType.IMAGE_MULTI_FILE -> {
                        // The suffix goes before the first dot: "photo.png" becomes
                        // "photo_1310.png" and "a.b.png" becomes "a_1310.b.png". A name with no
                        // dot is used unchanged.
                        val dotIndex = fileName.indexOf(".")
                        if (dotIndex != -1) StorageUtil.getExternalPhotoDir(context) +
                            fileName.substring(0, dotIndex) +
                            "_1310" +
                            fileName.substring(dotIndex)
                        else StorageUtil.getExternalPhotoDir(context) + fileName
                    }

                    // Signatures keep their plain name in the photo folder, and any other field
                    // type keeps the path it came with.
                    ZCFieldType.SIGNATURE -> StorageUtil.getExternalPhotoDir(context) + fileName
                    else -> file
                }
            }
            // Gives null for a missing file or a field type decodeLocalBitmap does not handle,
            // which sends loadBitmap on to the network.
            val bitmap = decodeLocalBitmap(fieldMeta, file)
            return bitmap
        }

        /**
         * Picks how to build the request for url2: by file name through the report, as a full http
         * url, or as a plain query parse.
         */
        fun downloadFromSource(
            url2: String,
            permission: String?,
            scope: String?,
            fieldLinkName: String?
        ): URLPair? {
            val fieldMeta = recordValue.field

            // Audio, video and signature files on a host passing isAllowedHostName or isCreatorUrl
            // take the file-name route, even when url2 is a full url.
            val isHostedFile = (fieldMeta.type == ZCFieldType.AUDIO || fieldMeta.type == ZCFieldType.VIDEO ||
                    fieldMeta.type == ZCFieldType.SIGNATURE) &&
                    (CreatorApiClient.isAllowedHostName(url2, true) || CreatorApiClient.isCreatorUrl(url2))
            if (url2.startsWith("/") || !url2.contains("/") || isHostedFile) {
                // Only the last segment is sent, so "/files/sig.png" gives "sig.png". Permission
                // and scope are passed on unchanged.
                val segments = url2.split("/").toTypedArray()
                var fileName = segments[segments.size - 1]

                val request =
                    ZOHOCreator.getFileDownloadURLPairV2(
                        zcReport, recordId, dataBlock, fieldMeta,
                        fieldLinkName, fileName, permission, scope
                    )
                return request
            } else if (url2.startsWith("http")) {
                return parseFileUrl(url2, true)
            } else {
                // Strings that are neither paths nor http urls go to AppHelper.parseUrlQuery with
                // a new ZCAPI.
                return AppHelper.parseUrlQuery(url2, ZCAPI(), null)
            }
        }

        /**
         * Same as downloadFromSource, but throws when that gives null.
         */
        override fun getDownloadURL(url2: String, permission: String?, scope: String?, fieldLinkName: String?): URLPair {
            return downloadFromSource(url2, permission, scope, fieldLinkName)!!
        }

    }

    fun constructFileMappingHolder(
        recordId: String,
        field: ZCRecordValue,
        requestContext: ZCDatablock?,
        taskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?,
        urlString: String?,
        positionInfo: DataPositionInfo?
    ): FileDownloadDataHolderForReport {
        val dataHolder = FileDownloadDataHolderForReport(recordId, field, requestContext, urlString, positionInfo)
        dataHolder.reportHolderObject = taskHolder

        // When a task holder is given, its url must be non-null, or checkNotNull throws
        // IllegalStateException.
        taskHolder?.let {
            checkNotNull(taskHolder.url)
        }
        return dataHolder
    }

    /**
     * Shorthand for a holder with no task holder attached.
     */
    fun createReportHolderWithoutTask(
        recordId: String,
        field: ZCRecordValue,
        requestContext: ZCDatablock?,
        urlString: String?,
        positionInfo: DataPositionInfo?
    ): FileDownloadDataHolderForReport {
        return constructFileMappingHolder(recordId, field, requestContext, null, urlString, positionInfo)
    }

    /**
     * Starts loading the holder's file on the thread pool; an offline flow reads a file already
     * on the device directly.
     */
    fun downloadImageUsingAsyncTask(
        context: Context,
        dataHolder: FileDownloadDataHolder,
        sizeSpec: String,
        isOfflineFlow: Boolean,
        uiCallback: UICallback?
    ): ImageDownloaderAsyncTask {
        val task = ImageDownloaderAsyncTask(context, dataHolder, sizeSpec, isOfflineFlow, uiCallback)
        // THREAD_POOL_EXECUTOR lets several files load at once instead of queuing on AsyncTask's
        // serial default executor.
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR)
        return task
    }

    /**
     * Called on the main thread by ImageDownloaderAsyncTask: started before the work, then either
     * complete with the bitmap (null on failure) or cancelled.
     */
    interface UICallback {
        fun onDownloadCancelled()

        fun onDownloadComplete(imageDownloaderAsyncTask: ImageDownloaderAsyncTask, bitmap: Bitmap?)

        fun onDownloadStarted()
    }

    /**
     * Lets a caller read back the file string a task was started with.
     */
    interface AsyncTaskInterface {
        fun getData(): String?
    }

    /** Told how a file download a screen started ended: [onSuccess] with what it gives back, or [onError]. */
    interface FileDownloadUICallback<T> {
        fun onSuccess(info: Any?)

        fun onError(ze: com.zoho.creator.framework.exception.ZCException)
    }

    /**
     * Returns null in three cases: an empty data string, a file-upload name without an image
     * extension, or a malformed URL. Other exceptions reach the caller.
     */
    fun loadBitmap(context: Context, dataHolder: FileDownloadDataHolder, data: String, sizeSpec: String): Bitmap? {
        val fieldMeta = dataHolder.recordValue.field

        val isThumbnailEnabled = fieldMeta.isInQuickView
        val fieldValueSplit =
            data.split("/")

        if (data.length > 0) {
            var validityFlag = true

            // A local hit skips the network entirely, and a null result falls through to
            // downloading.
            if (dataHolder.isCacheEnabled()) {
                var thumbnailBitmap = dataHolder.getCachedBitmap(context, data)
                if (thumbnailBitmap != null) {
                    return thumbnailBitmap
                }
            }

            val fieldType = fieldMeta.type
            if (fieldType == ZCFieldType.FILE_UPLOAD || fieldType == ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
                var fileName =
                    fieldValueSplit.let { value -> if (value.isNotEmpty()) value[value.size - 1] else null }

                // The text after the last dot must equal an entry in the extension list:
                // "photo.png" yields "png", and a name without a dot is compared whole.
                fileName = fileName?.substringAfterLast(".")


                // An empty extension, as from "name.", fails the check, so nothing is downloaded.
                validityFlag = if (fileName != null && !fileName.isEmpty()) {
                    ZCBaseUtil.imageExtensions.contains(fileName)
                } else {
                    false
                }
            }


            var isMimetype = false
            // Only sizeSpec "220" turns isMimetype off and sets scale to 220. Any other spec keeps
            // isMimetype on with no scale.
            if (sizeSpec != "220") {
                isMimetype = true
            }




            var scale : Int? = null
            if (sizeSpec == "220") {
                scale = 220
            }

            if (validityFlag) {
                // The size spec goes as the permission argument only for image fields, and the
                // value at imgPosition goes as scope.
                val body =
                    if ((fieldType == ZCFieldType.IMAGE || fieldType == ZCFieldType.IMAGE_MULTI_FILE)) sizeSpec else null
                val value = ReportCreatorFileUtil.getValueAtPosition(dataHolder.recordValue, dataHolder.imgPosition)

                val request = dataHolder.getDownloadURL(data, body, value, null)
                val response: Bitmap?
                try {
                    // Signatures are downloaded with different helper flags, then forced to 600 by
                    // 200.
                    if (fieldType == ZCFieldType.SIGNATURE) {
                        val sign =
                            ImageNetworkUtil.downloadBitmap(context, request, DownloadBitmapClientHelper(isMimetype, true, false, !isThumbnailEnabled, scale))

                        if (sign != null) {
                            response = Bitmap.createScaledBitmap(sign, 600, 200, true)
                            // createScaledBitmap can return the same bitmap when the size already
                            // matches, so the source is recycled only when a new one was made.
                            if (sign != response) {
                                sign.recycle()
                            }
                        } else {
                            response = null
                        }

                    } else {
                        response = ImageNetworkUtil.downloadBitmap(context, request, DownloadBitmapClientHelper(isMimetype, false, true, !isThumbnailEnabled, scale))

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
     * Reads a file already on the device, passing 600 to ImageNetworkUtil.decodeBitmap. Gives null
     * for other field types, a missing file or a failed decode.
     */
    fun decodeLocalBitmap(fieldMeta: ZCColumn, filePath: String): Bitmap? {
        val fieldType = fieldMeta.type
        var returningBitmap: Bitmap? = null
        if (ZCFieldType.isImageField(fieldType) || fieldType == ZCFieldType.FILE_UPLOAD || fieldType == ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
            val file = File(filePath)
            var fileInputStream: FileInputStream? = null

            try {
                fileInputStream = FileInputStream(file)

                val bitmap =
                    ImageNetworkUtil.decodeBitmap(fileInputStream, 600, false)
                if (bitmap != null) {
                    if (fieldType == ZCFieldType.SIGNATURE) {
                        returningBitmap = Bitmap.createScaledBitmap(bitmap, 600, 200, true)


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
                // Closing runs in finally, so the stream is released whether or not decoding
                // succeeded.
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
     * Throws when urlString is null. The downloadFile path also throws when no request is built, while
     * allowNullResult lets null through. Scope and permission are passed in swapped positions
     * compared with the parameter names.
     */
    fun fetchReportFile(
        recordId: String,
        field: ZCRecordValue,
        requestContext: ZCDatablock?,
        taskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?,
        urlString: String?,
        scope: String?,
        allowNullResult: Boolean,
        permission: String?,
        fieldLinkName: String?
    ): URLPair? {
        // No position info is passed, so the holder's imgPosition is null.
        val holder = constructFileMappingHolder(recordId, field, requestContext, taskHolder, urlString, null)
        // allowNullResult picks downloadFromSource, which may return null, over getDownloadURL,
        // which asserts a result.
        return if (allowNullResult) {
            holder.downloadFromSource(urlString!!, scope, permission, fieldLinkName)
        } else {
            holder.getDownloadURL(urlString!!, scope, permission, fieldLinkName)
        }
    }


    /**
     * The request that downloads one file of a record's field value (filePath: the value, or one
     * file of a multi-file value). An http url is parsed as it stands; a subform record's file
     * goes through its subform view; any other path is fetched by its file name through the
     * report that holds the field. isInline asks for the file to be shown rather than saved; a
     * related record id (a file of a related record) travels as "relatedRecId". Null when the
     * field belongs to no report.
     */
    fun getFileDownloadURLForDownloadingFile(
        recordId: String,
        recordValue: ZCRecordValue,
        dataBlock: ZCDatablock?,
        fieldLinkName: String?,
        subFormReportProperties: SubFormReportProperties?,
        filePath: String,
        downloadType: String?,
        sourceId: String?,
        isInline: Boolean,
        relatedRecordId: String?
    ): URLPair? {
        val report = recordValue.field.baseView ?: return null
        val request = when {
            filePath.startsWith("http") -> parseFileUrl(filePath, isInline)
            subFormReportProperties != null -> ZOHOCreatorReportUtil.getFileDownloadURLPair(
                report, dataBlock, recordId, subFormReportProperties, recordValue
            )
            else -> ZOHOCreator.getFileDownloadURLPairV2(
                report, recordId, dataBlock, recordValue.field, fieldLinkName,
                filePath.split("/").last(), downloadType, sourceId
            )
        }
        // A blank related id adds no parameter. Any other id is appended to whichever request was
        // built.
        if (!relatedRecordId.isNullOrBlank()) {
            request.addParamsToParamList(listOf(BasicNameValuePair("relatedRecId", relatedRecordId)))
        }
        return request
    }

    /**
     * Turns a full url on an allowed host or the server URL into a download request built from its
     * path segments. Other urls, short paths and download-style paths go to
     * AppHelper.parseUrlDefault, whose result is asserted non-null.
     */
    fun parseFileUrl(url: String, showOptionsMenu: Boolean): URLPair {
        var hostName = if (CreatorApiClient.isAllowedHostName(url, true)) {
            CreatorApiClient.extractHost(url)
        } else {
            null
        }

        // The host and its slash are cut off. If "host/" is absent, the whole url is kept as the
        // path.
        var path =
            if (hostName != null) url.substringAfter("$hostName/", url)
            else if (url.startsWith(ZCURL.getCreatorServerURL()) )  {
                url.substringAfter("${ZCURL.getCreatorServerURL()}/", url)
            }
            else {
                return AppHelper.parseUrlDefault(url)!!
            }

        // Example: "x/download/abc/name.png" ends in "name.png" with a dot after "abc" without
        // one, and "download" is third from the end, so it goes to parseUrlDefault.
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
        // A leading "file" segment shifts every index below by one.
        val offset = if (pathSegments.isNotEmpty() && pathSegments[0] == "file" ) 1 else 0

        // Paths of five or fewer segments (six with a "file" prefix) are left to parseUrlDefault.
        if (pathSegments.size > 4 + offset) {
            // Example: path "a/environment/dev/b/c/d/e/f" passes "f" as the file name, then a, b,
            // c and e in order, with d in the ninth position. It also builds a data path map of
            // environment to dev.
            if (pathSegments[1 + offset] == "environment" && pathSegments.size > 6 + offset
            ) {
                val dataPathMap = LinkedHashMap<String, String>()
                dataPathMap[pathSegments[1 + offset]] = pathSegments[2 + offset]
                val request = ZOHOCreator.getFileDownloadURLPair(
                    pathSegments[pathSegments.size - 1], pathSegments[0 + offset], pathSegments[3 + offset],
                    pathSegments[4 + offset], showOptionsMenu, pathSegments[6 + offset],
                    null, null, pathSegments[5 + offset], null
                )
                // The request is rebuilt so the environment map travels with its url, parameters
                // and API.
                val headers = request.url
                val urlParams = request.nvPair
                val method = request.zcApi
                return URLPair(headers, urlParams, method, dataPathMap)
            }

            // Example: path "a/b/c/d/e/f" passes "f" as the file name, then a, b, c and e in
            // order, with d in the ninth position.
            val history = ZOHOCreator.getFileDownloadURLPair(
                pathSegments[pathSegments.size - 1], pathSegments[0 + offset], pathSegments[1 + offset],
                pathSegments[2 + offset], showOptionsMenu, pathSegments[4 + offset],
                null, null, pathSegments[3 + offset], null
            )
            return history
        }
        return AppHelper.parseUrlDefault(url)!!
    }
}
