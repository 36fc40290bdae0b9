/*
 * Lists the attachments of one item and handles preview and download. getZPlatformListData builds
 * rows from attachmentsList through attachmentUtil and caches them in currentListData. doPerform
 * records the tapped attachment and either opens the preview screen or asks the platform for a
 * document writer. The writer's answer comes back to onResultData under the same request key,
 * which starts the download and moves the row's DownloadState through updateDownloadProgress.
 * selectedAttachment links these steps, so doPerform must set it before the result arrives.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.common.utils.DownloadState
import com.zoho.desk.asap.common.utils.ZDPAttachmentListData
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * id1, id2 and attachType go unchanged to attachmentUtil.getAttachmentsData, and attachType also
 * goes to triggerAttachmentEvent. onNoAttachments runs when the built list is empty.
 */
class ZDPortalAttachmentsBridge(
    context: Context,
    var attachmentsList: List<ASAPAttachment>?,
    var id1: String,
    var id2: String?,
    var attachType: Int,
    var onNoAttachments: () -> Unit
) : ZDPortalListBinder(context) {

    private var selectedAttachment: ZDPortalAttachmentData? = null

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // Every action must carry a ZDPAttachmentListData row; the unchecked casts throw for any
        // other payload.
        selectedAttachment =
            ((data as ZPlatformContentPatternData).data as ZDPAttachmentListData).attachmentData
        // The first argument to triggerAttachmentEvent is false for a preview and true for a
        // download.
        if (actionKey == "onAttachmentClick") {
            zdpCommonUtil.triggerAttachmentEvent(
                false,
                attachType
            )
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().add()
                    .setNavigationKey("asapAttachmentPreviewBaseScreen")
                    .passData(
                        getBundle(actionKey)
                    ).build()
            )
        } else if (actionKey == "zpAttachmentDownload") {
            zdpCommonUtil.triggerAttachmentEvent(
                true,
                attachType
            )
            selectedAttachment?.attachment?.let { attachment ->
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey)
                        .setNavigationKey("startDocumentWriter")
                        .setDocumentWriterData(
                            attachment.name,
                            deskCommonUtil.getAttachmentType(attachment.name)
                                ?: "document/*"
                        ).build()
                )
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).apply {
            if (actionKey == "onAttachmentClick") {
                // The preview receives every cached row serialized, plus the tapped row's
                // attachPos so it can open at that item.
                putString(
                    "attachmentPreviewData",
                    attachmentUtil.parseAttachmentsFromPatternData(currentListData)
                )
                selectedAttachment?.let {
                    putInt("selectedAttachment", it.attachPos)
                }
            }
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // Rows are built only while the cache is empty, so later calls return the same list. If
        // building yields nothing, onNoAttachments fires and an empty list is delivered, and the
        // next call tries again.
        if (currentListData.isEmpty()) {
            currentListData =
                attachmentUtil.getAttachmentsData(attachmentsList, id1, id2, attachType, true)
            if (currentListData.isEmpty()) {
                onNoAttachments()
            }
        }
        onListSuccess(currentListData)
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        if (requestKey == "zpAttachmentDownload") {
            // The platform returns an Intent under ZPlatformResultIntent; when it is missing,
            // nothing is downloaded.
            val intent = data?.get("ZPlatformResultIntent") as Intent?
            if (intent != null) {
                selectedAttachment?.let {
                    // The row first shows downloading, then downloaded on success; on failure it
                    // shows not downloaded and a notification is raised for the file.
                    updateDownloadProgress(DownloadState.DOWNLOADING, it.attachment.id)
                    attachmentUtil.checkAndDownloadFile(
                        it, false,
                        {
                            updateDownloadProgress(DownloadState.DOWNLOADED, it.attachment.id)
                        },
                        {
                            updateDownloadProgress(DownloadState.NOT_DOWNLOADED, it.attachment.id)
                            deskCommonUtil.createNotification(
                                intent,
                                it.attachment.name,
                                DownloadState.NOT_DOWNLOADED
                            )
                        }
                    )
                }
            }
        }
    }

    fun updateDownloadProgress(status: DownloadState, id: String) {
        // Rows are matched by a uniqueId equal to the attachment id, so an unknown id changes
        // nothing.
        currentListData.firstOrNull { it.uniqueId == id }?.apply {
            (data as ZDPAttachmentListData).attachmentStatus = status
            uiHandler?.updateData(this)
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The total attachment count is passed along, and it is 0 when attachmentsList is null.
        return attachmentUtil.bindAttachments(data,items,attachmentsList?.size?:0)
    }

    fun markAsDownloaded(){
        // Every cached row is marked DOWNLOADED and the list is refreshed; an empty cache changes
        // nothing.
        currentListData.forEach {
            (it.data as ZDPAttachmentListData).attachmentStatus = DownloadState.DOWNLOADED
            uiHandler?.refresh()
        }
    }
}
