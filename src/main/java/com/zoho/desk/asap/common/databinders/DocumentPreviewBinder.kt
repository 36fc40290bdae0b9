/*
 * Binds one document attachment's preview card: a progress bar and a view button whose visibility
 * is kept opposite, a file-type icon and a view label. Tapping the button opens the document
 * viewer at once when the file is already on disk. Otherwise it marks a download as running, hands
 * the attachment id to the parent screen and leaves previewRequested set, so that onStatusChanged
 * opens the viewer when the status reports "downloaded". bindItems must run before setDownloading,
 * because bindItems is what assigns the progress and button view data.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.DeskFileHandler
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType

import java.io.File
import java.util.ArrayList

import unnamed.BaseFileProvider
import unnamed.BinderCallback
import unnamed.TwoArgFunction
import unnamed.UrlImageData

class DocumentPreviewBinder(
    context: Context,
    screenId: String?,
    offset: Int,
    callaback: BinderCallback?
) : AttachmentPreviewBaseBinder(context, screenId, offset, callaback) {

    /**
     * Assigned only in bindItems when the "documentPreviewButton" item is bound; reading it before
     * that throws, because it is lateinit.
     */
    lateinit var buttonData: ZPlatformViewData
    /**
     * True between a preview tap that needs a download and the "downloaded" status that completes
     * it; it decides whether a finished download opens the viewer.
     */
    private var previewRequested = false

    override fun onStatusChanged(status: String?) {

        if (previewRequested && "downloaded" == status) {
            // Cleared before navigating, so a repeated "downloaded" status does not open the
            // viewer a second time.
            previewRequested = false
            val documentInfo = buildDocumentPreview()

            documentInfo?.let {
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData().setNavigationKey("startDocumentViewer")
                        .passOn()
                        .setDocumentPreviewData(it.first, it.second).build()
                )
            }
        }
    }

    override fun setDownloading(isDownloading: Boolean) {

        downloading = isDownloading
        // The progress bar and the button always take opposite visibility, and each is pushed to
        // the UI handler as a container segment update.
        progressView.setHide(!isDownloading)

        getUiHandler()?.updateSegmentItemUI(ZPSegmentType.container, progressView)

        buttonData.setHide(isDownloading)
        getUiHandler()?.updateSegmentItemUI(ZPSegmentType.container, buttonData)
    }

    override fun bindItems(
        pattern: ZPlatformContentPatternData,
        data: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        for (d in data) {

            when (d.key) {
                "documentPreviewProgressBar" -> {
                    // Visibility comes from the inherited downloading flag, so a rebind during a
                    // download keeps the bar showing.
                    d.setHide(!downloading)
                    progressView = d
                }

                "documentPreviewButton" -> {
                    d.setHide(downloading)
                    buttonData = d
                }

                "attachmentFileTypeImage" -> {
                    d.setBasicAccessibilityData(status = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)

                    // The icon resource is chosen from the attachment file name; with no
                    // attachment the image is null.
                    val image = attachmentData?.attachment?.let {
                        deskCommonUtil.getDrawable(context, attachmentUtil.getAttachmentResource(it.name))
                    }

                    d.setImageData(image = image)
                }

                "documentActionView" -> {
                    d.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_view))

                    // Hidden when attachment downloads are disabled, matching the check in
                    // doPerform that ignores the click in that case.
                    d.setHide(!DeskCommonUtil.getInstance().isAttachmentDownloadEnabled)
                }
            }
        }
        return data
    }

    /**
     * Returns a content URI for the file under filesDir/zoho_desk_asap_attachments, named from the
     * id and name through DeskFileHandler.joinWithUnderscore, with the authority packageName +
     * FILE_AUTHORITY. The URI is paired with a type derived from the name, and the result is null
     * when there is no attachment.
     */
    private fun buildDocumentPreview(): Pair<Uri, String?>? {

        return attachmentData?.attachment?.let {

            val uri = BaseFileProvider.getUriForFile(
                context,
                context.packageName + ZDPAttachmentUtil.FILE_AUTHORITY,
                File(
                    context.filesDir.toString() + File.separator + "zoho_desk_asap_attachments" + File.separator +
                            DeskFileHandler.joinWithUnderscore(it.id, it.name)
                )
            )
            Pair(uri, deskCommonUtil.getAttachmentType(it.name))
        }
    }

    override fun doPerform(actionId: String, pattern: ZPlatformPatternData?) {
        super.doPerform(actionId, pattern)

        if("documentPreviewClick" == actionId && DeskCommonUtil.getInstance().isAttachmentDownloadEnabled) {

            // Set before the attachment null check, so the flag stays true even when the method
            // returns early.
            previewRequested = true

            val attachment = attachmentData?.attachment ?: return

            // The on-disk check uses the path from deskFileHandler.getAttachmentFilePath; when no
            // file is there, a download is requested instead of opening the viewer.
            if (!deskFileHandler
                    .getAttachmentFilePath(attachment.id, attachment.name)
                    .let { File(it).exists() }) {
                attachmentData?.let {
                    setDownloading(true)
                    // The parent receives the attachment id with an empty bundle; in this path the
                    // viewer opens later only through onStatusChanged.
                    getNavHandler()?.setParentResult(it.attachment.id, Bundle())
                }
            } else {

                val documentInfo = buildDocumentPreview()

                documentInfo?.let {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData()
                            .setNavigationKey("startDocumentViewer")
                            .setDocumentPreviewData(it.first, it.second).build()
                    )

                }
            }
        }
    }

    override fun downloadImage(url: String, onResult: TwoArgFunction) {
        // Passes the URL on unresolved, wrapped in UrlImageData, with a null error.
        onResult.invoke(UrlImageData(url), null)
    }

    override fun retryAction() {
        super.retryAction()
        // Only the field is set here, not setDownloading, so this call does not update the
        // progress and button views.
        if(previewRequested) {
            downloading = true
        }
        attachmentData?.attachment?.id?.let {
            // isPreviewAction tells the parent whether the retried download came from a preview
            // tap.
            getNavHandler()?.setParentResult(it, Bundle().apply {
                putBoolean("isRetry", true)
                putBoolean("isPreviewAction", previewRequested)
            })
        }
    }
}
