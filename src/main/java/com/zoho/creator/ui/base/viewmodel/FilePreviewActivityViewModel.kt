/*
 * Holds the preview items for a record's file values. For each item it works out the file type,
 * name, display name and size label, then either fetches stream metadata or downloads the file
 * into the app cache. initialize must run on an item first, because it fills the lateinit path,
 * record value and download address that the download methods read. The companion fields viewModel
 * and cacheDirPath must be assigned before any download starts, since every item reads them.
 * Results reach observers through each item's resourceLiveData, which carries stream metadata as
 * one-shot events, and resultLiveData, which carries loading, then the cached file path or an
 * error.
 */
package com.zoho.creator.ui.base.viewmodel

import android.app.Application
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.FilePreviewUtil
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import java.io.File
import kotlinx.coroutines.launch
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCFilePreviewInfo
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.URLPair
import androidx.lifecycle.MutableLiveData
import unnamed.AppHelper

class FilePreviewActivityViewModel(val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    var counter = 0
    /**
     * Items read their companion's cacheDirPath, not this field, so the companion value has to be
     * assigned separately.
     */
    val cacheDirPath = applicationInstance.cacheDir.absolutePath

    val previewItems = MutableLiveData<ArrayList<ZCFilePreviewItem>>(ArrayList())

    val events = MutableLiveData<ZCFilePreviewItem>()

    /**
     * The constructor arguments are kept as given; the derived fields keep their defaults until
     * initialize runs.
     */
    class ZCFilePreviewItem(zcContext: SubFormReportProperties?, zcForm: ZCDatablock?, zcRecord: ZCRecordValue, zcAppInfo: ZCReport, zcRecordId: String) {

        companion object {
            /**
             * Shared by every item: downloadFileIfRequired launches on this view model's scope,
             * and the error path reads its application resources, so it must be set first.
             */
            lateinit var viewModel: FilePreviewActivityViewModel
            lateinit var cacheDirPath: String
        }

        val zcContext = zcContext
        val zcForm = zcForm
        val zcRecord = zcRecord
        val zcAppInfo = zcAppInfo
        val zcRecordId = zcRecordId

        // Makes repeat calls to initialize no-ops, so the first computed values are kept.
        private var initialized = false

        lateinit var zcRecordValue: ZCRecordValue
        lateinit var creatorFilePath: String
        lateinit var downloadUrlPair: URLPair
        var retryCount = 0
        var maxRetries: Int = 0

        var previewInfo: Map<String, String> = HashMap()

        var downloadEnabled: Boolean = false

        var fileType = FilePreviewUtil.FileType.UNKNOWN
        var fileExtension = ""

        var fileSizeLabel: String = ""
        var fileName: String = ""
        var displayName: String = ""

        /** The address the device's download manager fetches the file from. */
        val previewUrl: String get() = AppHelper.toEncodedUrl(downloadUrlPair)

        val resourceLiveData = MutableLiveData<ViewModelEvent<Resource<ZCFilePreviewInfo?>>>()
        val resultLiveData = MutableLiveData<Resource<String?>>()


        fun initialize() {
            if (initialized) {
                return
            }

            zcRecordValue = zcRecord
            // Keeps only the last "/" segment, so "a/b/123_report.pdf" gives "123_report.pdf";
            // that segment also names the cached file.
            creatorFilePath = zcRecordValue.getValue().split("/")[zcRecordValue.getValue().split("/").lastIndex]

            fileExtension = MimeTypeMap.getFileExtensionFromUrl(creatorFilePath)

            // The known text, PDF and spreadsheet extension lists are checked first; any other
            // extension is classed by its MIME major type.
            fileType = if (FilePreviewUtil.textFileExtensions.contains(fileExtension)) {
                FilePreviewUtil.FileType.TEXT
            } else if (FilePreviewUtil.pdfFileExtensions.contains(fileExtension)) {
                FilePreviewUtil.FileType.PDF
            } else if (FilePreviewUtil.xlsFileExtensions.contains(fileExtension)) {
                FilePreviewUtil.FileType.XLS
            } else {
                // When no MIME type is known, the extension string itself is split and compared
                // against audio, image and video.
                val mimeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: fileExtension
                val mimeType = mimeFromExtension.split("/")[0]
                when (mimeType) {
                    "audio" -> FilePreviewUtil.FileType.AUDIO
                    "image" -> FilePreviewUtil.FileType.IMAGE
                    "video" -> FilePreviewUtil.FileType.VIDEO
                    else -> FilePreviewUtil.FileType.UNKNOWN
                }
            }

            // The stored path carries prefixes separated by "_" (two of them for audio and video)
            fileName = when {
                // "123_report.pdf" gives "report.pdf". Audio "1_2_song.mp3" drops two prefixes to
                // give "song.mp3", and audio "1_song.mp3" with a single "_" also gives "song.mp3".
                // A path without "_" is used whole.
                creatorFilePath.contains("_") -> {
                    val fileNameStarted = creatorFilePath.indexOf("_")
                    when(this.fileType) {
                        FilePreviewUtil.FileType.AUDIO,
                        FilePreviewUtil.FileType.VIDEO -> {
                            val namedIndex = if(creatorFilePath.indexOf("_", fileNameStarted + 1) != -1) {
                                creatorFilePath.indexOf("_", fileNameStarted + 1)
                            } else {
                                fileNameStarted
                            }
                            creatorFilePath.substring(namedIndex + 1)
                        }
                        else ->  creatorFilePath.substring(fileNameStarted + 1)
                    }
                }
                else -> {
                    creatorFilePath
                }
            }

            // "report.pdf" with extension "pdf" gives "report"; ".pdf" alone stays unchanged,
            // because nothing would remain before the dot.
            displayName = if(fileName.endsWith(".${fileExtension}") and ((fileName.length - fileExtension.length - 1) > 0)) {
                fileName.slice(0..fileName.lastIndex-(fileExtension.length + 1))
            } else {
                fileName
            }

            // Must be assigned here before previewUrl or downloadToCache reads the lateinit field.
            downloadUrlPair = ZOHOCreatorReportUtil.getFileDownloadURLPair(zcAppInfo, zcForm, zcRecordId, zcContext, zcRecordValue)

            // A size of zero leaves the label empty. 42.0 gives "42.0 KB", and 250.0 is scaled by
            // 0.001 to "0.25 MB".
            if (this.zcRecordValue.getSize() != 0.0f) {
                this.fileSizeLabel = if (this.zcRecordValue.getSize() < 100.0f) {
                    "${this.zcRecordValue.getSize()} KB"
                } else {
                    "${String.format("%.2f", this.zcRecordValue.getSize()*0.001)} MB"
                }
            }

            this.initialized = true
        }

        fun downloadFileIfRequired(properties: AsyncProperties) {
            // Audio and video are streamed when the preview engine has a stream of them (preview
            // status 200): only metadata and signed headers are fetched, and a failed fetch still
            // posts success with null metadata. Without a stream the file is fetched to the cache
            // as other files are, and played from there.
            if (this.fileType == FilePreviewUtil.FileType.VIDEO || this.fileType == FilePreviewUtil.FileType.AUDIO) {
                viewModel.viewModelScope.launch {
                    // A ZCException from either call turns the result into null; the headers are
                    // stored only when both calls succeed.
                    val metaData = executeAsync(viewModel.applicationInstance, properties, null) {
                        try {
                            val metaData = ZOHOCreatorReportUtil.getFilePreviewInfoDetails(zcAppInfo, zcRecordId, zcForm, this@ZCFilePreviewItem.zcRecordValue, this@ZCFilePreviewItem.creatorFilePath) as ZCFilePreviewInfo

                            // Replaces the label computed in initialize with the size text
                            // returned with the metadata.
                            this@ZCFilePreviewItem.fileSizeLabel = metaData.fileSize

                            val headers = ZOHOCreatorReportUtil.getHeadersForPreviewUrl(zcAppInfo, zcRecordId, zcForm, this@ZCFilePreviewItem.zcRecordValue.field, this@ZCFilePreviewItem.creatorFilePath)
                            this@ZCFilePreviewItem.previewInfo = headers
                            metaData
                        } catch (e: ZCException) {
                            Log.e("Preview Model", e.message ?: "")
                            null
                        }
                    }

                    // Success is posted even when metaData is null; any cache download starts only
                    // after this post.
                    this@ZCFilePreviewItem.resourceLiveData.postValue(ViewModelEvent(Resource.success(metaData, properties)))
                    if (metaData?.previewStatus != 200) downloadToCache(properties)
                }
                return
            }
            downloadToCache(properties)
        }

        private fun downloadToCache(properties: AsyncProperties) {
            // The cached file is named only by the last path segment, so items with the same
            // segment resolve to the same file.
            val file = File(cacheDirPath, this.creatorFilePath)

            // A non-empty cached copy is reused without a request; an existing empty file is
            // downloaded again.
            if (file.exists() and (file.length() > 0)) {
                this.updateFileSize(file.length())
                this.resultLiveData.postValue(Resource.success(file.absolutePath, properties))
            } else {
                val downloader = FileDownloader(this.downloadUrlPair, cacheDirPath, this.creatorFilePath)
                downloader.needsAccessToken = true
                downloader.statusListener = object: FileDownloader.FileDownloadStatusListener {
                    override fun onError(errorCode: Int, message: String) {
                        // Pairs a generic localized message with the downloader's own message in
                        // the posted error.
                        val exception = ZCException(viewModel.getApplication<Application>().resources.getString(R.string.commonerror_erroroccured), 2, message)
                        this@ZCFilePreviewItem.resultLiveData.postValue(Resource.error(exception, properties))
                    }

                    override fun onComplete() {
                        // The size is re-read from disk after completion, so the label reflects
                        // the bytes actually written.
                        val file = File(cacheDirPath, this@ZCFilePreviewItem.creatorFilePath)
                        this@ZCFilePreviewItem.updateFileSize(file.length())
                        this@ZCFilePreviewItem.resultLiveData.postValue(Resource.success(file.absolutePath, properties))
                    }
                }

                // Loading is posted before startDownload, so it comes ahead of the listener's
                // success or error.
                this.resultLiveData.postValue(Resource.loading(properties))

                downloader.startDownload()
            }
        }

        // Uses truncating integer division in steps of 1024. 1536 gives "1 KB"; 5,000,000 gives
        // 4882 KB, then "4 MB"; values under 1024 stay in "B".
        fun updateFileSize(sizeBytes: Long) {
            var size = sizeBytes
            var unit = "B"
            if (sizeBytes >= 1024) {
                size = sizeBytes / 1024
                unit = "KB"
            }
            if (size >= 1024) {
                size = size / 1024
                unit = "MB"
            }
            this.fileSizeLabel = "$size $unit"
        }
    }
}
