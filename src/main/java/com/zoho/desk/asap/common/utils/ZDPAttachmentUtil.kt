/*
 * Turns portal attachment records into view bindings, fetches attachment files into a local cache,
 * and prepares files for sharing or camera capture. The same integer type code, 1 to 6, picks both
 * the content URL in getAttachmentImgURL and the API call in downloadFile, so each
 * ZDPortalAttachmentData must carry ids that fit its type. getAttachmentsData builds the list
 * items, bindAttachments and bindAttachmentHolder fill their views, and checkAndDownloadFile or
 * downloadAll fetch the files behind them. A downloaded file is only reused when the path built by
 * getAttachmentFilePath names the file that saveStreamToFile wrote.
 */
package com.zoho.desk.asap.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Single shared instance per process, reached through getInstance; the constructor is private so
 * callers cannot make a second copy.
 */
class ZDPAttachmentUtil private constructor(context: Context) {

    companion object {
        private var INSTANCE: ZDPAttachmentUtil? = null
        const val DEFAULT_FILE_WRITER_TYPE = "document/*"
        val FILE_AUTHORITY = ".asap_provider"

        /**
         * Only the context passed on the first call is kept; later calls return the existing
         * instance and ignore their context argument.
         */
        fun getInstance(context: Context): ZDPAttachmentUtil {
            if (INSTANCE == null) {
                INSTANCE = ZDPAttachmentUtil(context)
            }
            return INSTANCE!!
        }

    }

    /**
     * Used for string, drawable and toast lookups for as long as the singleton lives.
     */
    private val context = context
    private val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()
    /**
     * Owns the attachment cache paths; downloadAll and createTempImage both build file locations
     * through it.
     */
    val deskFileHandler = AttachmentFileHelper(context)

    /**
     * Reports success with the attachment's list position, not a file, so callers look up the item
     * again by attachPos; a cached file makes the callback run at once, before this method
     * returns.
     */
    fun checkAndDownloadFile(
        data: ZDPortalAttachmentData,
        toastOnError: Boolean = true,
        onFailed: (ZDPortalException?) -> Unit = {},
        onDownloaded: (Int) -> Unit
    ) {
        // The cache key is the attachment id together with its name, so two attachments sharing a
        // name but not an id get separate files.
        val file = File(deskFileHandler.getAttachmentFilePath(data.attachment.id, data.attachment.name))
        if (file.exists()) {
            onDownloaded(data.attachPos)
        } else {
            // Failures are wrapped so the toast, when wanted, appears before the caller's own
            // onFailed handler runs.
            downloadFile(data, { exception ->
                if (toastOnError) {
                    showToastForDownload(exception)
                }
                onFailed(exception)
            }, onDownloaded)
        }
    }

    /**
     * Fills the header row above an attachment list; attachmentSize is the number of attachments
     * and may be null.
     */
    fun bindAttachmentHolder(items: java.util.ArrayList<ZPlatformViewData>, attachmentSize: Int?) {
        items.forEach {
            when (it.key) {
                "zpAttachmentIcon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_Attachments
                        )
                    )
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_attach)
                    )
                }
                "zpAttachmentTitle" -> {
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Label_attachments
                        )
                    )
                }
                "zpAttachmentDownloadLabel" -> {
                    // The download-all label is only offered for more than one attachment, and
                    // even then is hidden when downloads are turned off; for example a size of 3
                    // with downloads enabled shows it, while 1 or null falls through and hides it.
                    attachmentSize?.let { size ->
                        if (size > 1) {
                            it.setHide(!deskCommonUtil.isAttachmentDownloadEnabled())
                            it.setData(
                                deskCommonUtil.getString(
                                    context, R.string.DeskPortal_Label_download_all
                                )
                            )
                            // Skips only the rest of this item's handling, so the setHide(true)
                            // below does not undo the label that was just shown.
                            return@forEach
                        }
                    }
                    it.setHide(true)
                }
            }
        }
    }

    /**
     * Fills one attachment row from its pattern data and returns the same list it was given; if
     * the data is not a ZDPAttachmentListData or holds no attachment, every view is left as it
     * was.
     */
    fun bindAttachments(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>,
        size: Int? = null
    ): ArrayList<ZPlatformViewData> {
        val attachmentData = data.data as? ZDPAttachmentListData
        attachmentData?.attachmentData?.let { attachData ->
            val attachment = attachData.attachment ?: return@let
            items.forEach { viewData ->
                when (viewData.key) {
                    "zpAttachmentTitle", "attachmentName" -> viewData.setData(
                        attachment.name
                    )
                    "attachmentSize", "zpAttachmentSize" -> viewData.setData(
                        DeskCommonUtil.readableFileSize(attachment.size.toLong())
                    )
                    "zpCountLabel" -> viewData.setData(
                        if (size != null && size > 4) "+" + (size - 4) else null
                    )
                    "zpCountHolder" -> viewData.setHide(false)
                    "zpTickIcon" -> {
                        viewData.setBasicAccessibilityData(
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Accessibility_Selected
                            )
                        )
                        // The tick, the download icon and the progress view each match a different
                        // download state, so at most one of them is visible for a row.
                        viewData.setHide(attachmentData.attachmentStatus != DownloadState.DOWNLOADED)
                        viewData.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select)
                        )
                    }
                    "zpdownloadicon", "zpAttachmentDownloadIcon" -> {
                        viewData.setBasicAccessibilityData(
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Accessibility_Download
                            )
                        )
                        // The download icon appears only while the file is not yet fetched and
                        // downloading is enabled in settings.
                        viewData.setHide(
                            !(DeskCommonUtil.getInstance().isAttachmentDownloadEnabled() &&
                                    attachmentData.attachmentStatus == DownloadState.DOWNLOAD_NOT_STARTED)
                        )
                        viewData.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_download)
                        )
                    }
                    "zpAttachmentImage", "attachmentFileTypeImage", "attachmentImage" -> {
                        viewData.setBasicAccessibilityData(supportedAccessibilityAction = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        // Image files get both a type drawable and a remote URL, so the drawable
                        // stands in until the image loads; other files show only the drawable
                        // picked by extension.
                        if (deskCommonUtil.isImg(attachment.name)) {
                            var urlString: String? = getAttachmentImgURL(attachData)
                            // An unknown type code makes getAttachmentImgURL return an empty
                            // string, which is turned into null here so no load is attempted with
                            // an empty URL.
                            if (urlString.isNullOrEmpty()) {
                                urlString = null
                            }
                            viewData.setImageData(
                                null,
                                deskCommonUtil.getDrawable(
                                    context,
                                    getAttachmentResource(attachment.name)
                                ),
                                imgUrl = urlString
                            )
                        } else {
                            viewData.setImageData(
                                null,
                                deskCommonUtil.getDrawable(
                                    context,
                                    getAttachmentResource(attachment.name)
                                )
                            )

                        }
                    }
                    "zpProgressView" ->{
                        viewData.setHide(attachmentData.attachmentStatus != DownloadState.DOWNLOADING)
                    }
                }
            }
        }
        return items
    }

    /**
     * Wraps each attachment in list data for one parent: id1 is the parent (article, topic or
     * ticket), id2 the nested id (locale, comment or thread) or null, and attachType is the same
     * code downloadFile and getAttachmentImgURL use; a null list gives an empty result.
     */
    fun getAttachmentsData(
        attachments: List<ASAPAttachment>?,
        id1: String,
        id2: String?,
        attachType: Int,
        showNum: Boolean? = false,
        pattenKey: String? = null
    ): ArrayList<ZPlatformContentPatternData> {

        val contentList = ArrayList<ZPlatformContentPatternData>()
        attachments?.let {
            var i = 0
            attachments.forEach {
                val data = ZDPortalAttachmentData()
                data.attachment = it
                data.attachId = id1
                data.attachId2 = id2
                // Positions start at 0 and follow the input order, which is what
                // checkAndDownloadFile later hands back to its caller.
                data.attachPos = i ++
                data.type = attachType
                if (pattenKey == null) {
                    deskCommonUtil.isImg(it.name)
                }
                val attData = ZDPAttachmentListData(data)
                val zPlatformData =
                    ZPlatformContentPatternData(it.id, attData, pattenKey)
                contentList.add(zPlatformData)
            }
        }
        return contentList

    }

    /**
     * Builds the content URL on the portal domain; for type 4 with ids T, H and A it gives the
     * domain followed by portal/api/tickets/T/threads/H/attachments/A/content.
     */
    fun getAttachmentImgURL(attachmentData: ZDPortalAttachmentData?): String {
        var url = ZohoDeskAPIImpl.getDomainFromResponse(context) + "portal/api/"
        attachmentData?.let {
            val attachment = it.attachment
            val attachId = it.attachId
            val attachId2: String? = it.attachId2
            when(it.type) {
                // Type 1 places attachId2 in the locale segment, so for article attachments it
                // must hold a locale rather than a second record id.
                1 -> url += "kbArticles/${attachId}/locale/$attachId2/attachments/${attachment.id}/content"
                2 -> url += "communityTopics/${attachId}/attachments/${attachment.id}/content"
                3 -> url += "communityTopics/${attachId}/comments/$attachId2/attachments/${attachment.id}/content"
                4 -> url += "tickets/${attachId}/threads/$attachId2/attachments/${attachment.id}/content"
                5 -> url += "tickets/${attachId}/comments/$attachId2/attachments/${attachment.id}/content"
                6 -> url += "tickets/${attachId}/attachments/${attachment.id}/content"
                else -> url = ""
            }
            return url
        }
        return ""
    }

    /**
     * Picks an icon from the text after the last dot, compared in lower case; "report.final.PDF"
     * gives "pdf" and the PDF icon, and a name with no dot is compared whole.
     */
    fun getAttachmentResource(fileName: String): Int {
        if (!TextUtils.isEmpty(fileName)) {
            val indexOf = fileName.lastIndexOf('.')
            val substring = fileName.substring(indexOf + 1)
            when (substring.toLowerCase()) {
                "gif" -> return R.drawable.zdp_ic_attachment_type_gif
                "img", "exif", "png", "ico" -> return R.drawable.zdp_ic_attachment_type_jpg
                "jpeg", "jpg" -> return R.drawable.zdp_ic_attachment_type_jpg
                "bmp", "webp" -> return R.drawable.zdp_ic_attachment_type_bmp
                "tiff", "tif" -> return R.drawable.zdp_ic_attachment_type_tif
                "au", "aac", "aiff", "wav", "wma", "amr", "ogg", "mp3" -> return R.drawable.zdp_ic_attachment_type_mp3
                "dwg" -> return R.drawable.zdp_ic_attachment_type_dwg
                "doc", "docx" -> return R.drawable.zdp_ic_attachment_type_doc
                "wmv" -> return R.drawable.zdp_ic_attachment_type_mp4
                "svg" -> return R.drawable.zdp_ic_attachment_type_svg
                "avi" -> return R.drawable.zdp_ic_attachment_type_avi
                "html" -> return R.drawable.zdp_ic_attachment_type_html
                "rar", "raw", "zip" -> return R.drawable.zdp_ic_attachment_type_rar
                "ai" -> return R.drawable.zdp_ic_attachment_type_ai
                "exe" -> return R.drawable.zdp_ic_attachment_type_exe
                "txt" -> return R.drawable.zdp_ic_attachment_type_txt
                "m4v" -> return R.drawable.zdp_ic_attachment_type_mp4
                "mkv", "aaf", "3gp", "m4p", "mov", "webm", "mp4" -> return R.drawable.zdp_ic_attachment_type_mp4
                "fla" -> return R.drawable.zdp_ic_attachment_type_fla
                "c", "jsp", "php", "java", "xml" -> return R.drawable.zdp_ic_attachment_type_xml
                "mpg", "mpeg" -> return R.drawable.zdp_ic_attachment_type_mp4
                "ppt", "pptx" -> return R.drawable.zdp_ic_attachment_type_ppt
                "psd" -> return R.drawable.zdp_ic_attachment_type_psd
                "rtf", "swf" -> return R.drawable.zdp_ic_attachment_type_txt
                "pdf" -> return R.drawable.zdp_ic_attachment_type_pdf
                "js" -> return R.drawable.zdp_ic_attachment_type_json
                "json" -> return R.drawable.zdp_ic_attachment_type_json
                "xls", "xlsx" -> return R.drawable.zdp_ic_attachment_type_xls
                "sgml" -> return R.drawable.zdp_ic_attachment_type_txt
                "css" -> return R.drawable.zdp_ic_attachment_type_css
                "csv" -> return R.drawable.zdp_ic_attachment_type_xls
                "odp" -> return R.drawable.zdp_ic_attachment_type_fla
                "ods" -> return R.drawable.zdp_ic_attachment_type_xls
                "sxc" -> return R.drawable.zdp_ic_attachment_type_xls
            }
        }
        // Empty names and any extension not listed fall back to the generic icon.
        return R.drawable.zdp_ic_attachment_type_unknown
    }

    /**
     * Checks what the app's manifest requests, not whether the user has granted it; a missing
     * package or an empty permission list both give false.
     */
    fun isPermissionDeclared(context: Context, permission: String): Boolean {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val permissions = info.requestedPermissions
            return permissions != null && permissions.contains(permission)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Copies the attachment's identity into a bundle under fixed keys so another screen can
     * rebuild the request; a null attachment leaves the bundle unchanged.
     */
    fun checkAndAddToBundle(bundle: Bundle, attachmentData: ZDPortalAttachmentData?) {
        attachmentData?.let{
            bundle.putString("attachId", it.attachId)
            bundle.putString("attachId2", it.attachId2)
            bundle.putInt("attachType", it.type)
            bundle.putString("attachmentsList", it.attachmentsData)
            bundle.putInt("attachmentPos", it.attachPos)
        }
    }

    /**
     * Picks the API call from data.type using the same code table as getAttachmentImgURL; types 2
     * and 6 need no second id and ignore attachId2.
     */
    fun downloadFile(data: ZDPortalAttachmentData, onFailed: (ZDPortalException?) -> Unit = {}, onDownloaded: (Int) -> Unit) {
        val downloadedCallback = object : ZDPortalCallback.DownloadAttachmentCallback {
            override fun onAttachmentDownloaded(stream: InputStream?) {
                // The stream is written to the cache before onDownloaded runs, so a later
                // checkAndDownloadFile finds the file and skips the network.
                deskFileHandler.saveStreamToFile(
                    stream,
                    deskFileHandler.joinWithUnderscore(
                        data.attachment.id,
                        data.attachment.name
                    )
                )
                onDownloaded(data.attachPos)
            }

            override fun onException(exception: ZDPortalException?) {
                onFailed(exception)
            }
        }
        when (data.type) {
            1 -> ZDPortalKBAPI.downloadArticleAttachment(
                downloadedCallback,
                data.attachId,
                data.attachId2,
                data.attachment.id,
                null
            )
            2 -> ZDPortalCommunityAPI.downloadTopicAttachment(
                downloadedCallback,
                data.attachId,
                data.attachment.id,
                null
            )
            3 -> ZDPortalCommunityAPI.downloadTopicCommentAttachment(
                downloadedCallback,
                data.attachId,
                data.attachId2,
                data.attachment.id,
                null
            )
            4 -> ZDPortalTicketsAPI.downloadTicketThreadAttachment(
                downloadedCallback,
                data.attachId,
                data.attachId2,
                data.attachment.id,
                null
            )
            5 -> ZDPortalTicketsAPI.downloadTicketCommentAttachment(
                downloadedCallback,
                data.attachId,
                data.attachId2,
                data.attachment.id,
                null
            )
            6 -> ZDPortalTicketsAPI.downloadTicketAttachment(
                downloadedCallback,
                data.attachId,
                data.attachment.id,
                null
            )
        }
    }

    fun showToastForDownload(exception: ZDPortalException?){
        var msg = R.string.DeskPortal_Errormsg_server_error_general
        // Error code 101 is shown as a connection problem; any other code, or a null exception,
        // gets the general server error message.
        if (exception?.errorCode == 101) {
            msg = R.string.DeskPortal_errormsg_no_network_connection_toast
        }
        Toast.makeText(context,deskCommonUtil.getString(context, msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shared between calls to downloadAll and cleared at the start of each, so two overlapping
     * calls would share and overwrite the same path list.
     */
    val filesArray = ArrayList<String>()
    fun downloadAll(
        dataList: ArrayList<ZDPortalAttachmentData>,
        fileUri: Uri,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
    ) {
        // The group is entered once per attachment and left only from onDownloaded, so a download
        // that fails never leaves it.
        val dispatchGroup = ASAPDispatcherGroup()
        // Lets onFail run at most once per call even when several downloads fail.
        var noFailureOccurred =  true

        filesArray.clear()
        dataList.forEach {
            // Paths are collected before each download starts and in dataList order, so the shared
            // list matches the input order whatever order the downloads finish in.
            filesArray.add(deskFileHandler.getAttachmentFilePath(it.attachment.id, it.attachment.name))
            dispatchGroup.enter()
            // Toasts are turned off here because this method reports failure through onFail
            // itself.
            checkAndDownloadFile(
                it,
                false,
                onFailed = {
                    if (noFailureOccurred) {
                        onFail()
                        noFailureOccurred = false
                    }
                },
                onDownloaded = {
                    dispatchGroup.leave()
                }
            )
        }
        // Registered only after every item has entered the group, so the share step sees the full
        // path list.
        dispatchGroup.notify {
            deskCommonUtil.shareMultipleFiles(
                context,
                "",
                "",
                fileUri,
                filesArray,
                onSuccess
            )
        }
    }

    /**
     * Returns a path under the attachments directory named "JPEG_" plus the current time and
     * ".jpg"; only the directory is created here, and the file itself is left for the caller to
     * write.
     */
    fun createTempImage(): File {
        val timeStamp = SimpleDateFormat("yyyyMMd_HHmmss").format(Date())
        val imageFileName = "JPEG_$timeStamp.jpg"
        val hidePath = deskFileHandler.getAttachmentsDirPath()
        // mkdir makes a single directory level, so this relies on its parent already existing.
        if (!File(deskFileHandler.getAttachmentsDirPath()).exists())
            File(deskFileHandler.getAttachmentsDirPath()).mkdir()
        return File(hidePath, imageFileName)
    }



    /**
     * Serializes the attachment records found in the pattern data into a JSON array with Gson;
     * entries of any other type, or with no attachment data, are skipped, and an empty input gives
     * "[]".
     */
    fun parseAttachmentsFromPatternData(data: ArrayList<ZPlatformContentPatternData> ): String{
        val attachList = ArrayList<ZDPortalAttachmentData>()
        data.forEach {
            (it.data as? ZDPAttachmentListData)?.let { attachmentData ->
                attachmentData.attachmentData?.let {
                    attachList.add(it)
                }
            }
        }
        return Gson().toJson(attachList)
    }

}
