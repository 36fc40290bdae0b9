/*
 * Drives the attachment preview screen: it holds the attachment list and the selected index,
 * builds one pager page per attachment, and keeps the top bar title and download icon in step with
 * the selected page. Each page receives its attachment as JSON. Pages learn about download
 * progress through results posted under the attachment id, with an "attachmentStatus" of
 * downloading, downloadSuccess or downloadFailed. A download tap goes through openAttachment to a
 * document writer navigation, whose "zpDownload" result carries the target Intent; the file is
 * copied there from its local path, after downloading it if absent. initialize must run before the
 * other methods, since it fills the list and index they read.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File

/**
 * AttachmentPreviewHolder is the holder to zpAttachmentPreview screen :
 * this will decide the position of subscreen pager
 */
internal class AttachmentPreviewHolder(context: Context) : ZDPortalDetailsBinder(context, null, 2, null) {

    /**
     * Index into attachments of the page on screen; openAttachment, onResultData and
     * onPageSelected read attachments[selectedIndex] directly, so an empty list or an out-of-range
     * value from props throws.
     */
    private var selectedIndex : Int = 0

    private var attachments : ArrayList<ZDPortalAttachmentData> = ArrayList()

    private var titleView : ZPlatformViewData? = null

    /**
     * Set only when the top bar has a zpdownloadicon item, hence the isInitialized check in
     * updateDownloadIcon.
     */
    private lateinit var downloadIconView : ZPlatformViewData

    /**
     * Positions with a download in progress. Duplicates are allowed and each remove drops one
     * occurrence, so a position added twice stays listed after one removal. Values come from
     * selectedIndex or attachPos depending on the path.
     */
    private val downloadingPositions = ArrayList<Int>()

    /**
     * isExternalDownload is true when called from a retry result rather than the download button;
     * it decides which branch touches downloadingPositions.
     */
    private fun openAttachment(isExternalDownload : Boolean) {
        val data = attachments[selectedIndex]
        val attachment = data.attachment
        zdpCommonUtil.triggerAttachmentEvent(true, data.type, true)

        // Proceeds when online or when the file already exists at its local attachment path;
        // otherwise the page is told the download failed.
        if(ZohoDeskUtil.isConnectedToNetwork(context) || File(deskFileHandler.getAttachmentFilePath(attachment.id, attachment.name)).exists()) {
            if(isExternalDownload == true) {
                downloadingPositions.remove(data.attachPos)
                updateDownloadIcon()
            }
            // Requests a document writer for the attachment name and type; its outcome returns to
            // onResultData under the request key zpDownload.
            navHandler?.startNavigation(
                ZPlatformNavigationData().setRequestKey("zpDownload")
                    .setNavigationKey("startDocumentWriter").passOn()
                    .add()
                    .setDocumentWriterData(attachment.name, deskCommonUtil.getAttachmentType(attachment.name))
                    .build()
            )
        } else {
            if(isExternalDownload != true) {
                // Marks the current page as busy, which hides its download icon.
                downloadingPositions.add(selectedIndex)
                updateDownloadIcon()
            }

            // The page binder subscribed under this id parses errorData, code 101, and renders it
            // as its error state.
            navHandler?.setResult(attachment.id as String, Bundle().apply {
                putString("attachmentStatus", "downloadFailed")
                putString("errorData", gson.toJson(ZDPortalException(101, "No Network connection")))
            })
        }
    }

    private fun updateDownloadIcon() {
        if(::downloadIconView.isInitialized) {
            if(DeskCommonUtil.getInstance()!!.isAttachmentDownloadEnabled()) {
                // Hidden only when the selected page is in the busy list: with [2] and
                // selectedIndex 2 the icon hides, on page 1 it shows. Nothing is updated while
                // downloads are disabled.
                downloadIconView.hide = downloadingPositions.size != 0 && downloadingPositions.contains(selectedIndex)
                uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                    downloadIconView
                )
            }
        }
    }

    /**
     * This function is used to customize view UI in top navigation
     * @param list view list
     * @return view data list
     */
    override fun bindTopNavigation(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Captures the title and download icon views so later page changes can update them in
        // place.
        list.forEach {
            when(it.key) {
                "zpback" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_Back
                        )
                    )
                    it.setImageData(
                        backgroundImage = context.getDrawable(R.drawable.zdp_ic_arrow_back)
                    )
                }
                "zpscreentitle" -> titleView = it
                "zpdownloadicon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_Download
                        )
                    )
                    // Starts hidden when attachment downloads are disabled; updateDownloadIcon
                    // does nothing in that case, so it stays hidden.
                    it.hide = !DeskCommonUtil.getInstance()!!.isAttachmentDownloadEnabled()
                    it.setImageData(
                        backgroundImage = context.getDrawable(R.drawable.zdp_ic_action_download)
                    )
                    downloadIconView = it
                }
            }
        }
        return list
    }

    /**
     * The download button action; a fresh tap takes the non-external path of openAttachment.
     */
    override fun doPerform(deviceId: String, userData: ZPlatformPatternData?) {
        super.doPerform(deviceId, userData)
        when(deviceId) {
            "zpDownload" -> openAttachment(false)
        }
    }

    override fun getZPlatformHeaderData(
        onContent: Function1<Any?, Unit>,
        onState: Function1<Any?, Unit>
    ) {
        // Passes the selected index as header content, which bindItems hands on to the
        // attachmentPreviewControllers item.
        onContent(ZPlatformContentPatternData(id = "selectedAttachment", data = selectedIndex))
    }


    /**
     * This function is used to customize ZPlatformViewPager UI
     *
     * @return one page per attachment
     */
    override fun getZPlatformViewPagerData(
        pagerId: String,
        type: String
    ): ArrayList<ZPlatformPageContentPatternData> {
        val pageList = ArrayList<ZPlatformPageContentPatternData>()

        attachments.forEach {
            // Each page is keyed by attachment id and uses the image screen when isImg accepts the
            // file name, else the document screen; two attachments give two pages in list order.
            pageList.add(ZPlatformPageContentPatternData(it.attachment.id as String, if(deskCommonUtil.isImg(it.attachment.name)) "asapImagePreviewScreen" else "asapDocumentPreviewScreen").apply {
                // previewAttachment is the key AttachmentPreviewBaseBinder.initialize parses back
                // into one ZDPortalAttachmentData.
                data = Bundle().apply { putString("previewAttachment", Gson().toJson(it)) }
            })
        }

        return pageList
    }

    override fun onPageSelected(id: String, action: String, position: Int) {
        super.onPageSelected(id, action, position)
        // Kept so the download button and download results act on the page now shown.
        selectedIndex = position

        val attachment = attachments[position].attachment
        // The updated title is pushed to the top bar only when a title view was captured.
        titleView?.setData(content = attachment.name)?.let {
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }

        updateDownloadIcon()
    }

    override fun onResultData(id: String, result: Bundle?) {
        super.onResultData(id, result)
        if(id == "zpDownload") {
            // The zpDownload result carries the document writer Intent; its data is the URI the
            // file is copied to.
            val attachmentFileUri = result?.get("ZPlatformResultIntent") as Intent?
            attachmentFileUri?.let { intent ->
                val uri = intent.data
                // Uses the page selected now, not the one selected when the button was tapped.
                val attachmentData = attachments[selectedIndex]
                val attachment = attachmentData.attachment
                val attachmentId = attachment.id as String
                // A cached file is copied straight away. Otherwise the page first gets a
                // downloading status, which its base binder turns into setDownloading(true).
                if (File(deskFileHandler.getAttachmentFilePath(
                        attachmentId,
                        attachment.name
                    )).exists()
                ) {
                    uri?.let {
                        deskFileHandler.copyFileToUri(
                            it, deskFileHandler.getAttachmentFilePath(
                                attachment.id,
                                attachment.name
                            )
                        )
                    }
                } else {
                    navHandler?.setResult(attachmentId, Bundle().apply {
                        putString("attachmentStatus", "downloading")
                    })
                    downloadingPositions.add(selectedIndex)
                    updateDownloadIcon()
                    // On success the file is copied to the URI before downloadSuccess is posted;
                    // on failure the exception is posted as JSON in errorData for the page to
                    // show.
                    attachmentUtil.downloadFile(
                        attachmentData,
                        {
                            downloadingPositions.remove(attachmentData.attachPos)
                            updateDownloadIcon()
                            uri?.let {
                                deskFileHandler.copyFileToUri(
                                    it, deskFileHandler.getAttachmentFilePath(
                                        attachment.id,
                                        attachment.name
                                    )
                                )
                            }
                            navHandler?.setResult(
                                attachmentId, Bundle().apply {
                                    putString("attachmentStatus", "downloadSuccess")
                                }
                            )
                        },
                        { exception: ZDPortalException?, _: Boolean ->
                            downloadingPositions.remove(attachmentData.attachPos)
                            updateDownloadIcon()
                            navHandler?.setResult(attachmentId, Bundle().apply {
                                putString("attachmentStatus", "downloadFailed")
                                putString("errorData", gson.toJson(exception))
                            })
                        }
                    )
                }
            }
        }
        // Handles results whose id matches an attachment's id; other ids pass through untouched.
        attachments.firstOrNull {
            it.attachment.id == id
        }?.let { attachmentData ->
            if(result != null && result.getBoolean("isRetry")) {
                if(result.getBoolean("isPreviewAction")) {
                    attachmentUtil.downloadFile(
                        attachmentData,
                        {
                            downloadingPositions.remove(attachmentData.attachPos)
                            updateDownloadIcon()
                            navHandler?.setResult(
                                attachmentData.attachment.id as String, Bundle().apply {
                                    putString("attachmentStatus", "downloadSuccess")
                                }
                            )
                        },
                        { exception: ZDPortalException?, _: Boolean ->
                            downloadingPositions.remove(attachmentData.attachPos)
                            updateDownloadIcon()
                            navHandler?.setResult(attachmentData.attachment.id as String, Bundle().apply {
                                putString("attachmentStatus", "downloadFailed")
                                putString("errorData", gson.toJson(exception))
                            })
                        }
                    )
                } else {
                    // Passing true means a retry without network does not mark the position busy,
                    // while a successful open removes it.
                    openAttachment(true)
                }
            } else {
                // Uses attachPos rather than selectedIndex, so the icon hides only when attachPos
                // equals the selected page index.
                downloadingPositions.add(attachmentData.attachPos)
                updateDownloadIcon()
                attachmentUtil.downloadFile(
                    attachmentData,
                    {
                        downloadingPositions.remove(attachmentData.attachPos)
                        updateDownloadIcon()
                        navHandler?.setResult(
                            attachmentData.attachment.id as String, Bundle().apply {
                                putString("attachmentStatus", "downloadSuccess")
                            }
                        )
                    },
                    { exception: ZDPortalException?, _: Boolean ->
                        downloadingPositions.remove(attachmentData.attachPos)
                        updateDownloadIcon()
                        navHandler?.setResult(
                            attachmentData.attachment.id as String, Bundle().apply {
                                putString("attachmentStatus", "downloadFailed")
                                putString("errorData", gson.toJson(exception))
                            }
                        )
                    }
                )
            }


        }
    }

    /**
     * This method can be used to customize pattern items
     *
     * @param content content of pattern
     * @param arrayList items array
     * @return changed items
     */
    override fun bindItems(
        content: ZPlatformContentPatternData,
        arrayList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Only the first item with this key receives the header data; the list is returned
        // otherwise unchanged.
        arrayList.firstOrNull { it.key == "attachmentPreviewControllers" }?.setData(data = content.data)
        return arrayList
    }

    override fun initialize(
        props: Bundle?,
        onReady: () -> Unit,
        onUpdate: Function1<Any?, Unit>,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(props, onReady, onUpdate, detailUIHandler, navHandler)
        props?.let {
            // Bundle.getInt yields 0 when the key is missing, so the first attachment is selected
            // by default.
            selectedIndex = it.getInt("selectedAttachment")
        }
        // Without this key the list stays empty.
        props?.getString("attachmentPreviewData")?.let { data ->
            attachments = Gson().fromJson(data, object : TypeToken<ArrayList<ZDPortalAttachmentData>>() {}.type)
        }

        // Both segments are rendered after the list and index are set and before onReady.
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        onReady()
    }
}
