/*
 * Turns a report record's file, image, audio or video value into a display name, a local storage
 * location and a download request, then downloads and opens it. getFileNameFromFileValue derives a
 * FileInfo, getFileDownloadRequest picks external and internal folders by field type, and
 * downloadFile checks for duplicate, network and permission before startFileDownload runs a
 * FileDownloader. Ids of running downloads are kept in a shared string list in ZCViewUtil: added
 * once a download starts and removed when it completes or fails. openFile then hands the local
 * file to a viewer app.
 */
package com.zoho.creator.ui.report.base.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import java.io.File
import java.net.URLConnection

/**
 * Needs the LayoutBuilderHelper only for the storage permission check in downloadFile.
 */
class FileFieldClientHelper constructor(
    private val context: Context,
    private val layoutBuilderHelper: LayoutBuilderHelper
) {

    /**
     * downloadFile and startFileDownload call onDownloadStarted, onNetworkUnAvailable and onError,
     * and the downloader's callbacks call onDownloadComplete and onDownloadError with the same id.
     */
    interface FileDownloadListener {
        fun onDownloadStarted()
        fun onDownloadComplete(downloadFileId: String?)
        fun onDownloadError(downloadFileId: String?)
        fun onError(downloadFileId: String)
        fun onNetworkUnAvailable()
    }

    class FileDownloadRequestCreatorModel(
        val record: ZCRecord,
        val recordValue: ZCRecordValue,
        val dataBlock: ZCDatablock?,
        val subFormReportProperties: SubFormReportProperties?,
        val singleMediaValue: String,
        private val explicitRelatedRecordID: String?
    ) {
        /**
         * True for the primary constructor, so its explicit id, even null, is used as given; the
         * secondary constructor clears it so the id is read from the file path instead.
         */
        private var isRelatedRecordIDSet: Boolean = true
        constructor(
            record: ZCRecord,
            recordValue: ZCRecordValue,
            dataBlock: ZCDatablock?,
            subFormReportProperties: SubFormReportProperties?,
            singleMediaValue: String
        ) : this(record, recordValue, dataBlock, subFormReportProperties, singleMediaValue, null) {
            isRelatedRecordIDSet = false
        }

        fun getRelatedRecordID(): String? {
            if (isRelatedRecordIDSet) {
                return explicitRelatedRecordID
            }
            return ReportCreatorFileUtil.getRelatedRecordIDFromFilePath(recordValue, singleMediaValue)
        }

    }

    class FileDownloadRequest(
        val creatorModel: FileDownloadRequestCreatorModel,
        private val externalDownloadPath: String,
        private val internalDownloadPath: String?,
        val fileInfo: FileInfo
    ) {
        /**
         * isInternalDownload is always the opposite of this, so media that cannot be downloaded is
         * stored under the app's private files folder.
         */
        val isMediaDownloadable = ZCBaseUtil.isMediaDownloadableForField(creatorModel.recordValue)
        private val isInternalDownload = !isMediaDownloadable

        fun getLocalFilePathFolder(context: Context): String {
            if (isInternalDownload) {
                return context.getFilesDir().absolutePath + internalDownloadPath
            }
            return ZCViewUtil.getExternalStorageDirForStoringFiles(context).absolutePath + externalDownloadPath
        }

        fun getLocalFile(context: Context): File {
            val localFilePathFolder = getLocalFilePathFolder(context)
            return File(localFilePathFolder, fileInfo.creatorFilePath)
        }

        fun getCacheFile(context: Context): File {
            val fieldType: ZCFieldType? = creatorModel.recordValue.field.type
            val singleMediaValue = creatorModel.singleMediaValue
            val file = File(ZCViewUtil.getExternalStorageDirForStoringFiles(context), externalDownloadPath + fileInfo.creatorFilePath)

            // Values already starting with /storage/ or /data/ are local paths and are returned as
            // they are.
            if (!singleMediaValue.startsWith("/storage/") && !singleMediaValue.startsWith("/data/")) {
                // For audio and video missing from external storage, the internal copy is used
                // when the media is not downloadable or that copy already exists; otherwise the
                // external path is returned even if absent.
                if (!file.exists() && (fieldType === ZCFieldType.VIDEO || fieldType === ZCFieldType.AUDIO)) {
                    val internalFile = File(context.filesDir, internalDownloadPath + fileInfo.creatorFilePath)
                    if (!isMediaDownloadable || internalFile.exists()) {
                        return internalFile
                    }
                }
                return file
            }
            return File(singleMediaValue)
        }

        fun getDownloadURLPair(): URLPair? {
            return ImageDownloadUtil.getFileDownloadURLForDownloadingFile(
                creatorModel.record.recordId,
                creatorModel.recordValue,
                creatorModel.dataBlock,
                null,
                creatorModel.subFormReportProperties,
                creatorModel.singleMediaValue,
                null,
                null,
                false,
                creatorModel.getRelatedRecordID()
            )
        }

    }

    /**
     * creatorFilePath is the file name under the download folder for Creator files, but the whole
     * value for files from other domains.
     */
    class FileInfo(
        val creatorFilePath: String,
        val fileDisplayName: String,
        val fileExtension: String
    )

    companion object {
        fun getFileNameFromFileValue(recordValue: ZCRecordValue, singleMediaValue: String): FileInfo {
            val fieldType = recordValue.field.type
            // Takes the text after the last dot, e.g. "12_report.pdf" gives "pdf"; a value with no
            // dot yields the whole string.
            val fileExtension: String = singleMediaValue.substring(singleMediaValue.lastIndexOf(".") + 1)
            val domainFromUrl = ZOHOCreator.getDomainFromUrl(singleMediaValue)
            // Empty domain, a Creator live domain, or a value that is its own domain means a
            // Creator-hosted file; any other URL falls through and is used unchanged for all three
            // FileInfo fields.
            if (domainFromUrl.length <= 0 || ZOHOCreator.isCreatorLiveUrl(domainFromUrl) || domainFromUrl == singleMediaValue) {
                // Keeps the last path segment, e.g. "/a/b/12_report.pdf" gives "12_report.pdf".
                val creatorFileName = singleMediaValue.substring(singleMediaValue.lastIndexOf("/") + 1)
                var fileDisplayName = creatorFileName
                when {
                    fieldType === ZCFieldType.FILE_UPLOAD_MULTI_FILE || fieldType === ZCFieldType.IMAGE_MULTI_FILE -> {
                        // Assumes multi-file fields always have a list; the labelled break leaves
                        // both loops at the first file whose path matches, and with no match the
                        // display name stays the stored file name.
                        val iterator: Iterator<MultiFileValueModel> = recordValue.getMultiFileValueList()!!.iterator()
                        loop0@ while (iterator.hasNext()) {
                            for (next in iterator.next().fileValueList) {
                                if (next.filePath == singleMediaValue) {
                                    fileDisplayName = next.fileName
                                    break@loop0
                                }
                            }
                        }
                    }
                    fieldType === ZCFieldType.AUDIO || fieldType === ZCFieldType.VIDEO -> {
                        // Drop the first prefix and, when the next one is numeric, that one too to get the display name.
                        var fileNamePartial = creatorFileName.substring(creatorFileName.indexOf("_") + 1)
                        val tempIndex = fileNamePartial.indexOf("_")
                        // The bound keeps at least one character, a dot and the extension after
                        // the cut. Example: "111_22_clip.mp4" becomes "22_clip.mp4", index 2 is
                        // below 11-3-2=6 and "22" parses, giving "clip.mp4"; with "111_clip_a.mp4"
                        // the prefix "clip" fails to parse and "clip_a.mp4" is kept.
                        if (tempIndex > 0 && tempIndex < fileNamePartial.length - fileExtension.length - 2) {
                            val tempStr = fileNamePartial.substring(0, tempIndex)
                            try {
                                Integer.parseInt(tempStr)
                                fileNamePartial = fileNamePartial.substring(tempIndex + 1)
                            } catch (e: NumberFormatException) {
                                //ignore
                            }
                        }
                        fileDisplayName = fileNamePartial
                    }
                    fieldType === ZCFieldType.IMAGE || fieldType === ZCFieldType.FILE_UPLOAD -> {
                        if (creatorFileName.length > 0) {
                            val expandedImageIdEndIndex = creatorFileName.indexOf("_")
                            // Needs an underscore with at least two characters after it, e.g.
                            // "55_a.png" gives "a.png"; otherwise the full stored name is shown.
                            if (expandedImageIdEndIndex != -1 && expandedImageIdEndIndex + 1 < creatorFileName.length - 1) {
                                fileDisplayName = creatorFileName.substring(expandedImageIdEndIndex + 1)
                            }
                        }
                    }
                }
                return FileInfo(creatorFileName, fileDisplayName, fileExtension)
            }
            return FileInfo(singleMediaValue, singleMediaValue, fileExtension)
        }
    }

    /**
     * Only video and audio get an internal folder; every other type gets null there and the
     * generic file download folder.
     */
    fun getFileDownloadRequest(model: FileDownloadRequestCreatorModel): FileDownloadRequest {
        val fieldType = model.recordValue.field.type
        val fileInfo = getFileNameFromFileValue(model.recordValue, model.singleMediaValue)
        val externalDownloadPath: String
        val internalDownloadPath: String?

        when (fieldType) {
            ZCFieldType.VIDEO -> {
                externalDownloadPath = ZCBaseUtil.getVideoFieldDownloadLocation(context)
                internalDownloadPath = ZCBaseUtil.getInternalStorageVideoPathForReport(context)
            }
            ZCFieldType.AUDIO -> {
                externalDownloadPath = ZCBaseUtil.getAudioFileDownloadLocation(context)
                internalDownloadPath = ZCBaseUtil.getInternalStorageAudioPathForReport(context)
            }
            else -> {
                externalDownloadPath = ZCBaseUtil.getFileDownloadLocation(context)
                internalDownloadPath = null
            }
        }
        return FileDownloadRequest(
            model,
            externalDownloadPath,
            internalDownloadPath,
            fileInfo
        )
    }

    /**
     * The MIME type is guessed from the URI's file name and may be null, in which case the intent
     * carries no type.
     */
    fun openFile(fieldType: ZCFieldType, localFile: File) {
        var mimeType: String?
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        val mUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above need a content URI from the FileProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared for the package with ".provider"
            // appended, or getUriForFile throws.
            mUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", localFile)
            mimeType = URLConnection.guessContentTypeFromName(mUri.toString())
        } else {
            mUri = Uri.fromFile(localFile)
            mimeType = URLConnection.guessContentTypeFromName(mUri.toString())
        }
        intent.setDataAndType(mUri, mimeType)
        try {
            this.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (fieldType == ZCFieldType.AUDIO) {
                ZCBaseUtil.getCustomAudioPlayer(localFile.path, context)
            } else {
                context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.generalinfo_choosermessage_choosetocompleteaction)))
            }
        }
    }


    /**
     * Concatenates with no separator, e.g. field "Doc", record "42", value "/x.pdf" gives
     * "Doc42/x.pdf"; the same id keys the running list and every listener call.
     */
    fun getDownloadFileId(record: ZCRecord, recordValue: ZCRecordValue, fileValue: String): String {
        return recordValue.field.fieldName + record.recordId + fileValue
    }

    fun downloadFile(downloaderRunningThreads: MutableList<String>, request: FileDownloadRequest, listener: FileDownloadListener): String? {
        val creatorModel = request.creatorModel
        val downloadFileId = getDownloadFileId(creatorModel.record, creatorModel.recordValue, creatorModel.singleMediaValue)
        // A download already running for this id is reported as started and its id returned, so no
        // second download is launched.
        if (downloaderRunningThreads.contains(downloadFileId)) {
            listener.onDownloadStarted()
            return downloadFileId
        }

        if (!ZCBaseUtil.isNetworkAvailable(context)) {
            listener.onNetworkUnAvailable()
            return null
        }

        // After the user grants permission, the whole check sequence runs again through a
        // recursive downloadFile call; a denial does nothing further.
        val appPermissionCallback =  object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                downloadFile(downloaderRunningThreads, request, listener)
            }

            override fun onPermissionRequestDenied() {}
        }

        // When permission is not yet held, onError is sent and null returned at once; a later
        // grant retries through the callback above.
        if (!layoutBuilderHelper.checkAppPermission(103, 211,
                true, false, null, appPermissionCallback)) {
            listener.onError(downloadFileId)
            return null
        }
        startFileDownload(request, listener, downloadFileId)
        // Recorded only after the download has been handed off; startFileDownload's callbacks
        // remove it on completion or error.
        ZCViewUtil.downloaderRunningThreads.add(downloadFileId)
        return downloadFileId
    }

    private fun startFileDownload(downloadRequest: FileDownloadRequest, listener: FileDownloadListener, downloadFileId: String) {
        val localFilePathFolder = downloadRequest.getLocalFilePathFolder(context)
        // Same path as getLocalFile, kept so a failed download can remove its partial file.
        val fileToBeDownloaded = File(localFilePathFolder, downloadRequest.fileInfo.creatorFilePath)
        FileDownloader(
            downloadRequest.getDownloadURLPair(),
            localFilePathFolder,
            downloadRequest.fileInfo.creatorFilePath
        ).setFileDownloadStatusListener(object : FileDownloader.FileDownloadStatusListener {
                override fun onDownloadComplete() {
                    ZCViewUtil.downloaderRunningThreads.remove(downloadFileId)
                    listener.onDownloadComplete(downloadFileId)
                }

                // The partial file is deleted before the listener is told, so a retry starts from
                // no file.
                override fun onError(errorCode: Int, bundle: String?) {
                    if (fileToBeDownloaded.exists()) {
                        fileToBeDownloaded.delete()
                    }
                    listener.onDownloadError(downloadFileId)
                    ZCViewUtil.downloaderRunningThreads.remove(downloadFileId)
                }

        }).startDownload()
        // Called after startDownload returns, so listeners may get this after a completion
        // callback if the downloader reports synchronously.
        listener.onDownloadStarted()
    }

}
