/*
 * Binds one attachment preview item: it shows either the attachment image or a progress bar,
 * depending on the inherited downloading flag. bindItems caches the attachment data and captures
 * the image and progress views, and setDownloading then flips their visibility and pushes both to
 * the container segment. retryAction reports a retry to the parent screen, keyed by the cached
 * attachment's id.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import unnamed.fl4

internal class AttachmentPreviewBinder(
    context: Context,
    key: String,
    position: Int,
    nav: fl4
) : AttachmentPreviewBaseBinder(context, key, position, nav) {

    /**
     * Assigned only in bindItems, so setDownloading must not run before the first bind or this
     * lateinit access throws.
     */
    lateinit var imageData: ZPlatformViewData

    private var previewData: ZDPortalAttachmentData? = null


    /**
     * Keeps the two views mutually exclusive: while downloading, the progress bar shows and the
     * image hides, and the reverse once it ends.
     */
    override fun setDownloading(isDownloading: Boolean) {
        downloading = isDownloading
        progressView.hide = !downloading
        uiHandler?.updateSegmentItemUI(ZPSegmentType.container, progressView)
        imageData.hide = downloading
        uiHandler?.updateSegmentItemUI(ZPSegmentType.container, imageData)
    }

    override fun bindItems(
        contents: ZPlatformContentPatternData,
        viewDataList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The cast throws ClassCastException if the content data is any other type.
        val data = (contents.data as ZDPortalAttachmentData)
        previewData = data
        viewDataList.forEach {
            when (it.key) {
                "attachmentImage" -> {
                    it.setBasicAccessibilityData(
                        accessibilityState = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    it.hide = downloading
                    imageData = it
                    val attachment = data.attachment
                    val drawable = attachmentUtil.getAttachmentResource(attachment.name)
                    // Only image attachments get a URL; any other file shows just the type icon
                    // from getAttachmentResource.
                    val attachmentImgURL = if (deskCommonUtil.isImg(attachment.name))
                        attachmentUtil.getAttachmentImgURL(data) else null
                    it.setImageData(
                        imageIcon = deskCommonUtil.getDrawable(context, drawable),
                        imgUrl = attachmentImgURL
                    )
                }
                "documentPreviewProgressBar" -> {
                    it.hide = !downloading
                    progressView = it
                }
            }

        }
        return viewDataList
    }


    /**
     * Does nothing when no item has been bound yet, when the attachment has no id, or when there
     * is no navHandler; otherwise the parent gets a Bundle with isRetry set to true.
     */
    override fun retryAction() {
        super.retryAction()
        previewData?.attachment?.id?.let { id ->
            navHandler?.let { handler ->
                val res = Bundle()
                res.putBoolean("isRetry", true)
                handler.setParentResult(id, res)
            }
        }
    }
}
