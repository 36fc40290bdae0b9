/*
 * Shared base for the preview page of a single attachment. It reads one attachment from the props
 * JSON, listens for status results posted under that attachment's id, and reports the attachment,
 * an error or no data through the header callback. initialize must run first, since it parses the
 * attachment and subscribes. After that, onResultData turns "downloadFailed" into an error state
 * and passes every other status to setDownloading and onStatusChanged for subclasses. retryAction
 * clears the error flag and refreshes, so the header is requested again.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.ContentPattern

/**
 * AttachmentPreviewBaseBinder any preview binder should inherit this
 */

internal abstract class AttachmentPreviewBaseBinder(context: Context, binderKey: String?, binderGroup: Int, contentPattern: ContentPattern?) :
    ZDPortalDetailsBinder(context, binderKey, binderGroup, contentPattern) {

    private var attachmentData : ZDPortalAttachmentData? = null

    /**
     * Filled only from the errorData JSON of a downloadFailed result; getZPlatformHeaderData hands
     * it to invokeOnFail while the error is showing.
     */
    private var downloadError : ZDPortalException? = null

    @JvmField
    var downloading = false

    var downloadIcon : ZPlatformViewData? = null

    override fun getZPlatformHeaderData(onContent: Function1<Any?, Unit>, onState: Function1<Any?, Unit>) {
        if(isErrorShowing) {
            invokeOnFail(onState, downloadError)
        } else {
            attachmentData?.let {
                // The content id is the attachment id cast to String, so the id must be a String
                // here.
                onContent(ZPlatformContentPatternData(id = it.attachment.id as String, data = it))
            } ?: kotlin.run {
                onState(ZPlatformUIProtoConstants.ZPUIStateType.noData)
            }
        }
    }

    abstract fun setDownloading(isDownloading: Boolean)

    override fun initialize(
        props: Bundle?,
        onReady: () -> Unit,
        onUpdate: Function1<Any?, Unit>,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(props, onReady, onUpdate, detailUIHandler, navHandler)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        (props?.getString("previewAttachment")).let { data ->
            attachmentData = Gson().fromJson(data, object : TypeToken<ZDPortalAttachmentData>() {}.type)
        }

        // Subscribing under the attachment id routes results posted with that id to onResultData;
        // with no id, no statuses arrive.
        attachmentData?.attachment?.id?.let {
            this.navHandler?.subscribeForResult(it)
        }

        onReady()
    }

    override fun onResultData(id: String, result: Bundle?) {
        super.onResultData(id, result)

        // Results for other ids are left to the superclass only.
        if(id == attachmentData?.attachment?.id) {
            val status = result?.getString("attachmentStatus")
            if(status == "downloadFailed") {
                downloadError = gson.fromJson(result?.getString("errorData"), ZDPortalException::class.java)
                uiHandler?.renderUIState(zdpCommonUtil.getErrorState(downloadError))
            } else {
                // Any status other than downloadFailed lands here, including null and
                // downloadSuccess; only "downloading" sets the flag true, so downloadSuccess
                // clears it.
                setDownloading(status == "downloading")
                onStatusChanged(status)
            }

        }
    }

    open fun onStatusChanged(status: String?){}

    override fun retryAction() {
        super.retryAction()
        // Clearing the flag before refresh makes the next header request send the attachment
        // instead of the stored error.
        isErrorShowing = false
        uiHandler?.refresh()
    }
}
