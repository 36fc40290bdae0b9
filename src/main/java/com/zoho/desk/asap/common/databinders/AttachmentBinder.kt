/*
 * Backs an attachment list screen, keeping attachment entries in an insertion-ordered map keyed by
 * attachment id and building one row per entry. Files arrive through onResultData from picker
 * results (one data uri, or clip data of up to 10 items) and from the camera file.
 * resolveAttachment turns each into an Attachment, and addAttachments inserts it into the UI and
 * reports it to the caller via setResult under RESULT_ATTACHMENTS. Upload status arrives as
 * RESOLVE_ATTACHMENT_REQ results, which update stored patterns and the per-row progress views
 * captured while binding. initialize must run first, since it loads the size limit, the existing
 * attachments and the permission list.
 */
package com.zoho.desk.asap.common.databinders

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.Attachment
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType.listItem
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

/**
 * State in the fields below lives across the overridden hooks, so the binding methods read values
 * that initialize, onResultData and the permission callbacks stored earlier.
 */
class AttachmentBinder(context: Context) : ZDPortalListBinder(context) {

    companion object {
        @JvmStatic
        fun createAttachmentPattern(attachment: Attachment): ZPlatformContentPatternData {
            // The pattern's unique id is the attachment id, which is also the key in
            // attachmentPatterns, so later updates and removals find the same entry. Failed
            // uploads get the error pattern and all others the upload pattern.
            return ZPlatformContentPatternData(attachment.id, attachment, if (attachment.isUploadFailed) "zpErrorAttachmentPattern" else "zpUpLoadAttachmentPattern")
        }

        /**
         * Bundle keys read in initialize.
         */
        private const val ARG_FILE_SIZE = "fileSize"
        private const val ARG_EXISTING_ATTACHMENTS = "existingAttachments"
        private val RES_STR_FIELD_ATTACHMENTS = R.string.DeskPortal_Label_form_attachments
        const val RES_LABEL_DONE = "zpDoneLabel"
        const val RES_BTN_DONE = "zpDone"
        const val RES_CAM_ICON_VIEW = "zpAssertCollectionView"
        const val RES_ATTACHMENT_ACTIONS_LIST = "zpAssertActionsCollectionView"
        /**
         * Result key for the caller. Its bundle holds either an ADD_ATTACHMENT list or a single
         * REMOVE_ATTACHMENT entry.
         */
        const val RESULT_ATTACHMENTS = "ResultAttachments"
        const val ADD_ATTACHMENT = "AddAttachment"
        const val REMOVE_ATTACHMENT = "RemoveAttachment"
        /**
         * Subscribed in initialize. Results carry RES_ATTACHMENT_DATA and may set
         * isUpdateProgressOnly.
         */
        const val RESOLVE_ATTACHMENT_REQ = "uploadAttachmentStatus"
        const val RES_SCREEN_TITLE = "zpscreentitle"
        /**
         * Serves as the doPerform action key, the alert dialog request key and the getBundle key
         * for alert strings.
         */
        const val RES_ATTCHMENT_REMOVE_REQUEST = "deleteAttachment"
        const val RES_ATTACHMENT_DATA = "attachData"
        val RES_OPTIONS_DELETE = R.string.DeskPortal_Options_delete

        const val RES_ATTACHED_FILE_NAME = "attachedFileName"
        const val RES_ATTACHED_FILE_REMOVE_ICON = "attachedFileRemoveIcon"
        const val RES_ATTACHED_IMAGE = "attachedImageView"
        const val RES_ATTACHMENT_INFO_ICON = "zpInfoIcon"
        const val RES_ATTACHMENT_MAX_SIZE_LABEL = "zpMaxAttachmentInfoLabel"
        val RES_ATTACHMENT_MAX_SIZE_STR_ID = R.string.DeskPortal_Label_maximum_attachment_limit
        const val RES_ATTACHMENT_ERROR_TEXT = "attachedFileErrorMsgLabel"
        const val RES_ATTACHMENT_RETRY_ICON = "zpRetryIcon"
        const val RES_PROGRESS_VIEW = "zpProgressView"
        val ZPAttachmentErrorDrawableDS = R.drawable.zdp_ic_action_retry
        val ZPAttachmentRemoveDrawableDS = R.drawable.zdp_ic_action_delete
        /**
         * Request keys matched in onResultData for picker and camera results.
         */
        private const val PHOTO_RESULT_CODE = "Photo"
        private const val CAMERA_RESULT_CODE = "Camera"
        private const val FILES_RESULT_CODE = "Files"
    }

    /**
     * Set from RESOLVE_ATTACHMENT_REQ results. bindListItem compares it with "No Network
     * connection" to choose the error text and to show the retry icon.
     */
    private var currentModule: String? = null

    /**
     * Captured in bindTopNavigation. Until then updateAttachmentLabel does nothing.
     */
    private var titleData : ZPlatformViewData? = null

    /**
     * Three states. Null means undecided, and initialize checks permissions only while it is null.
     * setupRecentImages sets it to true, and a denied storage request sets it to false.
     */
    private var storagePermissionGranted: Boolean? = null
    /**
     * From Android 13 (TIRAMISU) on, image access uses READ_MEDIA_IMAGES instead of external
     * storage read.
     */
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    private val cameraPermission = Manifest.permission.CAMERA

    /**
     * Captured in bindBottomNavigation for RES_CAM_ICON_VIEW, so setupRecentImages can later
     * unhide it and attach its binder.
     */
    var recentImagesView : ZPlatformViewData? = null
    private var recentImagesBinder : RecentImagesBinder? = null
    /**
     * Replaced in initialize when there is no saved state. setupRecentImages passes this list to
     * RecentImagesBinder, and removeAttachment removes entries from it.
     */
    private var attachments = ArrayList<Attachment>()
    /**
     * Insertion order keeps rows in the order they were added. Its size drives the title count,
     * the 50-entry limit and the no-data case.
     */
    private val attachmentPatterns = LinkedHashMap<String, ZPlatformContentPatternData>()
    /**
     * Read when the camera result arrives. If it is null at that point, nothing is added.
     */
    var cameraFile : File? = null

    /**
     * Filled in initialize, holding only permissions the app declares.
     */
    private val permissionsToRequest = arrayListOf<String>()

    /**
     * Stays true unless a result explicitly reports the camera permission as denied.
     */
    private var cameraPermissionGranted = true

    private val httpScheme = "http"

    /**
     * Progress view per attachment id, recorded when a row is bound, so progress results update
     * only that view.
     */
    private val progressViews = HashMap<String, ZPlatformViewData>()

    /**
     * Defaults to 20,000,000 bytes. A non-null init bundle without the key yields 0 from getLong,
     * and then any file larger than 0 bytes counts as exceeding.
     */
    private var maxFileSize: Long = 20000000L

    /**
     * The count shown is attachmentPatterns.size, so oversized and failed entries count too.
     * bindTopNavigation passes false because the view is being bound at that moment.
     */
    fun updateAttachmentLabel(updateUi: Boolean) {
        titleData?.let {
            getDeskCommonUtil().run {
                it.setData(getString(getContext(), RES_STR_FIELD_ATTACHMENTS, RES_STR_FIELD_ATTACHMENTS, R.string.DeskPortal_Label_attachments, attachmentPatterns.size.toString()))
            }
            if (updateUi) { getUiHandler()?.updateSegmentItemUI(topNavigationBar, it) }
        }
    }

    /**
     * Returns null for a null uri, a missing file, a null cursor or any exception. "file" uris are
     * measured on disk. Other schemes are queried through the content resolver for display name
     * and size.
     */
    fun resolveAttachment(context: Context, uri: Uri?): Attachment? {
        uri ?: return null
        if (uri.scheme == "file") {
            uri.path?.let {
                val file = File(it)
                if (file.exists()) {
                    val size = file.length()
                    val fileName = file.name
                    // Both flags come from the same size check, so an oversized file starts out
                    // failed and gets the error pattern. For example, with a 20,000,000 limit a
                    // 25,000,000-byte file sets both to true.
                    return Attachment(it, size, fileName, isFileSizeExceeded = isFileSizeExceeded(size), isUploadFailed = isFileSizeExceeded(size))
                }
            }
        } else {
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            val attachment = Attachment()
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                // A null cursor, or any exception, returns null, so callers add no entry.
                if (cursor == null) return null
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                val attachedFile = attachment.apply {
                    // The result of moveToFirst is not checked. An empty cursor makes getLong
                    // throw, and the method returns null.
                    cursor.moveToFirst()
                    this.uri = uri
                    size = cursor.getLong(sizeIndex)
                    name = cursor.getString(nameIndex)
                    isFileSizeExceeded = this@AttachmentBinder.isFileSizeExceeded(size)
                    isUploadFailed = this@AttachmentBinder.isFileSizeExceeded(size)
                    // A random id means picking the same uri twice yields two separate map
                    // entries.
                    id = UUID.randomUUID().toString()
                }
                return attachedFile
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }
            // Reached only after an exception has been swallowed.
            return null
        }
        return null
    }

    /**
     * Drops the entry from the recent-images binder, the UI, the map and the list, then updates
     * the title count. When the map empties, the refresh makes getZPlatformListData return the
     * no-data placeholder.
     */
    fun removeAttachment(attachment: ZPlatformContentPatternData) {
        val removedAttachment = (attachment.data as Attachment)
        if (recentImagesBinder != null) {
            recentImagesBinder?.removeAttachment(removedAttachment)
        }
        getUiHandler()?.removeData(attachment)
        attachmentPatterns.remove(attachment.uniqueId)
        attachments.remove(removedAttachment)
        updateAttachmentLabel(true)
        if (attachmentPatterns.size == 0) getUiHandler()?.refresh()
    }

    override fun downloadImage(imageUrl: String, callback: (Any?, String) -> Unit) {
        // The check ignores case, so "https" urls also download. Any other string, such as a local
        // path, gets a null image at once, with the string passed back as the key.
        if (imageUrl.startsWith(httpScheme, true)) super.downloadImage(imageUrl, callback) else callback(null, imageUrl)
    }

    /**
     * On a non-retry call, oversized entries are shown and stored but not reported to the caller,
     * and they bypass the 50-entry check. For example, with 49 entries stored and three valid
     * picks, the first is added and the second triggers the toast. That return skips the label
     * update and setResult, so nothing from the batch is reported.
     */
    fun addAttachments(attachments: ArrayList<ZPlatformContentPatternData>, isRetry: Boolean) {
        val resultBundle = Bundle()
        val addedAttachments = ArrayList<Attachment>()
        var attachment : Attachment?
        if (!isRetry) {
            for (contentPatternData in attachments) {
                attachment = contentPatternData.data as Attachment
                if (attachment.isFileSizeExceeded) {
                    getUiHandler()?.insertData(contentPatternData)
                    attachmentPatterns[attachment.id] = contentPatternData
                    continue
                }
                if (attachmentPatterns.size >= 50) {
                    getUiHandler()?.showToast(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Errormsg_upload_attachment_general))
                    recentImagesBinder?.removeAttachment(attachment)
                    return
                }
                // The first real entry refreshes the list so the no-data placeholder goes away
                // before insertion.
                if (attachmentPatterns.size == 0) getUiHandler()?.refresh()
                attachmentPatterns[attachment.id] = contentPatternData
                getUiHandler()?.insertData(contentPatternData)
                addedAttachments.add(attachment)
            }
            updateAttachmentLabel(true)
        } else {
            // A retry uses only the first element. It updates the existing row instead of
            // inserting one and reports the attachment again under ADD_ATTACHMENT.
            attachment = (attachments[0].data as Attachment)
            addedAttachments.add(attachment)
            getUiHandler()?.updateData(attachments.first())
        }
        // setResult runs even when the list is empty, for example when every picked file was
        // oversized.
        resultBundle.putParcelableArrayList(ADD_ATTACHMENT, addedAttachments)
        getNavHandler()?.setResult(RESULT_ATTACHMENTS, resultBundle)
    }

    /**
     * The comparison is strict, so a size equal to maxFileSize is allowed.
     */
    fun isFileSizeExceeded(size: Long) : Boolean {
        return size > maxFileSize
    }

    /**
     * Sets storagePermissionGranted to true, so a later bindBottomNavigation also attaches the
     * binder if recentImagesView was not yet captured here.
     */
    fun setupRecentImages() {
        storagePermissionGranted = true
        recentImagesBinder = RecentImagesBinder(context, attachments, BinderActionHandler(this, 6))
        recentImagesView?.let {
            it.hide = false
            getUiHandler()?.updateSegmentItemUI(bottomNavigationBar, it.setListDataBridge(recentImagesBinder!!))
        }
    }

    /**
     * Only the remove request gets the alert title and delete button label added for the dialog
     * screen.
     */
    override fun getBundle(key: String): Bundle {
        val bundle = super.getBundle(key)
        if (key == RES_ATTCHMENT_REMOVE_REQUEST) {
            bundle.putString("alertTitle", getDeskCommonUtil().getString(getContext(),
                R.string.DeskPortal_Attachment_remove_Title
            ))
            bundle.putString("alertPositiveButton", getDeskCommonUtil().getString(getContext(), RES_OPTIONS_DELETE))
        }
        return bundle
    }

    /**
     * Ignores offset and pagination and returns every entry at once. An empty map yields a single
     * zpNoDataPattern placeholder, which bindListItem renders as the no-data state.
     */
    override fun getZPlatformListData(success: (List<ZPlatformContentPatternData>) -> Unit, failure: (List<ZPlatformContentPatternData>) -> Unit, offset: String?, isFromPagePagination: Boolean) {
        if (attachmentPatterns.size > 0) {
            success.invoke(attachmentPatterns.values.toCollection(ArrayList()))
        } else {
            setNoDataErrorImg(R.drawable.zdp_ic_attachment)
            setNoDataErrorImgDark(R.drawable.zdp_ic_attachment_night)
            setNoDataErrorHeaderRes(R.string.DeskPortal_Nodatamsg_tickets_attachments)
            setNoDataErrorDescRes("")
            success.invoke(arrayListOf(ZPlatformContentPatternData("", pattern = "zpNoDataPattern")))
        }
    }

    /**
     * super.initialize runs first so the UI and navigation handlers exist before getUiHandler and
     * getNavHandler are used below. Permissions are checked only while storagePermissionGranted is
     * still null.
     */
    override fun initialize(
        bundle: Bundle?,
        success: () -> Unit,
        failure: (List<ZPlatformContentPatternData>) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, success, failure, uiHandler, navHandler)
        setScreenTitle(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Label_attachments))
        if (getAttachmentUtil().isPermissionDeclared(getContext(), storagePermission)) permissionsToRequest.add(storagePermission)
        if (getAttachmentUtil().isPermissionDeclared(getContext(), cameraPermission)) permissionsToRequest.add(cameraPermission)
        bundle?.let { maxFileSize = it.getLong(ARG_FILE_SIZE) }
        if (getUiHandler()?.getSavedInstanceState() == null) {
            // Without saved state the bundle must contain ARG_EXISTING_ATTACHMENTS. A null bundle
            // or a missing list makes the non-null assertion throw.
            attachments = bundle?.getParcelableArrayList<Attachment>(ARG_EXISTING_ATTACHMENTS)!!
            attachments.forEach { attachment ->
                attachmentPatterns[attachment.id] = createAttachmentPattern(attachment)
            }
        }
        uiHandler.renderSegmentUI(topNavigationBar)
        uiHandler.renderSegmentUI(floatingHeader)
        uiHandler.renderSegmentUI(listItem)
        uiHandler.renderSegmentUI(bottomNavigationBar)
        if (storagePermissionGranted == null) uiHandler.checkPermissions(permissionsToRequest.toTypedArray())
        getNavHandler()?.subscribeForResult(RESOLVE_ATTACHMENT_REQ)
        success.invoke()
    }

    /**
     * All picker branches funnel into addAttachments with isRetry false, and each resolved file
     * becomes its own pattern.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when (requestKey) {
            PHOTO_RESULT_CODE, FILES_RESULT_CODE -> {
                bundle?.let {
                    val resultIntent = it.getParcelable<Intent>("ZPlatformResultIntent")?.apply {
                        val clipData = clipData
                        if (clipData != null) {
                            // The return sits inside an inline apply block, so it leaves
                            // onResultData completely. For example, 11 selected items add nothing
                            // and only show the toast.
                            if (clipData.itemCount > 10) {
                                getUiHandler()?.showToast(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Toastmsg_maximum_attachment_selection_limit))
                                return
                            }
                            val attachmentList = arrayListOf<ZPlatformContentPatternData>()
                            for (i in 0 until clipData.itemCount) {
                                // Items that resolveAttachment cannot resolve are skipped without
                                // notice.
                                clipData.getItemAt(i).uri.let { uri ->
                                    resolveAttachment(context, uri)?.let { attachmentList.add(createAttachmentPattern(it)) }
                                }
                            }
                            addAttachments(attachmentList, false)
                        }
                        // A single selection comes through the intent's data uri instead of clip
                        // data.
                        if (clipData == null) this.data?.let { resolveAttachment(context, it)?.let { attachment ->
                            addAttachments(arrayListOf(createAttachmentPattern(attachment)), false) } }
                    }
                }
            }
            CAMERA_RESULT_CODE -> {
                cameraFile?.let {
                    // The camera file has no uri, so its row image is chosen from the name alone
                    // unless a bitmap is set elsewhere.
                    val attachment = Attachment(name = it.name,path = it.path, size = it.length(), isFileSizeExceeded = isFileSizeExceeded(it.length()),isUploadFailed = isFileSizeExceeded(it.length()))
                    attachment.id = UUID.randomUUID().toString()
                    addAttachments(arrayListOf(createAttachmentPattern(attachment)), false)
                }
            }
            // The stored pattern is replaced by a fresh one, and an id not yet in the map gets
            // added. Progress-only updates touch just the captured progress view for that id and
            // skip the row if none was captured. Full updates also store currentModule and redraw
            // the whole row.
            RESOLVE_ATTACHMENT_REQ -> {
                bundle?.let {
                    it.getParcelable<Attachment>(RES_ATTACHMENT_DATA)?.let { attachment ->
                        val attachmentPattern = createAttachmentPattern(attachment)
                        attachmentPatterns[attachment.id] = attachmentPattern
                        if (it.getBoolean("isUpdateProgressOnly")) {
                            progressViews[attachment.id]?.let { progressView ->
                                progressView.setData(progress = attachment.progress.toInt())
                                // The progress view hides once the attachment reports it has been
                                // uploaded.
                                progressView.hide = attachment.isUploaded
                                uiHandler?.updateData(attachmentPattern, progressView)
                            }
                        } else {
                            currentModule = it.getString("currentModule")
                            uiHandler?.updateData(attachmentPattern)
                        }
                    }
                }
            }
            // Only the "zdp_alert_ok" answer removes the attachment and reports it under
            // REMOVE_ATTACHMENT. Any other answer leaves the entry unchanged.
            RES_ATTCHMENT_REMOVE_REQUEST -> {
                bundle?.let {
                    val isActionPositive = it.getString("alertRes")
                    if (isActionPositive == "zdp_alert_ok") {
                        it.getParcelable<Attachment>("removedAttachment")?.let { attachment ->
                            removeAttachment(ZPlatformContentPatternData(attachment.id, attachment))
                            val resultBundle = Bundle()
                            resultBundle.putParcelable(REMOVE_ATTACHMENT, attachment)
                            getNavHandler()?.setResult(RESULT_ATTACHMENTS, resultBundle)
                        }
                    }
                }
            }
        }
    }

    /**
     * recentImagesView is kept even while hidden, so setupRecentImages can show it later. Recent
     * images are attached only when the binder exists and storage permission is true.
     */
    override fun bindBottomNavigation(viewsData: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(viewsData)
        viewsData.forEach {
            if (it.key == RES_CAM_ICON_VIEW) {
                if (recentImagesBinder != null && storagePermissionGranted == true) {
                    it.hide = false
                    it.setListDataBridge(recentImagesBinder!!)
                }
                recentImagesView = it
            } else if (it.key == RES_ATTACHMENT_ACTIONS_LIST) {
                it.setListDataBridge(AttachmentActionBinder(context, AttachmentActionCallback(this)))
            }
        }
        return viewsData
    }

    /**
     * Binds the header item: the maximum-size label text and a decorative info icon hidden from
     * accessibility.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        viewsData: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        for (viewData in viewsData) {
            when (viewData.key) {
                RES_ATTACHMENT_MAX_SIZE_LABEL -> viewData.setData(getDeskCommonUtil().getString(getContext(),
                    RES_ATTACHMENT_MAX_SIZE_STR_ID))
                RES_ATTACHMENT_INFO_ICON -> {
                    viewData.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    viewData.setImageData(drawable = getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_field_info))
                }
            }
        }
        return viewsData
    }

    /**
     * Branches that configure their view directly end with continue. Only the file name and the
     * error text reach setData.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        viewsData: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        if (data.patternKey == "zpNoDataPattern") return super.bindDataError(ZPlatformUIProtoConstants.ZPUIStateType.noData, viewsData)
        val attachment = data.data as Attachment
        for (viewData in viewsData) {
            val value = when (viewData.key) {
                RES_ATTACHED_FILE_NAME -> attachment.name
                RES_ATTACHED_FILE_REMOVE_ICON -> {
                    val accessibilityLabel = getDeskCommonUtil().getString(getContext(), RES_OPTIONS_DELETE)
                    viewData.setBasicAccessibilityData(accessibilityLabel, null, null)
                    val imageDrawable = getDeskCommonUtil().getDrawable(context, ZPAttachmentRemoveDrawableDS)
                    viewData.setImageData(drawable = imageDrawable)
                    continue
                }
                RES_ATTACHED_IMAGE -> {
                    viewData.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    // Non-image files show their type icon; images are loaded from url, uri or bitmap with the icon as placeholder
                    if (!getDeskCommonUtil().isImg(attachment.name)) viewData.setImageData(drawable = getDeskCommonUtil().getDrawable(context, getAttachmentUtil().getAttachmentResource(attachment.name)))
                    else if (attachment.url.isNotEmpty()) viewData.setImageData(null, getDeskCommonUtil().getDrawable(context, getAttachmentUtil().getAttachmentResource(attachment.name)), attachment.url)
                    else if (attachment.uri != null) viewData.setImageData(null, getDeskCommonUtil().getDrawable(context, getAttachmentUtil().getAttachmentResource(attachment.name)), null, attachment.uri)
                    else if (attachment.bitmap != null) viewData.setImageData(null, getDeskCommonUtil().getDrawable(context, getAttachmentUtil().getAttachmentResource(attachment.name)), null, attachment.bitmap)
                    continue
                }
                RES_ATTACHMENT_ERROR_TEXT -> {
                    // The error text is hidden unless the upload failed or the file is too large.
                    // The no-network message wins when currentModule matches. Otherwise a failed
                    // oversized file shows the size message, and any other case shows the generic
                    // upload-fail text.
                    viewData.hide = !attachment.isUploadFailed && !attachment.isFileSizeExceeded
                    getDeskCommonUtil().getString(getContext(), if (attachment.isUploadFailed && currentModule == "No Network connection") R.string.DeskPortal_Error_message_noInternet
                    else if (attachment.isUploadFailed && attachment.isFileSizeExceeded) R.string.DeskPortal_Errormsg_upload_attachment_size
                    else R.string.DeskPortal_Attachment_uploadFail)
                }
                RES_ATTACHMENT_RETRY_ICON -> {
                    val accessibilityLabel = getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Retry)
                    viewData.setBasicAccessibilityData(accessibilityLabel, null, null)
                    // The retry icon shows only when currentModule equals "No Network connection".
                    viewData.hide = currentModule != "No Network connection"
                    val imageDrawable = getDeskCommonUtil().getDrawable(context, ZPAttachmentErrorDrawableDS)
                    viewData.setImageData(drawable = imageDrawable)
                    continue
                }
                RES_PROGRESS_VIEW -> {
                    // Overwritten on every bind, so progress results reach the view bound most
                    // recently for that id.
                    progressViews[attachment.id] = viewData
                    viewData.setData(progress = attachment.progress.toInt())
                    // Also hidden for negative progress, for example -1.
                    viewData.hide = attachment.isUploaded || attachment.isUploadFailed || attachment.isFileSizeExceeded || attachment.progress.toInt() < 0
                    continue
                }
                else -> continue
            }
            viewData.setData(value)
        }
        return viewsData
    }

    /**
     * Keeps the title view so updateAttachmentLabel can refresh it later, and fills in the done
     * label.
     */
    override fun bindTopNavigation(viewsData: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(viewsData)
        viewsData.forEach {
            when (it.key) {
                RES_LABEL_DONE -> it.setData(getDeskCommonUtil().getString(getContext(),
                    R.string.DeskPortal_Options_done))
                RES_SCREEN_TITLE -> {
                    titleData = it
                    updateAttachmentLabel(false)
                }
            }
        }
        return viewsData
    }

    /**
     * Retry resets the pattern and failure flag, then takes the retry path of addAttachments. A
     * remove request on a failed upload deletes it at once, with no dialog and no
     * REMOVE_ATTACHMENT result. Other removals open the alert dialog, whose answer comes back
     * through onResultData under the same key.
     */
    override fun doPerform(key: String, patternData: ZPlatformPatternData?) {
        super.doPerform(key, patternData)
        when (key) {
            RES_BTN_DONE -> getNavHandler()?.onBackPressed()
            "zpRetry" -> { val data = patternData as ZPlatformContentPatternData
            data.patternKey = "zpUpLoadAttachmentPattern"
            (data.data as Attachment).isUploadFailed = false
            addAttachments(arrayListOf(data), true) }
            RES_ATTCHMENT_REMOVE_REQUEST -> {
                (patternData as ZPlatformContentPatternData?)?.let {
                    val attachment = it.data as Attachment
                    if (attachment.isUploadFailed) {
                        removeAttachment(it)
                        return
                    }
                    getBundle(RES_ATTCHMENT_REMOVE_REQUEST).apply {
                        putParcelable("removedAttachment", attachment)
                    }.also { bundle -> getNavHandler()?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(RES_ATTCHMENT_REMOVE_REQUEST).add().passOn().setNavigationKey("asapAlertDialogScreen").passData(bundle).build()) }
                }
            }
        }
    }

    override fun onCheckPermissionsResult(results: List<ZPlatformPermissionResult>) {
        super.onCheckPermissionsResult(results)
        // Every permission not yet granted is requested. A camera permission missing from the
        // results leaves cameraPermissionGranted true.
        val permissionsToRequest = results.filter { !it.permissionGranted }.map { it.permission }
        cameraPermissionGranted = if (results.find { it.permission == cameraPermission }?.permissionGranted == false) false else true
        if (permissionsToRequest.isNotEmpty()) getUiHandler()?.requestPermissions(permissionsToRequest.toTypedArray())
        // Recent images are set up right away when storage is already granted or was never
        // declared, since in both cases it is absent from the denied list.
        if (!permissionsToRequest.contains(storagePermission)) setupRecentImages()
    }

    override fun onRequestPermissionsResult(result: List<ZPlatformPermissionResult>) {
        super.onRequestPermissionsResult(result)
        // A denied storage permission sets the flag to false, so bindBottomNavigation never shows
        // recent images afterwards.
        if (result.any { it.permission == storagePermission && it.permissionGranted }) setupRecentImages() else storagePermissionGranted = false
        cameraPermissionGranted = if (result.find { it.permission == cameraPermission }?.permissionGranted == false) false else true
    }
}
